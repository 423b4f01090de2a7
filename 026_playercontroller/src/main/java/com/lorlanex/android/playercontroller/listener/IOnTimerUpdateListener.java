/*
 * Callback contract that receives a timer value, as a long, each time the timer updates.
 */
package com.lorlanex.android.playercontroller.listener;

public interface IOnTimerUpdateListener {
    void onTimerUpdate(long time);
}
