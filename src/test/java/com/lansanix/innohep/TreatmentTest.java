/*
 * Robolectric tests of the treatment dial. The weight runs from 40 to 165 kg and changes in whole
 * kilograms through the plus and minus buttons or by dragging. Each weight shows one syringe or
 * two, with matching colours and labels. The dose text has coloured spans over its volumes. Setup
 * unlocks the app, opens the treatment screen and reads the three syringe colours from resources.
 */
package com.lansanix.innohep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansanix.innohep.activities.HomeScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreatmentTest {

    private HomeScreenActivity home;
    private int red, yellow, blue;

    @Before
    public void openDial() throws Exception {
        App.newProcess();
        home = App.unlocked();
        App.tap(home, R.id.rl_fragment_home_treatment);
        red = home.getColor(R.color.treatment_red);
        yellow = home.getColor(R.color.treatment_yellow);
        blue = home.getColor(R.color.treatment_blue);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int kg() {
        // The dial's centre text holds the weight as a plain integer.
        return Integer.parseInt(text(R.id.tv_fragment_treatment_circle_kg));
    }

    private void stepTo(int kg) {
        while (kg() < kg) home.findViewById(R.id.iv_fragment_treatment_plus).performClick();
        while (kg() > kg) home.findViewById(R.id.iv_fragment_treatment_minus).performClick();
    }

    private int syringe(int id) {
        return org.robolectric.Shadows.shadowOf(((ImageView) home.findViewById(id)).getDrawable())
                .getCreatedFromResId();
    }

    /** The colour of each span of the dose text, with where it starts and ends. */
    private int[] doseSpans() {
        Spanned dose = (Spanned) ((TextView) home.findViewById(R.id.tv_fragment_treatment_dose)).getText();
        ForegroundColorSpan[] spans = dose.getSpans(0, dose.length(), ForegroundColorSpan.class);
        int[] found = new int[spans.length * 3];
        for (int i = 0; i < spans.length; i++) {
            // Each span takes three slots: colour, start and end. For example, the run colour, 0,
            // 7 colours "0.35 ml".
            found[3 * i] = spans[i].getForegroundColor();
            found[3 * i + 1] = dose.getSpanStart(spans[i]);
            found[3 * i + 2] = dose.getSpanEnd(spans[i]);
        }
        return found;
    }

    private void assertOneSyringe(int kg, int colour, int image, String label, String dose) {
        stepTo(kg);
        assertEquals(View.GONE, home.findViewById(R.id.ll_fragment_treatment_right_dose).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_fragment_treatment_plus).getVisibility());
        assertEquals(image, syringe(R.id.iv_fragment_treatment_left_dose));
        assertEquals(colour, ((TextView) home.findViewById(R.id.tv_fragment_treatment_left_dose_text)).getCurrentTextColor());
        assertEquals(label, text(R.id.tv_fragment_treatment_left_dose_text));
        assertEquals(dose, text(R.id.tv_fragment_treatment_dose));
        // With one syringe there is a single span over the first seven characters, the volume.
        assertArrayEquals(new int[] {colour, 0, 7}, doseSpans());
    }

    private void assertTwoSyringes(int kg, int left, int right, int rightImage, String dose) {
        stepTo(kg);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fragment_treatment_right_dose).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_fragment_treatment_plus).getVisibility());
        assertEquals(rightImage, syringe(R.id.iv_fragment_treatment_right_dose));
        assertEquals(left, ((TextView) home.findViewById(R.id.tv_fragment_treatment_left_dose_text)).getCurrentTextColor());
        assertEquals(right, ((TextView) home.findViewById(R.id.tv_fragment_treatment_right_dose_text)).getCurrentTextColor());
        assertEquals(dose, text(R.id.tv_fragment_treatment_dose));
        // With two syringes, spans cover characters 0 to 7 and 10 to 17, the two volumes on either
        // side of " + ".
        assertArrayEquals(new int[] {left, 0, 7, right, 10, 17}, doseSpans());
    }

    @Test
    public void eachWeightShowsItsBracket() {
        // The weights sit on either side of the changes checked: red up to 60, yellow at 61, blue
        // at 81 and 109, and two syringes from 110 on.
        assertOneSyringe(40, red, R.drawable.seringa_rosu, "10,000 IU / 0.5 ml", "0.35 ml (7,000 IU)");
        assertOneSyringe(60, red, R.drawable.seringa_rosu, "10,000 IU / 0.5 ml", "0.50 ml (10,000 IU)");
        assertOneSyringe(61, yellow, R.drawable.seringa_galben, "14,000 IU / 0.7 ml", "0.55 ml (11,000 IU)");
        assertOneSyringe(81, blue, R.drawable.seringa_albastru, "18,000 IU / 0.9 ml", "0.70 ml (14,000 IU)");
        assertOneSyringe(109, blue, R.drawable.seringa_albastru, "18,000 IU / 0.9 ml", "0.90 ml (18,000 IU)");
        assertTwoSyringes(110, red, red, R.drawable.seringa_rosu, "0.50 ml + 0.45 ml (19,000 IU)");
        assertTwoSyringes(144, red, yellow, R.drawable.seringa_galben, "0.50 ml + 0.70 ml (24,000 IU)");
        assertTwoSyringes(165, yellow, yellow, R.drawable.seringa_galben, "0.70 ml + 0.70 ml (28,000 IU)");
    }

    @Test
    public void buttonsStepOneKgAndStopAtTheBounds() {
        View dial = home.findViewById(R.id.iv_fragment_treatment_circle);
        // At 40 kg the dial is at 117 degrees and each kilogram turns it back 0.936 degrees, so
        // 165 kg reaches 0: 125 × 0.936 = 117.
        assertEquals(117f, dial.getRotation(), 0.01f);
        home.findViewById(R.id.iv_fragment_treatment_minus).performClick();
        // Minus at the lower bound leaves the weight at 40.
        assertEquals(40, kg());
        home.findViewById(R.id.iv_fragment_treatment_plus).performClick();
        assertEquals(41, kg());
        assertEquals(117f - 0.936f, dial.getRotation(), 0.01f);
        stepTo(165);
        home.findViewById(R.id.iv_fragment_treatment_plus).performClick();
        // Plus at the upper bound leaves the weight at 165.
        assertEquals(165, kg());
        assertEquals(0f, dial.getRotation(), 0.01f);
    }

    @Test
    public void draggingTheDialChangesTheWeightWithinTheBounds() {
        View dial = home.findViewById(R.id.iv_fragment_treatment_circle);
        App.drag(dial, 300, 100, 260, 100);
        // A 40 px drag to the left adds 10 kg, which is 4 px per kilogram, and turns the dial to
        // 117 − 9.36 degrees.
        assertEquals(50, kg());
        assertEquals(117f - 10 * 0.936f, dial.getRotation(), 0.01f);
        App.drag(dial, 100, 100, 140, 100);
        // The same 40 px to the right brings 50 back to 40.
        assertEquals(40, kg());
        App.drag(dial, 300, 100, 300 - 4 * 130, 100);
        // 520 px would add 130 kg, giving 170, so the weight clamps at 165.
        assertEquals(165, kg());
        App.drag(dial, 0, 100, 4 * 130, 100);
        // 520 px to the right from 165 would give 35, so the weight clamps at 40.
        assertEquals(40, kg());
    }
}
