/*
 * Stand-in for MPAndroidChart (not served here): the highlighted point handed to a marker.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
