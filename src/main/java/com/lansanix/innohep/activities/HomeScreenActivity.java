/*
 * Hosts the home screen's fragments in one container, starting with HomeFragment and, while Dao
 * reports that no code has been entered, passing a new CodeFragment to addCodeFragment 400 ms
 * later. The info and innohep buttons each add their own fragment, first popping the other one so
 * that only one of them sits above home. Three flags hold the state these handlers share: whether
 * the back arrow is shown and which of the two fragments is open. The addFragment override fades
 * the arrow in, and onBackPressed fades it out on the way back; without an entered code, a back
 * press either pops the top fragment or finishes the activity.
 */
package com.lansanix.innohep.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.lansanix.innohep.R;
import com.lansanix.innohep.dao.Dao;
import com.lansanix.innohep.fragments.CodeFragment;
import com.lansanix.innohep.fragments.HomeFragment;
import com.lansanix.innohep.fragments.InfoFragment;
import com.lansanix.innohep.fragments.InnohepFragment;
import com.lansanix.innohep.x_base.BaseActivityFragments;
import com.lansanix.innohep.x_base.BaseFragment;

public class HomeScreenActivity extends BaseActivityFragments {

	/**
	 * Set true only by addFragment and false by onBackPressed; it keeps each fade from replaying
	 * and lets the back area react only while the arrow is shown.
	 */
	private boolean isArrowVisible = false;
	/**
	 * At most one of this and innohepOpened is true, because each button clears the other before
	 * adding; every back press clears both.
	 */
	private boolean infoOpened = false;
	private boolean innohepOpened = false;

	@Override
	protected int getFragmentContainerId() {
		return R.id.fl_home_fragments;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.home_screen_activity;
	}

	@Override
	protected void init() {
		super.init();
		setFragment(new HomeFragment()); // fragment # 1
		// The CodeFragment is queued only when no code has been recorded, and only after
		// HomeFragment has already been set.
		if (!Dao.getInstance(this).readEnteredCode()) {
			new Handler().postDelayed(new Runnable() { // fragment # 2
						@Override
						public void run() {
							addCodeFragment(new CodeFragment());
						}
					}, 400);
		}
	}

	@Override
	protected void setData() {
		super.setData();
	}

	@Override
	protected void setActions() {
		super.setActions();
		views.get(R.id.rl_home_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the arrow hidden the back area does nothing, so tapping it on the bare home
				// screen can't finish the activity.
				if (isArrowVisible) {
					onBackPressed();
				}
			}
		});
		views.get(R.id.iv_activity_home_leo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse("http://www.maker.example")));
					}
				});
		views.get(R.id.iv_activity_home_info).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!infoOpened) {
							// Popping the innohep fragment first leaves one overlay above home;
							// without it the two fragments would pile up on the back stack.
							if (innohepOpened) {
								fragmentManager.popBackStack();
								innohepOpened = false;
							}
							// This goes through the addFragment override below, so the first
							// overlay also fades in the back arrow.
							addFragment(new InfoFragment(), false);
							infoOpened = true;
						}
					}
				});
		views.get(R.id.iv_activity_home_innohep).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!innohepOpened) {
							if (infoOpened) {
								fragmentManager.popBackStack();
								infoOpened = false;
							}
							addFragment(new InnohepFragment(), false);
							innohepOpened = true;
						}
					}
				});
	}

	@Override
	public void addFragment(BaseFragment fragment, boolean slideFromLeft) {
		super.addFragment(fragment, slideFromLeft);
		// The check stops the fade-in from restarting when a fragment is added while the arrow is
		// already showing.
		if (!isArrowVisible) {
			views.get(R.id.iv_home_back_arrow).setVisibility(View.VISIBLE);
			AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(400);
			views.get(R.id.iv_home_back_arrow).startAnimation(anim);
			isArrowVisible = true;
		}
	}

	@Override
	public void onBackPressed() {
		// With a code entered, back is left to the base class; the arrow then fades out only if
		// one back stack entry remains and it is still visible.
		if (Dao.getInstance(this).readEnteredCode()) {
			super.onBackPressed();
			if (fragmentManager.getBackStackEntryCount() == 1
					&& isArrowVisible) {
				AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
				anim.setDuration(400);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						// INVISIBLE is set only when the fade ends, so the arrow stays drawn while
						// it fades.
						views.get(R.id.iv_home_back_arrow).setVisibility(View.INVISIBLE);
					}
				});
				views.get(R.id.iv_home_back_arrow).startAnimation(anim);
				isArrowVisible = false;
			}
		} else {
			// Without an entered code, a visible arrow means a fragment is on top: it is popped
			// and the arrow fades; otherwise the activity finishes.
			if (isArrowVisible) {
				fragmentManager.popBackStack();
				AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
				anim.setDuration(400);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {}
					@Override
					public void onAnimationRepeat(Animation animation) {}
					@Override
					public void onAnimationEnd(Animation animation) {
						views.get(R.id.iv_home_back_arrow).setVisibility(View.INVISIBLE);
					}
				});
				views.get(R.id.iv_home_back_arrow).startAnimation(anim);
				isArrowVisible = false;
			} else {
				finish();
			}
		}
		// Clearing both flags on every back press lets either button add its fragment again.
		if (infoOpened) {
			infoOpened = false;
		}
		if (innohepOpened) {
			innohepOpened = false;
		}
	}
}
