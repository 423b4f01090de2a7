// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package base;

import java.util.ArrayList;
import java.util.List;

/** Holds a play list and which entry plays (the first, until moved). */
public class PlayListController<T extends BasePlayListItem> {
    private final List<T> mPlayList = new ArrayList<>();
    private int mIndex;

    public void setPlayList(ArrayList<T> playList) {
        mPlayList.clear();
        if (playList != null) {
            mPlayList.addAll(playList);
        }
        mIndex = 0;
    }

    public List<T> getPlayList() {
        return mPlayList;
    }

    public BasePlayListItem getCurrentPlayItem() {
        return mIndex < mPlayList.size() ? mPlayList.get(mIndex) : null;
    }
}
