/*
 * Grows a view vertically from a given fraction of its height up to full height after a one-second
 * delay, and keeps the end state.
 */
package com.lansanix.innohep.animations;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class SplashScreenFillAnimation extends ScaleAnimation {


    public SplashScreenFillAnimation(float fromY, int duration) {

        // The pivot is the bottom centre (x 0.5, y 1.0 of the view), so with fromY 0.2 the view
        // starts as its bottom fifth and grows upward.
        super(1.0f, 1.0f, fromY, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);

        this.setDuration(duration);
        this.setFillAfter(true);
        this.setStartOffset(1000);
    }

}
