// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package base;

/** A list (feed) video: one URL whatever the definition. */
public class ListVideoPlayItem extends BasePlayListItem {
    private final String mUrl;

    public ListVideoPlayItem(String url) {
        mUrl = url;
    }

    public String getPlayVideoUrl() {
        return mUrl;
    }

    @Override
    public String getPlayVideoUrl(int definition) {
        return mUrl;
    }
}
