/*
 * Robolectric tests of the sticker sheet and of sticker gestures in the frame editor. openSheet
 * clicks the sticker button, finds the bottom sheet by its tag and waits until eight rows are laid
 * out. The touch helpers send raw MotionEvents to the StickerView and run the main looper after
 * each one. In the first eight positions every fourth sticker starts locked. A locked sticker is
 * added only after the dialog's positive button, which also puts its index into the static
 * Utils.stickerList; after that it adds like a free one.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.util.Utils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private FrameEditingActivity editor;
    private StickerView stickerView;

    @Before
    public void setUp() throws Exception {
        AppHost.createProviders();
        editor = FrameEditingActivityTest.openEditor();
        stickerView = editor.findViewById(R.id.sticker_view);
    }

    private RecyclerView openSheet() throws InterruptedException {
        AppHost.click(editor.findViewById(R.id.btnPickSticker));
        DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("_tag_sticker_bottom_nav_");
        RecyclerView list = sheet.getView().findViewById(R.id.listStickers);
        // Rows appear only after layout, so the helper waits for the first eight before any test
        // reads them.
        AppHost.await(() -> list.getChildCount() == 8);
        return list;
    }

    private static View sticker(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void freeStickersAddAtOnceAndLockedOnesAfterAnAd() throws Exception {
        RecyclerView list = openSheet();
        for (int i = 0; i < 8; i++) {
            // Positions 0 and 4 must show the lock; the other six must not.
            assertEquals("sticker " + i, i % 4 == 0 ? View.VISIBLE : View.GONE,
                    sticker(list, i).findViewById(R.id.lockedContainer).getVisibility());
        }
        AppHost.click(sticker(list, 1).findViewById(R.id.container));
        assertEquals(1, stickerView.getStickers().size());

        list = openSheet();
        AppHost.click(sticker(list, 4).findViewById(R.id.container));
        assertEquals(1, stickerView.getStickers().size());
        // Clicking a locked sticker adds nothing by itself; confirming the dialog adds it and
        // unlocks position 4.
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, stickerView.getStickers().size());
        assertTrue(Utils.stickerList.contains(4));

        list = openSheet();
        assertEquals(View.GONE, sticker(list, 4).findViewById(R.id.lockedContainer).getVisibility());
        Dialog adDialog = ShadowDialog.getLatestDialog();
        AppHost.click(sticker(list, 4).findViewById(R.id.container));
        assertEquals(3, stickerView.getStickers().size());
        // The latest dialog is still the same object, which proves that the unlocked sticker
        // opened no new dialog.
        assertSame(adDialog, ShadowDialog.getLatestDialog());
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Idling runs whatever the event posted to the main looper, so the next check sees its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(PointF from, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy);
        touch(MotionEvent.ACTION_UP, from.x + dx, from.y + dy);
    }

    private PointF corner(Sticker sticker, int index) {
        float[] corners = sticker.getMappedCorners();
        // getMappedCorners gives four x,y pairs in one array, so corner 1 is elements 2 and 3, and
        // corner 3 is elements 6 and 7.
        return new PointF(corners[index * 2], corners[index * 2 + 1]);
    }

    @Test
    public void stickerMovesStaysInsideFlipsScalesAndIsDeleted() throws Exception {
        AppHost.click(sticker(openSheet(), 1).findViewById(R.id.container));
        Sticker sticker = stickerView.getCurrentSticker();
        PointF centre = sticker.getMappedCenterPoint();
        drag(centre, 20, 10);
        assertEquals(centre.x + 20, sticker.getMappedCenterPoint().x, 0.5);
        assertEquals(centre.y + 10, sticker.getMappedCenterPoint().y, 0.5);

        drag(sticker.getMappedCenterPoint(), -5000, 0);
        // A drag of 5000px to the left must stop with the sticker's left edge at 0, inside the
        // view.
        assertEquals(0, sticker.getMappedBound().left, 0.5);

        // A tap on corner 1 must flip the sticker, and a later tap on corner 0 removes it.
        drag(corner(sticker, 1), 0, 0);
        assertTrue(sticker.isFlippedHorizontally());

        float width = sticker.getMappedBound().width();
        PointF zoom = corner(sticker, 3);
        PointF middle = sticker.getMappedCenterPoint();
        // Moving the zoom corner by its own offset from the centre doubles that offset; a corner
        // 60px right of the centre ends 120px right, so the width doubles.
        drag(zoom, zoom.x - middle.x, zoom.y - middle.y);
        assertEquals(2 * width, sticker.getMappedBound().width(), 1);

        drag(corner(sticker, 0), 0, 0);
        assertFalse(stickerView.getStickers().contains(sticker));
    }
}
