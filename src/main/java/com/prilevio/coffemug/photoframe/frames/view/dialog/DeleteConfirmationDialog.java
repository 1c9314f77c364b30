/*
 * Asks before deleting. Only the delete button reaches onDeleteMenuClicked, and cancel, which has
 * no action, just closes the dialog.
 */
package com.prilevio.coffemug.photoframe.frames.view.dialog;

import android.content.Context;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;

public class DeleteConfirmationDialog extends DialogViewMvc {

    public interface Listener {
        void onDeleteMenuClicked();
    }

    public DeleteConfirmationDialog(Context context, Listener listener) {
        super(context, R.string.delete_title, R.string.delete_message,
                R.string.label_delete, listener::onDeleteMenuClicked, R.string.label_cancel, null);
    }
}
