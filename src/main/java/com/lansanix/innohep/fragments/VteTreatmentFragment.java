/*
 * Shows a weight picker (40 to 165 kg) and the syringe images, colours and dose text for the
 * chosen weight. The minus and plus buttons and horizontal drags on a rotating dial image all
 * change the weight through minusKg and plusKg. Each step rotates the dial by 0.936 degrees per
 * kg, updates the label and calls setDoses, which maps the weight to a reference band and looks up
 * string resources named after that band. init and setActions use the views bound in linkUI, so
 * linkUI must run before them.
 */
package com.lansanix.innohep.fragments;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansanix.innohep.R;
import com.lansanix.innohep.x_base.BaseFragment;

public class VteTreatmentFragment extends BaseFragment implements View.OnTouchListener {

    private ImageView iv_fragment_treatment_circle;
    private TextView tv_fragment_treatment_circle_kg;
    private TextView tv_fragment_treatment_plus;
    private ImageView iv_fragment_treatment_left_dose;
    private ImageView iv_fragment_treatment_right_dose;
    private TextView tv_fragment_treatment_left_dose_text;
    private TextView tv_fragment_treatment_right_dose_text;
    private TextView tv_fragment_treatment_dose;
    private LinearLayout ll_fragment_treatment_right_dose;

    /**
     * Raw screen X where the current drag step started, reset each time a step is applied.
     */
    private float downX;
    /**
     * Starts at the 40 kg lower bound, which matches the initial dial angle below.
     */
    private int currentKg = 40;
    /**
     * Dial angle for 40 kg: 125 kg of range times 0.936 degrees is exactly 117, so the dial
     * reaches 0 degrees at 165 kg.
     */
    private float currentDegrees = 117;
    /**
     * Pixels of horizontal drag that count as one kg.
     */
    private int widthPerKg;

    @Override
    protected int getLayoutResId() {
        return R.layout.vte_treatment_fragment;
    }

    @Override
    protected void linkUI() {
        super.linkUI();

        iv_fragment_treatment_circle = views.getImageView(R.id.iv_fragment_treatment_circle);
        tv_fragment_treatment_circle_kg = views.getTextView(R.id.tv_fragment_treatment_circle_kg);
        ll_fragment_treatment_right_dose = (LinearLayout) views.get(R.id.ll_fragment_treatment_right_dose);
        tv_fragment_treatment_left_dose_text = views.getTextView(R.id.tv_fragment_treatment_left_dose_text);
        tv_fragment_treatment_plus = views.getTextView(R.id.tv_fragment_treatment_plus);
        tv_fragment_treatment_right_dose_text = views.getTextView(R.id.tv_fragment_treatment_right_dose_text);
        tv_fragment_treatment_dose = views.getTextView(R.id.tv_fragment_treatment_dose);
        iv_fragment_treatment_left_dose = views.getImageView(R.id.iv_fragment_treatment_left_dose);
        iv_fragment_treatment_right_dose = views.getImageView(R.id.iv_fragment_treatment_right_dose);
    }

    @Override
    protected void init() {
        super.init();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division runs first, so a 1080 px wide screen gives 1080 / 125 = 8, then 8 * 2 =
        // 16 px per kg; dragging the full 125 kg range then takes about twice the screen width.
        widthPerKg = (displayMetrics.widthPixels / 125) * 2;

        iv_fragment_treatment_circle.setOnTouchListener(this);
        iv_fragment_treatment_circle.setRotation(currentDegrees);
        tv_fragment_treatment_circle_kg.setText(currentKg + "");

        // Only on high-density screens, the dial is raised by adding 84 px to its bottom margin;
        // the cast requires the dial's parent to be a RelativeLayout.
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_fragment_treatment_circle.getLayoutParams();
            lp.bottomMargin = lp.bottomMargin + 84;
            iv_fragment_treatment_circle.setLayoutParams(lp);
        }
    }

    @Override
    protected void setData() {
        super.setData();

        setDoses();
    }

    @Override
    protected void setActions() {
        super.setActions();

        views.get(R.id.iv_fragment_treatment_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the weight at or above the 40 kg minimum.
                if ((currentKg - 1) >= 40) {
                    minusKg(1);
                }
            }
        });

        views.get(R.id.iv_fragment_treatment_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the weight at or below the 165 kg maximum.
                if ((currentKg + 1) <= 165) {
                    plusKg(1);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is what makes Android deliver the following ACTION_MOVE
                // events to this listener.
                downX = event.getRawX();
                result = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging right lowers the weight. With 16 px per kg, a 40 px move gives 2.5,
                // which rounds to 3 kg. A step fires only once more than 1 kg of movement has
                // built up.
                float difference = (event.getRawX() - downX) / widthPerKg;

                if (difference > 1) {

                    // Clamps the step at the minimum: at 41 kg with a difference of 2.5, the step
                    // becomes 1. At 40 kg it becomes 0, so minusKg changes nothing.
                    if (currentKg - difference < 40) {
                        difference = currentKg - 40;
                    }

                    minusKg(Math.round(difference));

                    // The next step is measured from here, so any rounding remainder is dropped
                    // rather than carried over.
                    downX = event.getRawX();
                }

                // After a rightward step, downX equals the current X, so this difference is 0 and
                // each move event changes the weight in at most one direction.
                difference = (downX - event.getRawX()) / widthPerKg;

                if (difference > 1) {

                    // Same clamp for leftward drags at the 165 kg maximum.
                    if (currentKg + difference > 165) {
                        difference = 165 - currentKg;
                    }

                    plusKg(Math.round(difference));

                    downX = event.getRawX();
                }

                tv_fragment_treatment_circle_kg.setText(currentKg + "");
                result = true;
                break;
        }

        return result;
    }

    private void minusKg(int differenceAsInt) {
        currentKg = currentKg - differenceAsInt;
        // Positive rotation turns the dial clockwise, so losing weight turns it one way and
        // gaining weight (plusKg) turns it back.
        currentDegrees = (float) (currentDegrees + differenceAsInt * 0.936);
        iv_fragment_treatment_circle.setRotation(currentDegrees);
        tv_fragment_treatment_circle_kg.setText(currentKg + "");

        setDoses();
    }

    private void plusKg(int differenceAsInt) {
        currentKg = currentKg + differenceAsInt;
        currentDegrees = (float) (currentDegrees - differenceAsInt * 0.936);
        iv_fragment_treatment_circle.setRotation(currentDegrees);
        tv_fragment_treatment_circle_kg.setText(currentKg + "");

        setDoses();
    }

    /**
     * Rebuilds the whole dose display from currentKg; it runs on first data load and after every
     * weight change.
     */
    private void setDoses() {
        int referenceKg;

        // Each band maps to its lower bound: 83 kg gives 81 and 100 kg gives 100. Some bands cover
        // a single weight, such as 80 and 95, and anything from 160 up gives 160.
        if (currentKg < 45) {
            referenceKg = 40;
        } else if (currentKg < 50) {
            referenceKg = 45;
        } else if (currentKg < 55) {
            referenceKg = 50;
        } else if (currentKg < 61) {
            referenceKg = 55;
        } else if (currentKg < 70) {
            referenceKg = 61;
        } else if (currentKg < 75) {
            referenceKg = 70;
        } else if (currentKg < 80) {
            referenceKg = 75;
        } else if (currentKg < 81) {
            referenceKg = 80;
        } else if (currentKg < 90) {
            referenceKg = 81;
        } else if (currentKg < 95) {
            referenceKg = 90;
        } else if (currentKg < 96) {
            referenceKg = 95;
        } else if (currentKg < 100) {
            referenceKg = 96;
        } else if (currentKg < 110) {
            referenceKg = 100;
        } else if (currentKg < 115) {
            referenceKg = 110;
        } else if (currentKg < 120) {
            referenceKg = 115;
        } else if (currentKg < 125) {
            referenceKg = 120;
        } else if (currentKg < 130) {
            referenceKg = 125;
        } else if (currentKg < 135) {
            referenceKg = 130;
        } else if (currentKg < 145) {
            referenceKg = 135;
        } else if (currentKg < 150) {
            referenceKg = 145;
        } else if (currentKg < 155) {
            referenceKg = 150;
        } else if (currentKg < 160) {
            referenceKg = 155;
        } else {
            referenceKg = 160;
        }

        // Below 110 kg one syringe is shown, so the right syringe and the plus sign are hidden.
        if (referenceKg < 110) {
            ll_fragment_treatment_right_dose.setVisibility(View.GONE);
            tv_fragment_treatment_plus.setVisibility(View.GONE);

            // Names such as treatment_45_seringe are built at runtime. Each band needs a matching
            // string, because getIdentifier returns 0 for a missing name and getString(0) then
            // throws.
            int seringe_text_res = getResources().getIdentifier("treatment_" + referenceKg + "_seringe", "string", getBaseActivity().getPackageName());
            int seringe_to_inject_res = getResources().getIdentifier("treatment_" + referenceKg + "_to_inject", "string", getBaseActivity().getPackageName());

            int color;
            int seringe_res;

            // Colour and image by band: up to 55 red, 61 to 80 yellow, 81 to 100 blue.
            if (referenceKg < 61) {
                color = getResources().getColor(R.color.treatment_red);
                seringe_res = R.drawable.seringa_rosu;
            } else if (referenceKg < 81) {
                color = getResources().getColor(R.color.treatment_yellow);
                seringe_res = R.drawable.seringa_galben;
            } else {
                color = getResources().getColor(R.color.treatment_blue);
                seringe_res = R.drawable.seringa_albastru;
            }

            iv_fragment_treatment_left_dose.setImageResource(seringe_res);

            tv_fragment_treatment_left_dose_text.setTextColor(color);
            tv_fragment_treatment_left_dose_text.setText(getResources().getString(seringe_text_res));

            SpannableStringBuilder sb = new SpannableStringBuilder(getResources().getString(seringe_to_inject_res));
            ForegroundColorSpan fcs = new ForegroundColorSpan(color);
            // Colours the first 7 characters of the text, so each _to_inject string must be at
            // least 7 characters long or setSpan throws.
            sb.setSpan(fcs, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_fragment_treatment_dose.setText(sb);
        } else {
            // From 110 kg two syringes are shown, joined by the plus sign, each with its own text
            // and colour.
            tv_fragment_treatment_plus.setVisibility(View.VISIBLE);
            ll_fragment_treatment_right_dose.setVisibility(View.VISIBLE);

            int seringe_left_text_res = getResources().getIdentifier("treatment_" + referenceKg + "_seringe_left", "string", getBaseActivity().getPackageName());
            int seringe_right_text_res = getResources().getIdentifier("treatment_" + referenceKg + "_seringe_right", "string", getBaseActivity().getPackageName());
            int seringe_to_inject_res = getResources().getIdentifier("treatment_" + referenceKg + "_to_inject", "string", getBaseActivity().getPackageName());

            int firstColor;
            int secondColor;
            int leftSeringeRes;
            int rightSeringeRes;

            // Colour pairs: 110 and 115 red plus red, 120 to 135 red plus yellow, 145 and above
            // yellow plus yellow.
            if (referenceKg < 120) {
                firstColor = getResources().getColor(R.color.treatment_red);
                secondColor = getResources().getColor(R.color.treatment_red);

                leftSeringeRes = R.drawable.seringa_rosu;
                rightSeringeRes = R.drawable.seringa_rosu;
            } else if (referenceKg < 145) {
                firstColor = getResources().getColor(R.color.treatment_red);
                secondColor = getResources().getColor(R.color.treatment_yellow);

                leftSeringeRes = R.drawable.seringa_rosu;
                rightSeringeRes = R.drawable.seringa_galben;
            } else {
                firstColor = getResources().getColor(R.color.treatment_yellow);
                secondColor = getResources().getColor(R.color.treatment_yellow);

                leftSeringeRes = R.drawable.seringa_galben;
                rightSeringeRes = R.drawable.seringa_galben;
            }

            tv_fragment_treatment_left_dose_text.setTextColor(firstColor);
            tv_fragment_treatment_left_dose_text.setText(getResources().getString(seringe_left_text_res));

            tv_fragment_treatment_right_dose_text.setTextColor(secondColor);
            tv_fragment_treatment_right_dose_text.setText(getResources().getString(seringe_right_text_res));

            iv_fragment_treatment_left_dose.setImageResource(leftSeringeRes);
            iv_fragment_treatment_right_dose.setImageResource(rightSeringeRes);

            SpannableStringBuilder sb = new SpannableStringBuilder(getResources().getString(seringe_to_inject_res));
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(firstColor);
            sb.setSpan(fcs1, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(secondColor);
            // The second colour covers characters 10 to 17, so these strings need at least 17
            // characters and must place the second syringe's part there.
            sb.setSpan(fcs2, 10, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_fragment_treatment_dose.setText(sb);
        }
    }
}
