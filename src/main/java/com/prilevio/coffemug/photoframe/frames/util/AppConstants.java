package com.prilevio.coffemug.photoframe.frames.util;

import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;

/**
 * Frame state shared by the browsing and editing screens: TEMP_FRAME is the last tapped frame,
 * SELECTED_FRAME the one applied in the editor.
 */
public class AppConstants {
    /**
     * Static: null until a frame is tapped, then kept for the whole process.
     */
    public static Frame TEMP_FRAME;
    public static Frame SELECTED_FRAME;
}
