/*
 * Robolectric tests of the code pad on the home screen. They check when the pad appears, how each
 * typed digit fills its slot and moves the marker, and that letters and a fifth digit are dropped.
 * They also check that only the right code unlocks and is remembered, and that back closes the
 * app. Each test starts from a cleared Dao so that an unlock from another test cannot carry over.
 */
package com.lansanix.innohep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanix.innohep.activities.HomeScreenActivity;
import com.lansanix.innohep.dao.Dao;
import com.lansanix.innohep.fragments.CodeFragment;
import com.lansanix.innohep.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeTest {

    @Before
    public void freshData() throws Exception {
        App.newProcess();
    }

    private static int visibility(HomeScreenActivity home, String name) {
        // The id is resolved by name at run time, so a test can pick a slot by its number.
        int id = home.getResources().getIdentifier(name, "id", home.getPackageName());
        return home.findViewById(id).getVisibility();
    }

    private static String digit(HomeScreenActivity home, int slot) {
        int id = home.getResources().getIdentifier("tv_fragment_code_digit_" + slot, "id", home.getPackageName());
        TextView text = home.findViewById(id);
        // A hidden digit view counts as empty and reads as "", whatever text it still holds.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void padComesUpAfter400msAndTheRightCodeUnlocks() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // At 300 ms the home fragment is still on top; by 1000 ms the code fragment has replaced
        // it.
        App.idle(300);
        assertTrue(App.top(home) instanceof HomeFragment);
        App.idle(700);
        assertTrue(App.top(home) instanceof CodeFragment);

        App.type(home, "48");
        assertEquals("4", digit(home, 1));
        assertEquals("8", digit(home, 2));
        // Once two digits are in, slot 2 hides its placeholder image and marker, and the marker
        // shows on slot 3.
        assertEquals(View.INVISIBLE, visibility(home, "iv_fragment_code_digit_2"));
        assertEquals(View.INVISIBLE, visibility(home, "v_fragment_code_digit_2"));
        assertEquals(View.VISIBLE, visibility(home, "v_fragment_code_digit_3"));
        App.type(home, "22");
        App.tap(home, R.id.tv_fragment_code_submit);

        assertTrue(App.top(home) instanceof HomeFragment);
        // A right code both stores the unlock flag and hides the soft keyboard.
        assertTrue(Dao.getInstance(home).readEnteredCode());
        InputMethodManager imm = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void aLetterIsRemovedAndLeavesTheDigits() {
        HomeScreenActivity home = App.start();
        App.type(home, "48x");
        // The letter is removed from the field itself, not only from the slots.
        assertEquals("48", ((EditText) home.findViewById(R.id.et_fragment_code)).getText().toString());
        assertEquals("8", digit(home, 2));
        assertEquals(View.VISIBLE, visibility(home, "v_fragment_code_digit_3"));
        App.type(home, "22");
        App.tap(home, R.id.tv_fragment_code_submit);
        assertTrue(App.top(home) instanceof HomeFragment);
    }

    @Test
    public void aDeletionClearsTheLastSlot() {
        HomeScreenActivity home = App.start();
        App.type(home, "48");
        EditText code = home.findViewById(R.id.et_fragment_code);
        // Deleting the last character empties slot 2, brings back its image and marker, and hides
        // the marker on slot 3.
        code.getText().delete(1, 2);
        assertEquals("", digit(home, 2));
        assertEquals(View.VISIBLE, visibility(home, "iv_fragment_code_digit_2"));
        assertEquals(View.VISIBLE, visibility(home, "v_fragment_code_digit_2"));
        assertEquals(View.INVISIBLE, visibility(home, "v_fragment_code_digit_3"));
        assertEquals("4", digit(home, 1));
    }

    @Test
    public void aFifthDigitIsNotRecorded() {
        HomeScreenActivity home = App.start();
        App.type(home, "48225");
        // Only four digits are kept, so slot 4 holds the fourth one typed, and submitting still
        // succeeds.
        assertEquals("2", digit(home, 4));
        App.tap(home, R.id.tv_fragment_code_submit);
        assertTrue(App.top(home) instanceof HomeFragment);
    }

    @Test
    public void aWrongCodeLeavesThePadUpAndStoresNothing() {
        HomeScreenActivity home = App.start();
        App.type(home, "1234");
        App.tap(home, R.id.tv_fragment_code_submit);
        assertTrue(App.top(home) instanceof CodeFragment);
        // A failed try writes nothing, so the pad comes up again on the next start.
        assertFalse(Dao.getInstance(home).readEnteredCode());
    }

    @Test
    public void backOnThePadClosesTheApp() {
        HomeScreenActivity home = App.start();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theUnlockIsRememberedAcrossStarts() throws Exception {
        App.unlocked();
        // Clearing the singleton after the unlock shows that the flag is read from storage, not
        // from memory.
        App.newProcess();
        HomeScreenActivity again = App.start();
        assertTrue(App.top(again) instanceof HomeFragment);
    }
}
