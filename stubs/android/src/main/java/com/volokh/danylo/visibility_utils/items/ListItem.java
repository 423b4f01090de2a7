// Stand-in for the list video player library (package com.volokh.danylo), written for this project
// from the calls the project makes; it is not the library's code. It "plays" nothing: a view is
// handed its URL and told it is prepared, so the app's own auto-play logic runs.
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

/** An item of a list that becomes active when it is the most visible. */
public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
