/*
 * A clickable RelativeLayout whose position can be read and set as a fraction of the default
 * display's width or height, through getter and setter pairs.
 */
package com.lansanix.innohep.customViews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelLayout extends RelativeLayout {

    public CustomRelLayout(Context context) {
        super(context);

        // Being clickable, this layout consumes touches on it instead of letting them fall through
        // to views beneath.
        setClickable(true);
    }

    public CustomRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
    }


    public float getXFraction() {

        // The context must be an Activity or this cast throws. For example, x 540 on a 1080-wide
        // display gives 0.5.
        int screenWidth = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();


        // A zero width returns 0 instead of dividing by zero.
        return ((screenWidth == 0) ? 0 : (this.getX() / screenWidth));
    }

    public void setXFraction(float xFraction) {

        int screenWidth = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();

        // A width of zero or less puts the view at x 0. Otherwise -1.0 moves it one display width
        // left, fully off screen.
        float posX = (screenWidth > 0) ? (xFraction * screenWidth) : 0;

        this.setX(posX);
    }

    public float getYFraction() {

        int screenHeight = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getHeight();

        return ((screenHeight == 0) ? 0 : (this.getY() / screenHeight));
    }

    public void setYFraction(float yFraction) {

        int screenHeight = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getHeight();

        float posY = (screenHeight > 0) ? (yFraction * screenHeight) : 0;

        this.setY(posY);
    }


}
