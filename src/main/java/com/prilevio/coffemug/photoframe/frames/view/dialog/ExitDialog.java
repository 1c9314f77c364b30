/*
 * Asks the user to confirm leaving. The exit button calls onExitMenuClicked, and cancel, which has
 * no action, only closes the dialog.
 */
package com.prilevio.coffemug.photoframe.frames.view.dialog;

import android.content.Context;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;

public class ExitDialog extends DialogViewMvc {

    public interface Listener {
        void onExitMenuClicked();
    }

    public ExitDialog(Context context, Listener listener) {
        super(context, R.string.exit_title, R.string.exit_message,
                R.string.label_exit, listener::onExitMenuClicked, R.string.label_cancel, null);
    }
}
