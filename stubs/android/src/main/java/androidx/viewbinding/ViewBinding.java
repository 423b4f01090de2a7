// Stand-in for androidx.viewbinding (not served here), written for this project: what generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
