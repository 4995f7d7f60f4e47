// Stand-in for the MPAndroidChart class Legend: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.components;

public class Legend {

    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * MPAndroidChart clamps this to 6–24 and stores pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }
}
