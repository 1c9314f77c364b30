/*
 * One Robolectric test walks through the text-sticker flow of the frame editor. It adds text,
 * types it, and picks a colour, size, bold style and font in their dialogs; Done then adds a
 * TextDrawableSticker that carries all of them. Tapping that sticker reopens the text dialog
 * filled with its text, and Done swaps in a new sticker at the same matrix. Cancel on a fresh
 * dialog adds nothing. textDialog looks up the TextEditingFragment by its class name, find
 * searches a view tree for a view of a given class, and tap sends a down and an up at one point.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.controller.fragment.TextEditingFragment;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.TextEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    private FrameEditingActivity editor;

    /**
     * Returns the view of the fragment that was added with its class name as tag; it is looked up
     * again on each use rather than kept.
     */
    private View textDialog() {
        Fragment fragment = editor.getSupportFragmentManager().findFragmentByTag(TextEditingFragment.class.getName());
        return fragment.getView();
    }

    /**
     * Depth-first in preorder: the view itself is tested before its children, and the first match
     * wins. It returns null when no view in the tree has that type. A leaf never enters the loop,
     * because the instanceof check fails.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tap(StickerView view, PointF point) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
        // Idling runs the main-looper work the tap posted before the test reads the text dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textWithColourSizeStyleAndFontIsAddedThenEditedInPlace() throws Exception {
        AppHost.createProviders();
        editor = FrameEditingActivityTest.openEditor();
        StickerView stickerView = editor.findViewById(R.id.sticker_view);

        AppHost.click(editor.findViewById(R.id.btnAddText));
        ((EditText) textDialog().findViewById(R.id.editText)).setText("Hello");

        AppHost.click(textDialog().findViewById(R.id.btnColor));
        // The colour grid is found by its type anywhere in the newest dialog's window.
        GridLayout colours = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridLayout.class);
        assertEquals(12, colours.getChildCount());
        // The fifth swatch is the one the final check expects to be Color.GREEN.
        AppHost.click(colours.getChildAt(4));
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // a size dragged in a dismissed dialog is not taken by a later OK
        EditText typed = textDialog().findViewById(R.id.editText);
        float size = typed.getTextSize();
        AppHost.click(textDialog().findViewById(R.id.btnSize));
        MaterialDialog dismissed = (MaterialDialog) ShadowDialog.getLatestDialog();
        SeekBar dragged = dismissed.getCustomView().findViewById(R.id.textSizeSlider);
        // Calling the slider's listener with fromUser true imitates a drag to 70 without touch
        // events.
        shadowOf(dragged).getOnSeekBarChangeListener().onProgressChanged(dragged, 70, true);
        dismissed.cancel();
        AppHost.click(textDialog().findViewById(R.id.btnSize));
        AppHost.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(size, typed.getTextSize(), 0);

        AppHost.click(textDialog().findViewById(R.id.btnSize));
        MaterialDialog sizeDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        SeekBar slider = sizeDialog.getCustomView().findViewById(R.id.textSizeSlider);
        // Progress 50 must become a text size of exactly 50 on the sticker, and the checkbox must
        // give Typeface.BOLD.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 50, true);
        ((CheckBox) sizeDialog.getCustomView().findViewById(R.id.boldCheckbox)).setChecked(true);
        AppHost.click(sizeDialog.getActionButton(DialogAction.POSITIVE));

        AppHost.click(textDialog().findViewById(R.id.btnFont));
        RecyclerView fonts = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The font list fills after the dialog opens; of its two rows, the second is expected to
        // be R.font.font2.
        AppHost.await(() -> fonts.getChildCount() == 2);
        AppHost.click(fonts.getChildAt(1));

        AppHost.click(textDialog().findViewById(R.id.btnDone));
        TextDrawableSticker sticker = (TextDrawableSticker) stickerView.getCurrentSticker();
        TextEntity text = sticker.getTextEntity();
        assertEquals("Hello", text.getText());
        assertEquals(Color.GREEN, text.getTextColor());
        assertEquals(50, text.getTextSize());
        assertEquals(Typeface.BOLD, text.getStyle());
        assertEquals(R.font.font2, text.getTypeface());

        // The matrix is copied because the assertion later compares the edited sticker's matrix
        // with where the first sticker stood.
        Matrix place = new Matrix(sticker.getMatrix());
        tap(stickerView, sticker.getMappedCenterPoint());
        EditText editText = textDialog().findViewById(R.id.editText);
        assertEquals("Hello", editText.getText().toString());
        editText.setText("World");
        AppHost.click(textDialog().findViewById(R.id.btnDone));

        assertEquals(1, stickerView.getStickers().size());
        TextDrawableSticker edited = (TextDrawableSticker) stickerView.getCurrentSticker();
        // Editing replaces the sticker with a new object, yet the count stays at 1 and the
        // placement is kept.
        assertNotSame(sticker, edited);
        assertEquals("World", edited.getTextEntity().getText());
        assertEquals(place, edited.getMatrix());

        AppHost.click(editor.findViewById(R.id.btnAddText));
        ((EditText) textDialog().findViewById(R.id.editText)).setText("Not kept");
        // Cancel drops the typed text and leaves only the edited sticker.
        AppHost.click(textDialog().findViewById(R.id.btnCancel));
        assertEquals(1, stickerView.getStickers().size());
        assertTrue(stickerView.getStickers().contains(edited));
    }
}
