// Stand-in for the MPAndroidChart class LineData: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(List<LineDataSet> dataSets) {
        // Copies; MPAndroidChart keeps the caller's list.
        this.dataSets = dataSets == null
                ? new ArrayList<LineDataSet>() : new ArrayList<LineDataSet>(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
