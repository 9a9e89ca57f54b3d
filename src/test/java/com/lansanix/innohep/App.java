/*
 * Test helpers that drive the app under Robolectric. newProcess clears the Dao singleton through
 * reflection. start builds the home screen and runs the main looper. unlocked also types the
 * accepted code and submits it. The type, drag and tap helpers act on views the way a user would,
 * then idle the main looper for a fixed time so that posted work and animations finish.
 */
package com.lansanix.innohep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lansanix.innohep.activities.HomeScreenActivity;
import com.lansanix.innohep.dao.Dao;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts the home screen as the splash hands on to it, and passes the code pad as a user does. */
final class App {

    private App() {
    }

    /** A new process: the Dao singleton is made again from the app's stored data. */
    static void newProcess() throws Exception {
        java.lang.reflect.Field dao = Dao.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(null, null);
    }

    static HomeScreenActivity start() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // One second gives the code pad time to come up; CodeTest expects it by 1000 ms.
        idle(1000);
        return home;
    }

    static HomeScreenActivity unlocked() {
        HomeScreenActivity home = start();
        type(home, "4822");
        home.findViewById(R.id.tv_fragment_code_submit).performClick();
        idle(1000);
        return home;
    }

    static void type(Activity activity, String text) {
        EditText code = activity.findViewById(R.id.et_fragment_code);
        for (char c : text.toCharArray()) {
            // Appending one character at a time fires a separate text change for each, as key
            // presses would.
            code.append(String.valueOf(c));
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger drag, slow enough to end without a fling. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t. The finger moves to the midpoint, then to the end,
        // and lifts there.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, toX, toY, 0));
        idle(1000);
    }

    static Fragment top(Activity activity) {
        // The fragment now in the home container is the screen on top.
        return activity.getFragmentManager().findFragmentById(R.id.fl_home_fragments);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1000);
    }
}
