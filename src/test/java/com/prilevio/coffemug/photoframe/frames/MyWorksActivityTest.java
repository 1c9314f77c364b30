/*
 * Checks the saved-pictures screen against real files. setUp works out the DCIM/<app_name> folder.
 * A test writes PNG files into it, named from a millisecond number plus the saved_image_format
 * suffix, and then starts MyWorksActivity and reads its list. With pictures present, each one gets
 * a row, and a tap opens ShareActivity with that file's path and the delete option. With none,
 * only the empty view is shown.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.MyWorksActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {
    private File folder;

    @Before
    public void setUp() throws Exception {
        AppHost.createProviders();
        folder = savedFolder();
    }

    /**
     * Where the app saves pictures: DCIM/<app_name>.
     */
    static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                AppHost.app().getString(R.string.app_name));
    }

    static File savePicture(File folder, long millis) throws Exception {
        // mkdirs creates the folder on first use and does no harm if the folder already exists;
        // its result is not checked.
        folder.mkdirs();
        // For millis 2000, the name is "2000" followed by the saved_image_format string.
        File file = new File(folder, millis + AppHost.app().getString(R.string.saved_image_format));
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void listsTheSavedPicturesNewestFirstAndOpensOneToShareOrDelete() throws Exception {
        savePicture(folder, 1000);
        File newest = savePicture(folder, 2000);
        // A .nomedia file in the same folder must not become a row, so the list has to settle at
        // exactly two.
        new File(folder, ".nomedia").createNewFile();
        MyWorksActivity activity = (MyWorksActivity) AppHost.start(new Intent(AppHost.app(), MyWorksActivity.class));
        RecyclerView list = activity.findViewById(R.id.listMyWorks);
        AppHost.await(() -> list.getChildCount() == 2);

        // Position 0 must be the picture saved with 2000, the later of the two numbers.
        AppHost.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container));
        Intent intent = AppHost.nextIntent(activity);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // The share screen receives the file's absolute path and has EXTRA_SHOW_DELETE set to
        // true.
        assertEquals(newest.getAbsolutePath(), intent.getStringExtra(ShareActivity.EXTRA_IMAGE_LOCATION));
        assertTrue(intent.getBooleanExtra(ShareActivity.EXTRA_SHOW_DELETE, false));
    }

    @Test
    public void noSavedPictureShowsTheEmptyView() throws Exception {
        // No picture is written in this test, so the empty view shows and the list is GONE.
        MyWorksActivity activity = (MyWorksActivity) AppHost.start(new Intent(AppHost.app(), MyWorksActivity.class));
        View empty = activity.findViewById(R.id.emptyContainer);
        AppHost.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listMyWorks).getVisibility());
    }
}
