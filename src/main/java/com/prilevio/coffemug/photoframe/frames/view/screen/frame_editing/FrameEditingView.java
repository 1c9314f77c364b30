/*
 * Contract between the frame-editing screen and its controller. The controller pushes frames, the
 * photo, stickers and list refreshes into the view through the bind and sticker methods. The view
 * forwards menu taps, text-sticker taps and frame-list picks back through Listener. onBackPressed
 * and dispatchTouchEvent let the host activity pass back presses and raw touches to the view so it
 * can close its frame list.
 */
package com.prilevio.coffemug.photoframe.frames.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.view.common.ObservableViewMvc;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.TextEntity;

import java.util.List;

public interface FrameEditingView extends ObservableViewMvc<FrameEditingView.Listener> {
    void bindFrames(List<Frame> listFrame);

    /**
     * The frame is scaled to the content area measured at first layout.
     */
    void bindFrame(int frameDrawableId);

    void bindImage(String imagePath);

    void bindImage(Uri uri);

    void bindImage(Bitmap bitmap);

    void addSticker(DrawableSticker sticker);

    void addSticker(TextDrawableSticker sticker);

    void replaceSticker(TextDrawableSticker sticker);

    void notifyDatasetChanged();

    StickerView getImageContent();

    /**
     * Returns false when the press was used up by closing the frame list, and true when the caller
     * should handle back itself.
     */
    boolean onBackPressed();

    /**
     * Only looks at the event to close the frame list on an outside touch; it never consumes the
     * event.
     */
    void dispatchTouchEvent(MotionEvent ev);

    interface Listener {
        /**
         * Receives null from the add-text button, or the existing entity when a text sticker on
         * the canvas is tapped, so one handler covers both adding and editing text.
         */
        void onAddTextMenuClicked(@Nullable TextEntity entity);

        void onImagePickMenuClicked();

        void onStickerPickMenuClicked();

        void onFrameMenuClicked();

        void onFilterMenuClicked();

        void onSaveMenuClicked();

        void onFrameItemSelected(Frame frame, int position);
    }
}
