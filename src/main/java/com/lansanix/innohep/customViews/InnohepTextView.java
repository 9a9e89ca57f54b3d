/*
 * A TextView that replaces its typeface with a font loaded from the app's assets when it is
 * constructed: a bold font if the inflated typeface is bold, a medium one otherwise, and a light
 * font on request.
 */
package com.lansanix.innohep.customViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class InnohepTextView extends TextView {

    public InnohepTextView(Context context) {
        super(context);
        init();
    }

    public InnohepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InnohepTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Boldness is read from the typeface the superclass set from XML or style, so init must
        // run after super(...).
        if (getTypeface() != null && getTypeface().isBold() ) {

            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DINPro-Bold.otf"));

        } else {

            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DINPro-Medium.otf"));
        }
    }

    /**
     * Replaces whichever font init chose, and creates a new Typeface from the asset on each call.
     */
    public void setFontLight(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Frutiger-Light.TTF"));
    }
}
