/*
 * Resolves the launcher activity from the package manager instead of naming it, builds it and
 * idles five seconds. It then builds the activity the splash started, from the same intent, and
 * prints the texts on screen and whether the code pad is up. It asserts nothing; all results go to
 * standard output.
 */
package com.lansanix.innohep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app as Android would under Robolectric, from the manifest's
 * launcher activity through the splash to the screen it hands on to, and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher activity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
        System.out.println("Started " + launcherClass.getSimpleName());
        App.idle(5000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> nextClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric does not start the next activity by itself, so it is built here from the
        // captured intent.
        Activity home = Robolectric.buildActivity(nextClass, next).setup().get();
        App.idle(2000);
        System.out.println("Splash finished: " + splash.isFinishing() + "; now showing "
                + nextClass.getSimpleName() + ":");
        printTexts(home.getWindow().getDecorView());
        View pad = home.findViewById(R.id.et_fragment_code);
        // Prints false when the pad view is absent as well as when it is hidden.
        System.out.println("Code pad up: " + (pad != null && pad.isShown()));
    }

    private static void printTexts(View view) {
        // Hidden views and everything under them are skipped, so only what is on screen is
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become spaces so that each text prints on one line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
