/*
 * Robolectric tests of saving an edited picture and passing it on. The save test sets the static
 * AppConstants.SELECTED_FRAME, opens the editor, waits for layout, adds a gallery photo and saves.
 * The intent that save starts names ShareActivity and carries the PNG's path. The PNG is decoded
 * and checked, and then the share screen is started from that same intent. Each share button must
 * send the file through the app's content provider. A save with no frame selected must start
 * nothing and write nothing.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.ShareActivity;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.util.AppConstants;
import com.prilevio.coffemug.photoframe.frames.view.screen.share.ShareView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {
    private File folder;

    @Before
    public void setUp() throws Exception {
        AppHost.createProviders();
        folder = MyWorksActivityTest.savedFolder();
    }

    @Test
    public void saveWritesTheWholePictureAndOpensTheShareScreen() throws Exception {
        Frame frame = new Frame();
        frame.setDrawableId(R.drawable.frame_1);
        // The editor takes its frame from this static field, so it has to be set before openEditor
        // is called.
        AppConstants.SELECTED_FRAME = frame;
        FrameEditingActivity editor = FrameEditingActivityTest.openEditor();
        ImageView foreground = editor.findViewById(R.id.foreground);
        View picture = editor.findViewById(R.id.sticker_view);
        // The saved PNG is compared with the picture view's size, so saving waits until the frame
        // drawable has loaded and the view's width equals the foreground's layout width.
        AppHost.await(() -> foreground.getDrawable() != null && picture.getWidth() == foreground.getLayoutParams().width);
        FrameEditingActivityTest.pickFromGallery(editor, FrameEditingActivityTest.photo(400, 300));
        FrameEditingActivityTest.awaitPhoto(editor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the photo's fade-in

        AppHost.click(editor.findViewById(R.id.btnSaveImage));
        Intent intent = AppHost.nextIntent(editor);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // The path comes in the "_image_location_" extra; the file must sit directly in the saved
        // folder under a digits-only name such as 12345.png.
        File saved = new File(intent.getStringExtra("_image_location_"));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("\\d+\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The PNG has the picture view's own width and height, so the whole picture is saved,
        // neither cropped nor scaled.
        assertEquals(picture.getWidth(), image.getWidth());
        assertEquals(picture.getHeight(), image.getHeight());
        assertEquals(0xFFD32F2F, image.getPixel(3, 3));
        assertEquals(Color.RED, image.getPixel(image.getWidth() / 4, image.getHeight() / 2));

        ShareActivity share = (ShareActivity) AppHost.start(intent);
        // When the share screen is started from a save, its delete button stays gone; the delete
        // test shows it by putting EXTRA_SHOW_DELETE.
        assertEquals(View.GONE, share.findViewById(R.id.btnDelete).getVisibility());
        int[] buttons = {R.id.btnFacebook, R.id.btnInstagram, R.id.btnWhatsapp};
        String[] targets = {ShareView.FB, ShareView.INSTA, ShareView.WHATS_APP};
        for (int i = 0; i < buttons.length; i++) {
            AppHost.click(share.findViewById(buttons[i]));
            Intent sent = AppHost.nextIntent(share);
            assertEquals(targets[i], sent.getPackage());
            assertSentImage(sent);
        }
        AppHost.click(share.findViewById(R.id.btnShare));
        Intent chooser = AppHost.nextIntent(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSentImage(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    private static void assertSentImage(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prilevio.coffeemugphotoframes.provider", uri.getAuthority());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void saveWithoutAFrameDoesNothing() throws Exception {
        FrameEditingActivity editor = FrameEditingActivityTest.openEditor();
        AppHost.click(editor.findViewById(R.id.btnSaveImage));
        assertNull(shadowOf(editor).getNextStartedActivity());
        // The check passes both when the folder was never created and when it exists but is empty.
        assertFalse(folder.exists() && folder.list().length > 0);
    }

    @Test
    public void deleteAsksThenRemovesThePicture() throws Exception {
        File picture = MyWorksActivityTest.savePicture(folder, 1000);
        Intent intent = new Intent(AppHost.app(), ShareActivity.class)
                .putExtra(ShareActivity.EXTRA_IMAGE_LOCATION, picture.getAbsolutePath())
                .putExtra(ShareActivity.EXTRA_SHOW_DELETE, true);
        ShareActivity share = (ShareActivity) AppHost.start(intent);
        AppHost.click(share.findViewById(R.id.btnDelete));
        // The negative button must keep the file; only a second delete confirmed with the positive
        // button removes it and closes the screen.
        AppHost.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(picture.exists());
        AppHost.click(share.findViewById(R.id.btnDelete));
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        assertTrue(share.isFinishing());
    }
}
