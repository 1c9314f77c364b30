/*
 * Contract for a text-editing dialog view: the host binds a TextEntity in, and listeners hear
 * either completion, with a rendered screenshot, or cancellation.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.text_editing;

import android.graphics.Bitmap;

import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;
import com.xiaopo.flying.sticker.TextEntity;

public interface TextEditingView extends ObservableViewMvc<TextEditingView.Listener> {
    interface Listener {

        void onDismissDialog(Bitmap screenshot, TextEntity textEntity, boolean updateTextEntity);

        void onCancelDialog();
    }

    void bindView(TextEntity textEntity);
}
