/*
 * Replaces the colour picker library (not served here) with the members this app calls: a dialog
 * that offers "density" colours round the colour wheel to tap.
 */
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
