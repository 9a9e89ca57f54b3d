/*
 * Runs the splash animation as the only operation handed to BaseActivitySplash and names
 * HomeScreenActivity as the next activity. The runnable starts fill animations on six syringe
 * stretch views with growing durations, plus a push animation on the handle, and reports
 * operationDone once the last stretch finishes.
 */
package com.lansanix.innohep.activities;

import android.app.Activity;
import android.view.animation.Animation;

import com.lansanix.innohep.R;
import com.lansanix.innohep.animations.SplashScreenFillAnimation;
import com.lansanix.innohep.animations.SplashScreenHandlePushAnimation;
import com.lansanix.innohep.x_base.BaseActivitySplash;

import java.util.ArrayList;

public class SplashScreenActivity extends BaseActivitySplash {

	@Override
	protected int getLayoutResId() {
		return R.layout.splash_screen_activity;
	}

	@Override
	protected void setData() {
		super.setData();
	}
	
	private final Runnable animationRunnable = new Runnable() {
		@Override
		public void run() {
			// runOnUiThread makes the animations start on the UI thread whichever thread runs this
			// operation.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// At 1900 ms this and the handle push are the longest animations (the others
					// take 1000 to 1800 ms), so its end marks when the whole splash has played
					// out.
					SplashScreenFillAnimation splashScreenFillAnimationLastPart = new SplashScreenFillAnimation(0.02f, 1900);
					splashScreenFillAnimationLastPart.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							// Calling operationDone only here ties the end of the operation to the
							// end of the animation.
							operationDone();
						}
					});
					views.get(R.id.iv_splash_seringe_stretch1).startAnimation(new SplashScreenFillAnimation(0.35f, 1000));
					views.get(R.id.iv_splash_seringe_stretch2).startAnimation(new SplashScreenFillAnimation(0.30f, 1100));
					views.get(R.id.iv_splash_seringe_stretch3).startAnimation(new SplashScreenFillAnimation(0.20f, 1300));
					views.get(R.id.iv_splash_seringe_stretch4).startAnimation(new SplashScreenFillAnimation(0.18f, 1400));
					views.get(R.id.iv_splash_seringe_stretch5).startAnimation(new SplashScreenFillAnimation(0.05f, 1800));
					views.get(R.id.iv_splash_seringe_stretch6).startAnimation(splashScreenFillAnimationLastPart);
					views.get(R.id.iv_splash_seringe_handle).startAnimation(new SplashScreenHandlePushAnimation(1900));
				}			
			});
		}
	};

	@Override
	protected ArrayList<Runnable> getOperations() {
		// A list with exactly one runnable, the animation.
		ArrayList<Runnable> r = new ArrayList<>();
		r.add(animationRunnable);
		return r;
	}

	@Override
	protected Class<? extends Activity> getNextActivity() {
		return HomeScreenActivity.class;
	}
}
