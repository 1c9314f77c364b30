/*
 * Replaces the sticker view library (not served here) with the members this app calls: a view
 * that draws stickers over its children and lets the user tap, move, flip, scale and delete them.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
