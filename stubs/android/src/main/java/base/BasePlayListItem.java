// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package base;

/** An entry of a play list. */
public abstract class BasePlayListItem {
    /** The URL to play at the given definition (1 super, 2 high, 3 standard). */
    public abstract String getPlayVideoUrl(int definition);
}
