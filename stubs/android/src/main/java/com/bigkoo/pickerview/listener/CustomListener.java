// Stand-in for the picker library, written for this project: only what the project's code uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Given the inflated custom layout of a picker, to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
