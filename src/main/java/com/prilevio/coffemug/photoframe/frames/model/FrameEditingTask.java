/*
 * Writes the sticker view's composed image to a file, then notifies every registered listener
 * through a handler bound to the looper of the thread that constructed the task. The save runs on
 * the calling thread and is synchronized per instance, so two saves on one task never overlap.
 * Callbacks are posted, so they run after the save call returns.
 */
package com.prilevio.coffemug.photoframe.frames.model;

import android.os.Handler;
import android.os.Looper;

import com.xiaopo.flying.sticker.StickerView;

import java.io.File;

public class FrameEditingTask extends ObservableTask<FrameEditingTask.Listener> {

    public interface Listener {
        void onFileSaved(File file);
    }

    private Handler mHandler;

    public FrameEditingTask() {

        // Looper.myLooper binds callbacks to the constructing thread, so the task should be
        // created on a thread with a looper, such as the main thread.
        mHandler = new Handler(Looper.myLooper());
    }

    public void saveFile(final File file, final StickerView stickerView) {
        saveFileToStorage(file, stickerView);
    }

    private synchronized void saveFileToStorage(final File file, final StickerView stickerView) {

        stickerView.save(file);

        // One runnable is posted per listener, and each receives the same file that was just
        // written.
        for (final Listener listener : getListeners()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFileSaved(file);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        if (mHandler != null)
            mHandler.post(runnable);
    }
}
