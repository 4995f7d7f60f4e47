// Stand-in for the MPAndroidChart class Description: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Starts empty; MPAndroidChart's starts as "Description Label".
     */
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
