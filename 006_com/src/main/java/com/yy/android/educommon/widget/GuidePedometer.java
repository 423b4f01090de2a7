/*
 * Lets a guide step advance to the next step or finish the guide.
 */
package com.yy.android.educommon.widget;

public interface GuidePedometer {

    void onNext();

    void onComplete();
}
