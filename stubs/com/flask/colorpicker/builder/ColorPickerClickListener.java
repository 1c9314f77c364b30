/*
 * Replaces the colour picker library (not served here) with the members this app calls: a dialog
 * that offers "density" colours round the colour wheel to tap.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
