// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.widget;

/** The loading / no-network tips a player view shows over the video. */
public interface IVideoTipsBehavior {
    void showLoadingView();

    void hideLoadingView();

    void hideNoNetView();

    void setNetSpeedLoading(String speed);
}
