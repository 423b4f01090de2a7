// Stand-in for the maker's e-book SDK (renderer and DRM client), written for this project: only what the project's code uses.
package com.edu24ol.ebook;

/** An open book of the renderer. This stand-in renders nothing, so there is nothing to release. */
public class Ebook {
    public void close() {
    }
}
