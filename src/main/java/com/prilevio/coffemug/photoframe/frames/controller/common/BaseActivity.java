/*
 * Base activity that lazily builds one ControllerCompositionRoot per activity instance and hands
 * that same root out on every later call.
 */
package com.prilevio.coffemug.photoframe.frames.controller.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ControllerCompositionRoot mControllerCompositionRoot;

    /**
     * Lets subclasses and their inner classes get the activity as a Context without qualifying
     * this.
     */
    protected final Context getContext() {
        return this;
    }

    public ControllerCompositionRoot getControllerCompositionRoot() {
        if(mControllerCompositionRoot == null){
            mControllerCompositionRoot = new ControllerCompositionRoot(this);
        }
        return mControllerCompositionRoot;
    }
}
