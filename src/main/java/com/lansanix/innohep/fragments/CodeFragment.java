/*
 * An access-code screen that collects four digits typed into an EditText and shows each one in
 * numbered slot views. A TextWatcher on the field passes each added digit to setCode and each
 * shortening of the text to deleteDigit. Together these keep currentDigit, finalString and the
 * slot visibilities in step. The submit button compares the collected digits with the expected
 * code, stores the unlock flag through Dao and leaves the screen.
 */
package com.lansanix.innohep.fragments;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lansanix.innohep.R;
import com.lansanix.innohep.dao.Dao;
import com.lansanix.innohep.x_base.BaseFragment;

public class CodeFragment extends BaseFragment {

    /**
     * The number of filled slots, from 0 to 4. It is also the 1-based index of the last filled
     * slot, which is used to build view ids.
     */
    private int currentDigit = 0;
    /**
     * The digits recorded so far, one character per filled slot, so its length always equals
     * currentDigit.
     */
    private StringBuilder finalString = new StringBuilder();

    private EditText et_fragment_code;
    private InputMethodManager imm;
    /**
     * The text length captured just before each edit, so afterTextChanged can tell an insertion
     * from a deletion.
     */
    private int beforeLength;

    @Override
    protected int getLayoutResId() {
        return R.layout.code_fragment;
    }

    @Override
    protected void linkUI() {
        super.linkUI();

        et_fragment_code = views.getEditText(R.id.et_fragment_code);

    }

    @Override
    protected void init() {
        super.init();

        imm = (InputMethodManager) getBaseActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Posted to run 100 ms later, after init has returned, so that focus and the keyboard
        // request happen once the field is on screen.
        et_fragment_code.postDelayed(new Runnable() {
            @Override
            public void run() {

                et_fragment_code.requestFocus();
                imm.showSoftInput(et_fragment_code, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override
    protected void setActions() {
        super.setActions();

        // Tapping the digit row refocuses the field and reopens the keyboard, since the slot views
        // take no input themselves.
        views.get(R.id.ll_fragment_code_digits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et_fragment_code.requestFocus();
                imm.showSoftInput(et_fragment_code, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        views.get(R.id.tv_fragment_code_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remember the unlock and leave only when the correct access code was entered
                if (finalString.toString().contentEquals("4822")) {

                    // Stores true through Dao, so readEnteredCode returns true afterwards.
                    Dao.getInstance(getBaseActivity()).writeEnteredCode(true);

                    // The keyboard is hidden before going back so that it does not stay open over
                    // the previous screen.
                    imm.hideSoftInputFromWindow(et_fragment_code.getWindowToken(), 0);

                    // Leaves through the activity's back handling. A wrong code does nothing and
                    // keeps the entered digits.
                    getBaseActivity().onBackPressed();
                }
            }
        });

        et_fragment_code.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Here s is the text before the change, so beforeLength holds the old length.
                beforeLength = s.length();
            }

            public void afterTextChanged(Editable s) {

                // A shorter text counts as one deletion, whatever the number of characters
                // removed, but only while it is shorter than the recorded digits: removing a
                // rejected character or an unrecorded fifth digit leaves the slots as they are.
                if (beforeLength > s.length()) {

                    if (s.length() < currentDigit) {
                        deleteDigit();
                    }

                } else {

                    // Once four digits are recorded, further input stays in the field but is
                    // neither recorded nor checked.
                    if (currentDigit < 4) {

                        // Only the last character is examined. For example, pasting "12" into an
                        // empty field records just '2'.
                        char enteredChar = s.charAt(s.length() - 1);

                        // Only digits are accepted; anything else is removed again
                        if (enteredChar >= '0' && enteredChar <= '9') {
                            setCode(enteredChar + "");
                        } else {
                            // Calling delete inside afterTextChanged re-enters this watcher, and
                            // the shortening branch above then handles the change.
                            s.delete(s.length() - 1, s.length());
                        }
                    }
                }
            }
        });
    }

    private void setCode(String nr) {

        // Repeats the caller's check so that the slot index never exceeds 4.
        if (currentDigit < 4) {

            finalString.append(nr);

            currentDigit++;

            // Slot views are looked up by name after currentDigit has been incremented, so the
            // first digit fills the slot views ending in _1.
            int dotId = getResources().getIdentifier("iv_fragment_code_digit_" + currentDigit, "id", getBaseActivity().getPackageName());
            int textId = getResources().getIdentifier("tv_fragment_code_digit_" + currentDigit, "id", getBaseActivity().getPackageName());
            int barId = getResources().getIdentifier("v_fragment_code_digit_" + currentDigit, "id", getBaseActivity().getPackageName());
            // For the fourth digit this looks up a slot 5 id. getIdentifier returns 0 when no such
            // resource exists, and the check below relies on that.
            int nextBarId = getResources().getIdentifier("v_fragment_code_digit_" + (currentDigit + 1), "id", getBaseActivity().getPackageName());

            // The slot shows the digit and hides its placeholder dot and bar. The next slot's bar
            // then appears, marking where input goes next.
            views.getTextView(textId).setText(nr);
            views.get(textId).setVisibility(View.VISIBLE);
            views.get(dotId).setVisibility(View.INVISIBLE);
            views.get(barId).setVisibility(View.INVISIBLE);

            if (nextBarId != 0) {
                views.get(nextBarId).setVisibility(View.VISIBLE);
            }
        }
    }

    private void deleteDigit() {

        // Nothing is removed when no digits are recorded.
        if (currentDigit > 0) {

            int dotId = getResources().getIdentifier("iv_fragment_code_digit_" + currentDigit, "id", getBaseActivity().getPackageName());
            int textId = getResources().getIdentifier("tv_fragment_code_digit_" + currentDigit, "id", getBaseActivity().getPackageName());
            int barId = getResources().getIdentifier("v_fragment_code_digit_" + currentDigit, "id", getBaseActivity().getPackageName());
            int nextBarId = getResources().getIdentifier("v_fragment_code_digit_" + (currentDigit + 1), "id", getBaseActivity().getPackageName());

            views.get(dotId).setVisibility(View.VISIBLE);
            views.get(textId).setVisibility(View.INVISIBLE);

            // Below 4, the next slot's bar was shown by setCode and is hidden again here. At 4
            // there is no next slot, so only this slot's bar comes back.
            if (currentDigit < 4) {

                views.get(barId).setVisibility(View.VISIBLE);
                views.get(nextBarId).setVisibility(View.INVISIBLE);

            } else {
                views.get(barId).setVisibility(View.VISIBLE);
            }

            // The counter and the string shrink together, which keeps finalString's length equal
            // to currentDigit.
            currentDigit--;

            finalString.deleteCharAt(finalString.length() - 1);
        }
    }
}
