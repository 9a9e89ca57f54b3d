/*
 * Slides a view upward by 80% of its own height after a one-second delay, and keeps it there when
 * finished.
 */
package com.lansanix.innohep.animations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SplashScreenHandlePushAnimation extends TranslateAnimation {


    public SplashScreenHandlePushAnimation(int duration) {

        // Only the y end value moves, so a 200 px tall view ends 160 px higher.
        super(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.8f);

        this.setDuration(duration);
        this.setFillAfter(true);
        this.setStartOffset(1000);
    }


}
