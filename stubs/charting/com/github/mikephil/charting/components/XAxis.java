// Stand-in for the MPAndroidChart class XAxis: keeps only the members the app calls,
// holds their values so they can be read back, and draws nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Lacks MPAndroidChart's BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private float labelRotationAngle = 0f;
    private XAxisPosition position = XAxisPosition.TOP;

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
