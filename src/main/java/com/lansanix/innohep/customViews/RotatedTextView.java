/*
 * Makes a text view measure to the width and height last given through its setters, whatever size
 * the parent offers, so that the turned view fills its slot.
 */
package com.lansanix.innohep.customViews;

import android.content.Context;
import android.util.AttributeSet;

// Measures to the desired width and height, so it fits its item once turned by setRotation.
public class RotatedTextView extends InnohepTextView {

    private int desiredWidth;
    private int desiredHeight;

    public RotatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDesiredWidth(int desiredWidth) {
        this.desiredWidth = desiredWidth;
    }

    public void setDesiredHeight(int desiredHeight) {
        this.desiredHeight = desiredHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY, so the parent's specs are dropped. Until the setters run, both
        // fields are 0 and the view measures 0 by 0.
        super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
    }
}
