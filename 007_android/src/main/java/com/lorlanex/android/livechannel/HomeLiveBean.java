/*
 * Holds the type code marking home-list items as live or replay.
 */
package com.lorlanex.android.livechannel;

public class HomeLiveBean {
    public static final int TYPE_LIVE = 1;//直播/回放
}
