/*
 * Offers a rewarded ad. The watch button calls onWatchMenuClicked, and cancel, which has no
 * action, only closes the dialog.
 */
package com.prilevio.coffemug.photoframe.frames.view.dialog;

import android.content.Context;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;

public class WatchAdDialog extends DialogViewMvc {

    public interface Listener {
        void onWatchMenuClicked();
    }

    public WatchAdDialog(Context context, Listener listener) {
        super(context, R.string.watch_ad_title, R.string.watch_ad_message,
                R.string.label_watch, listener::onWatchMenuClicked, R.string.label_cancel, null);
    }
}
