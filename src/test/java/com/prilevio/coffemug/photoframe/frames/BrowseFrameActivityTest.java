/*
 * Drives the frame browser. setUp starts BrowseFrameActivity after AppHost.createProviders and
 * waits until at least six tiles are bound. Each test then reads or clicks those tiles. A tap
 * stores the chosen frame in the static AppConstants.SELECTED_FRAME. A locked tile first shows a
 * dialog whose positive button goes through the ad path, and the tests check that static state and
 * the next started intent.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.BrowseFrameActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;
import com.prilevio.coffemug.photoframe.frames.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowseFrameActivityTest {
    private BrowseFrameActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.createProviders();
        activity = (BrowseFrameActivity) AppHost.start(new Intent(AppHost.app(), BrowseFrameActivity.class));
        list = activity.findViewById(R.id.listFrame);
        AppHost.await(() -> list.getChildCount() >= 6);
    }

    /**
     * The tile of the frame at that position; the first ad row only comes after six frames.
     */
    static View tile(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void everyThirdFrameIsLocked() {
        for (int i = 0; i < 6; i++) {
            // Positions 2 and 5 must show the lock overlay: for i = 2, (2 + 1) % 3 is 0, so
            // VISIBLE is expected, while i = 0 and i = 1 expect GONE.
            assertEquals("frame " + i, (i + 1) % 3 == 0 ? View.VISIBLE : View.GONE,
                    tile(list, i).findViewById(R.id.lockedContainer).getVisibility());
        }
    }

    @Test
    public void unlockedFrameOpensTheEditorWithIt() throws Exception {
        AppHost.click(tile(list, 0).findViewById(R.id.container));
        assertEquals(R.drawable.frame_1, AppConstants.SELECTED_FRAME.getDrawableId());
        FrameEditingActivity editor = AppHost.next(activity);
        ImageView frame = editor.findViewById(R.id.foreground);
        AppHost.await(() -> frame.getDrawable() != null);
    }

    @Test
    public void lockedFrameOpensTheEditorAfterTheAd() {
        AppHost.click(tile(list, 2).findViewById(R.id.container));
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.drawable.frame_3, AppConstants.SELECTED_FRAME.getDrawableId());
        // After the ad path the selected frame is itself unlocked, not only selected.
        assertFalse(AppConstants.SELECTED_FRAME.isLocked());
        assertEquals(FrameEditingActivity.class.getName(), AppHost.nextIntent(activity).getComponent().getClassName());
    }

    @Test
    public void anAdSettingThatLoadsNoAdClosesTheProgressAndKeepsTheFrameLocked() {
        // The static ad settings are changed inside the test: first isSingleadId, then also
        // REMOTE_AD. After each locked tap the progress dialog must be closed again. The frame
        // held in TEMP_FRAME stays locked.
        AdAdmob.isSingleadId = false;
        AppHost.click(tile(list, 2).findViewById(R.id.container));
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AdAdmob.progressDialog.isShowing());

        AdAdmob.REMOTE_AD = "f";
        AppHost.click(tile(list, 2).findViewById(R.id.container));
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AdAdmob.progressDialog.isShowing());
        assertTrue(AppConstants.TEMP_FRAME.isLocked());
    }
}
