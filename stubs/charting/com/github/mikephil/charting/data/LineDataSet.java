// Stand-in for the MPAndroidChart class LineDataSet: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 10f;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> entries, String label) {
        // Copies the list, so the caller's later changes miss the set, where MPAndroidChart keeps
        // the given list itself; null gives an empty list in both.
        this.entries = entries == null ? new ArrayList<Entry>() : new ArrayList<Entry>(entries);
        this.label = label;
    }

    public List<Entry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }
}
