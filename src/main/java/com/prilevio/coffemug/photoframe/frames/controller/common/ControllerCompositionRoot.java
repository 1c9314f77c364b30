/*
 * Wires the object graph for one activity. It keeps the activity and a LayoutInflater made from
 * it, and each getter builds a fresh factory from them, so a caller that needs a single instance
 * should keep the one it gets.
 */
package com.prilevio.coffemug.photoframe.frames.controller.common;

import android.app.Activity;
import android.view.LayoutInflater;

public class ControllerCompositionRoot {
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    public ControllerCompositionRoot(Activity activity) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    public ViewMvcFactory getViewMvcFactory() {
        return new ViewMvcFactory(mLayoutInflater);
    }

    public AdapterFactory getAdapterFactory() {
        return new AdapterFactory(mActivity);
    }

    public DialogFactory getDialogFactory() {
        return new DialogFactory(mActivity);
    }
}
