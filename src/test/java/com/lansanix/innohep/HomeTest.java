/*
 * Robolectric tests of the unlocked home screen. Each tile and entry opens its fragment, and the
 * back arrow shows whenever a screen sits above home. The info and product pages replace each
 * other instead of stacking. The logo opens an outside page in a browser intent. Back removes one
 * screen at a time until it closes the app. Each test clears the Dao and enters the code, so home
 * is on top with an empty back stack.
 */
package com.lansanix.innohep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lansanix.innohep.activities.HomeScreenActivity;
import com.lansanix.innohep.fragments.DefineRiskFragment;
import com.lansanix.innohep.fragments.HighRiskFragment;
import com.lansanix.innohep.fragments.HomeFragment;
import com.lansanix.innohep.fragments.InfoFragment;
import com.lansanix.innohep.fragments.InnohepFragment;
import com.lansanix.innohep.fragments.ModerateRiskFragment;
import com.lansanix.innohep.fragments.VteProphylaxisFragment;
import com.lansanix.innohep.fragments.VteTreatmentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeScreenActivity home;

    @Before
    public void unlock() throws Exception {
        App.newProcess();
        home = App.unlocked();
    }

    private View arrow() {
        return home.findViewById(R.id.iv_home_back_arrow);
    }

    @Test
    public void tilesOpenTheirScreensAndShowTheArrow() {
        // With only home shown, the arrow is INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, arrow().getVisibility());
        App.tap(home, R.id.rl_fragment_home_prophylaxis);
        assertTrue(App.top(home) instanceof VteProphylaxisFragment);
        assertEquals(View.VISIBLE, arrow().getVisibility());
        home.onBackPressed();
        // Idling lets the back stack pop finish before the next tap.
        App.idle(1000);
        App.tap(home, R.id.rl_fragment_home_treatment);
        assertTrue(App.top(home) instanceof VteTreatmentFragment);
    }

    @Test
    public void prophylaxisEntriesOpenTheRiskScreens() {
        App.tap(home, R.id.rl_fragment_home_prophylaxis);
        App.tap(home, R.id.tv_fragment_prophylaxis_moderate_risk);
        assertTrue(App.top(home) instanceof ModerateRiskFragment);
        // Each risk screen must show its dose in the text it puts first.
        assertTrue(shownText(App.top(home).getView()).contains("3,500 IU"));
        home.onBackPressed();
        App.idle(1000);
        App.tap(home, R.id.tv_fragment_prophylaxis_high_risk);
        assertTrue(App.top(home) instanceof HighRiskFragment);
        assertTrue(shownText(App.top(home).getView()).contains("50 IU/kg"));
        home.onBackPressed();
        App.idle(1000);
        App.tap(home, R.id.tv_fragment_prophylaxis_define_risk);
        assertTrue(App.top(home) instanceof DefineRiskFragment);
    }

    private static String shownText(View view) {
        // Reads the first child of the fragment's root view, which these screens use for their
        // main text.
        return ((TextView) ((android.view.ViewGroup) view).getChildAt(0)).getText().toString();
    }

    @Test
    public void infoShowsInFrutigerLightAndOpensOnce() {
        App.tap(home, R.id.iv_activity_home_info);
        assertTrue(App.top(home) instanceof InfoFragment);
        TextView info = home.findViewById(R.id.tv_fragment_info);
        ShadowLegacyTypeface font = Shadow.extract(info.getTypeface());
        // Robolectric's typeface shadow reports the asset the info text's font was loaded from.
        assertEquals("Frutiger-Light.TTF", font.getFontDescription().getFamilyName());
        App.tap(home, R.id.iv_activity_home_info);
        // A second tap while info is on top does not push another copy, so the back stack keeps
        // one entry.
        assertEquals(1, home.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void productPageShowsTheSmpcAndInfoReplacesIt() {
        App.tap(home, R.id.iv_activity_home_info);
        App.tap(home, R.id.iv_activity_home_innohep);
        assertTrue(App.top(home) instanceof InnohepFragment);
        // Opening the product page from info replaces info instead of adding a second entry.
        assertEquals(1, home.getFragmentManager().getBackStackEntryCount());
        WebView smpc = home.findViewById(R.id.wv_fragment_innohep_smpc);
        // The product page WebView must have JavaScript enabled.
        assertTrue(smpc.getSettings().getJavaScriptEnabled());
        // Handed over as it is, not as URL-encoded data that a "#" or "%" would cut short.
        assertTrue(shadowOf(smpc).getLastLoadDataWithBaseURL().data.contains("Summary of product characteristics"));

        // Going back to info from the product page again leaves a single entry.
        App.tap(home, R.id.iv_activity_home_info);
        assertTrue(App.top(home) instanceof InfoFragment);
        assertEquals(1, home.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void makerLogoOpensTheMakersPage() {
        // No idle is needed here, because Robolectric records the started intent at once.
        home.findViewById(R.id.iv_activity_home_leo).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.maker.example", intent.getDataString());
    }

    @Test
    public void backPopsOneScreenAtATimeAndTheArrowHidesWithTheLast() {
        // The back arrow on home leaves home in place and does not finish the activity.
        App.tap(home, R.id.rl_home_back);
        assertTrue(App.top(home) instanceof HomeFragment);
        assertFalse(home.isFinishing());

        App.tap(home, R.id.rl_fragment_home_prophylaxis);
        App.tap(home, R.id.tv_fragment_prophylaxis_high_risk);
        // The arrow pops only the top screen and stays visible while a screen remains above home.
        App.tap(home, R.id.rl_home_back);
        assertTrue(App.top(home) instanceof VteProphylaxisFragment);
        assertEquals(View.VISIBLE, arrow().getVisibility());
        home.onBackPressed();
        App.idle(1000);
        assertTrue(App.top(home) instanceof HomeFragment);
        assertEquals(View.INVISIBLE, arrow().getVisibility());

        // Back with only home left finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
