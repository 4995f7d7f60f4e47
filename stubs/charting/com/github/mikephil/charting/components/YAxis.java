// Stand-in for the MPAndroidChart class YAxis: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
