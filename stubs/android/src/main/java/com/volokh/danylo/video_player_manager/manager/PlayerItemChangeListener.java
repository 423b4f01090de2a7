// Stand-in for the list video player library (package com.volokh.danylo), written for this project
// from the calls the project makes; it is not the library's code. It "plays" nothing: a view is
// handed its URL and told it is prepared, so the app's own auto-play logic runs.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

public interface PlayerItemChangeListener {
    void onPlayerItemChanged(MetaData currentItemMetaData);
}
