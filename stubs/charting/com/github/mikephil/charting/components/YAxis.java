// Stand-in for the MPAndroidChart class YAxis: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Which of the chart's two value axes a data set is drawn against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
