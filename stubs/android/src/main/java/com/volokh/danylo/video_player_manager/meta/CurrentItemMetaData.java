// Stand-in for the list video player library (package com.volokh.danylo), written for this project
// from the calls the project makes; it is not the library's code. It "plays" nothing: a view is
// handed its URL and told it is prepared, so the app's own auto-play logic runs.
package com.volokh.danylo.video_player_manager.meta;

import android.view.View;

/** The list position and view of the item being played. */
public class CurrentItemMetaData implements MetaData {
    public final int positionOfCurrentItem;
    public final View currentItemView;

    public CurrentItemMetaData(int positionOfCurrentItem, View currentItemView) {
        this.positionOfCurrentItem = positionOfCurrentItem;
        this.currentItemView = currentItemView;
    }
}
