/*
 * Offers camera or gallery as the dialog's two buttons. The positive button calls
 * onCameraMenuClicked and the negative one calls onGalleryMenuClicked, so there is no separate
 * cancel button.
 */
package com.prilevio.coffemug.photoframe.frames.view.dialog;

import android.content.Context;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;

public class ImagePickerDialog extends DialogViewMvc {

    public interface Listener {
        void onCameraMenuClicked();

        void onGalleryMenuClicked();
    }

    public ImagePickerDialog(Context context, Listener listener) {
        super(context, R.string.image_picker_title, R.string.image_picker_message,
                R.string.label_camera, listener::onCameraMenuClicked, R.string.label_gallery, listener::onGalleryMenuClicked);
    }
}
