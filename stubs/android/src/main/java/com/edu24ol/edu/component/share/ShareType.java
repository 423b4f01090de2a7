// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu.component.share;

/** How the live room shared: Key is the copied link (share code). */
public enum ShareType {
    Key
}
