/*
 * Shows a dialog whose positive button calls the listener's onOpenAppSettingsMenuClicked. The null
 * negative action leaves the cancel button only closing the dialog.
 */
package com.prilevio.coffemug.photoframe.frames.view.dialog;

import android.content.Context;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;

public class AppSettingsDialog extends DialogViewMvc {

    public interface Listener {
        void onOpenAppSettingsMenuClicked();
    }

    public AppSettingsDialog(Context context, Listener listener) {
        super(context, R.string.app_settings_title, R.string.app_settings_message,
                R.string.label_open_settings, listener::onOpenAppSettingsMenuClicked, R.string.label_cancel, null);
    }
}
