/*
 * Exercises the editor's filter strip end to end. A photo is picked and cropped through
 * FrameEditingActivityTest's helpers, the strip lists one preview per filter, and a tap applies
 * that filter to the photo shown as the background. The filter names and previews sit in static
 * FilterTask fields, so the tests read them directly. Tapping the filter button before a photo is
 * picked, or while previews are still being built, only shows a toast. A photo whose cropped file
 * is gone must neither crash the preview thread nor show a bitmap.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.model.FilterTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Test
    public void filtersListPreviewsOfThePhotoAndATapShowsThePhotoThroughIt() throws Exception {
        AppHost.createProviders();
        FrameEditingActivity editor = FrameEditingActivityTest.openEditor();
        AppHost.click(editor.findViewById(R.id.btnFilter));
        assertEquals(editor.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());

        Uri photo = FrameEditingActivityTest.photo(1200, 900);
        FrameEditingActivityTest.pickFromGallery(editor, photo);
        FrameEditingActivityTest.awaitPhoto(editor);
        ImageView background = editor.findViewById(R.id.background);
        // The background shows the 1200 px photo only 640 px wide, so the editor does not display
        // the picked file at full size.
        assertEquals(640, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());

        RecyclerView strip = FrameEditingActivityTest.openStrip(editor, R.id.btnFilter);
        // The adapter holds 51 entries, but only the rows laid out as children are compared with
        // FILTER_NAMES, one position at a time.
        assertEquals(51, strip.getAdapter().getItemCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView name = strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.labelFilterName);
            assertEquals(FilterTask.FILTER_NAMES[i], name.getText().toString());
        }
        // Previews are separate, smaller bitmaps: the second filter's preview is 280 px wide.
        assertEquals(280, FilterTask.mFilterList.get(1).getBitmap().getWidth());

        // the photo decoded at most 512 px: 1200 x 900 sampled by 4
        AppHost.click(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container));
        // Waiting for width 300 means the assertion passes only after the filtered result has
        // replaced the 640 px photo; its height is 900 / 4 = 225.
        AppHost.await(() -> ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth() == 300);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        assertEquals(225, shown.getHeight());
    }

    @Test
    public void previewsStillLoadingAskToWait() throws Exception {
        AppHost.createProviders();
        FrameEditingActivity editor = FrameEditingActivityTest.openEditor();
        FrameEditingActivityTest.pickFromGallery(editor, FrameEditingActivityTest.photo(400, 300));
        AppHost.click(editor.findViewById(R.id.btnFilter));
        // Without awaitPhoto the previews are still being built when the button is tapped, so
        // please_wait is shown instead of the strip.
        assertEquals(editor.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoThatCannotBeReadIsNeitherPreviewedNorFiltered() throws Exception {
        AppHost.createProviders();
        FrameEditingActivity editor = FrameEditingActivityTest.openEditor();
        FrameEditingActivityTest.pickFromGallery(editor, FrameEditingActivityTest.photo(400, 300));
        RecyclerView strip = FrameEditingActivityTest.openStrip(editor, R.id.btnFilter);

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread, including the preview thread, are collected here
        // instead of ending the run; the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The live threads are recorded before the second pick, so that only threads it starts
            // are joined below.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            // With keepCrop false, the cropped file is deleted before the editor receives it.
            FrameEditingActivityTest.pickFromGallery(editor, FrameEditingActivityTest.photo(400, 300), false);
            // waits for the previews' own thread to end
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Only new, plain Thread objects with the default "Thread-" name prefix are
                // joined, for up to 10 seconds each.
                if (!running.contains(thread) && thread.getClass() == Thread.class && thread.getName().startsWith("Thread-")) {
                    thread.join(10_000);
                }
            }
            assertEquals(Collections.emptyList(), crashes);

            // a filter of the strip still shown, on the photo that cannot be read, shows no photo
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            AppHost.click(strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container));
            ImageView background = editor.findViewById(R.id.background);
            // The background still holds a BitmapDrawable, but one with a null bitmap.
            assertNull(((BitmapDrawable) background.getDrawable()).getBitmap());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
