package com.lorlanex.android.platform;

/** A screen's presenter: started when the screen shows, stopped when it goes. */
public interface BasePresenter {
    void start();

    void stop();
}
