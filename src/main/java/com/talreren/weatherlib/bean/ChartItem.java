/*
 * Mutable pair of a String label x and a float value y, set by the constructor and changeable
 * afterwards through the setters.
 */
package com.talreren.weatherlib.bean;

public class ChartItem {

    private String x;
    private float y;

    public ChartItem(String x, float y) {
        this.x = x;
        this.y = y;
    }

    public String getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
