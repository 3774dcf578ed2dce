/*
 * Animates a view's vertical translation with one shared interpolator, either to a given offset or
 * by the view's own measured height in a chosen direction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget;

import android.view.View;
import android.view.animation.Interpolator;

public class HeightMovingAnimator {

    public static final int DOWNWARD_DIRECTION = 1;

    public static final int UPWARD_DIRECTION = -1;

    private Interpolator mInterpolator;

    public HeightMovingAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void animateMoving(final View view, float y, long duration) {

        view.animate()
                .translationY(y)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .start();

    }

    /**
     * When show is true the view moves by its measured height, downward for 1 and upward for -1;
     * when false it returns to zero translation.
     */
    public void animateMoving(final View view, boolean show, int direction, long duration) {
        float y = 0;

        if (show) {
            y = direction * view.getMeasuredHeight();
        }

        view.animate()
                .translationY(y)
                .setDuration(duration)
                .setInterpolator(mInterpolator)
                .start();
    }
}
