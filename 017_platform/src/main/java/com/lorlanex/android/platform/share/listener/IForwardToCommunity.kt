/*
 * Declares one callback, with no arguments, that fires when forward-to-community is tapped.
 */
package com.lorlanex.android.platform.share.listener

interface IForwardToCommunity {

    // 点击转发到社区
    fun onForwardToCommunityClick()
}
