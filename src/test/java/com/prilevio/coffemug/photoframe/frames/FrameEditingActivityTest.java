/*
 * Tests the frame editor and provides the helpers that FilterTest reuses. The helpers script both
 * photo sources through Robolectric shadows. A gallery URI, or a capture written to the camera's
 * output URI, is returned as the activity result. The crop screen the editor then starts is built,
 * its confirm control clicked and its result handed back, after which the photo shows as the
 * background. The other tests cover the frame strip, where locked frames need a dialog and a
 * landscape frame restarts the editor, plus moving and pinching the photo and the back button.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.FrameEditingActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.HomeActivity;
import com.prilevio.coffemug.photoframe.frames.util.AppConstants;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class FrameEditingActivityTest {
    private FrameEditingActivity editor;

    @Before
    public void setUp() throws Exception {
        // This runs before every test here; callers of the static helpers from other classes, such
        // as FilterTest, call it themselves first.
        AppHost.createProviders();
    }

    static FrameEditingActivity openEditor() throws Exception {
        return (FrameEditingActivity) AppHost.start(new Intent(AppHost.app(), FrameEditingActivity.class));
    }

    /**
     * A photo made by the test: red on the left half, blue on the right.
     */
    static void writePhoto(OutputStream out, int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Blue starts at width / 2. For width 400, columns 200 to 399 are blue; for an odd width
        // such as 401, the blue half gets the extra column.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The stream is closed here, so callers pass a fresh stream and must not use it
        // afterwards.
        out.close();
    }

    static Uri photo(int width, int height) throws Exception {
        // Every call writes the same cache file, so a new photo overwrites the one made before.
        File file = new File(AppHost.app().getCacheDir(), "photo.png");
        writePhoto(new FileOutputStream(file), width, height);
        return Uri.fromFile(file);
    }

    static void awaitPhoto(FrameEditingActivity editor) throws InterruptedException {
        ImageView background = editor.findViewById(R.id.background);
        // This checks only that some drawable is set, not which photo it shows.
        AppHost.await(() -> background.getDrawable() != null);
    }

    /**
     * Picks the photo in the gallery and confirms the crop screen as it opens.
     */
    static Uri pickFromGallery(FrameEditingActivity editor, Uri photo) throws Exception {
        return pickFromGallery(editor, photo, true);
    }

    /**
     * As above; without keepCrop the cropped file is gone before the editor reads it.
     */
    static Uri pickFromGallery(FrameEditingActivity editor, Uri photo, boolean keepCrop) throws Exception {
        AppHost.click(editor.findViewById(R.id.btnPickImage));
        // The negative button of the source dialog chooses the gallery; openCamera uses the
        // positive button for the camera.
        AppHost.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI comes back as the pick's RESULT_OK data, which makes the editor start the
        // crop screen that confirmCrop reads next.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        return confirmCrop(editor, keepCrop);
    }

    static Uri confirmCrop(FrameEditingActivity editor, boolean keepCrop) throws Exception {
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The next started activity must be the crop request, identified by this request code.
        assertEquals(203, crop.requestCode);
        // The cropper is built from the editor's own crop intent and taken through its full setup,
        // so its views exist.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The first child of the content frame is the crop screen's layout; its second child is
        // the control clicked as the confirmation.
        ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        AppHost.click(layout.getChildAt(1));
        Intent result = shadowOf(cropper).getResultIntent();
        Uri cropped = CropImage.getActivityResult(result).getUri();
        // Because of short-circuit evaluation, the cropped file is deleted only when keepCrop is
        // false, and that deletion must then succeed.
        assertTrue(keepCrop || new File(cropped.getPath()).delete());
        // The cropper's own result code and intent are delivered to the editor as the answer to
        // its crop request.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), result);
        return cropped;
    }

    static RecyclerView openStrip(FrameEditingActivity editor, int buttonId) throws InterruptedException {
        RecyclerView strip = editor.findViewById(R.id.listFrame);
        AppHost.await(() -> {
            // The click sits inside the condition, so it is repeated each time AppHost.await
            // checks it, until the strip is visible with more than two rows.
            AppHost.click(editor.findViewById(buttonId));
            return strip.getVisibility() == View.VISIBLE && strip.getChildCount() > 2;
        });
        return strip;
    }

    @Test
    public void galleryPhotoGoesThroughTheCropAndShowsUnderTheFrame() throws Exception {
        editor = openEditor();
        Uri cropped = pickFromGallery(editor, photo(400, 300));
        awaitPhoto(editor);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outWidth and outHeight, so the cropped file's size is read
        // without decoding its pixels.
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(400, size.outWidth);
        assertEquals(300, size.outHeight);
    }

    /**
     * Installs a camera app and asks the editor for a photo from it.
     */
    static ShadowActivity.IntentForResult openCamera(FrameEditingActivity editor) {
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE makes the shadow package manager
        // report a camera app. The helper returns null when the editor starts no activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppHost.click(editor.findViewById(R.id.btnPickImage));
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    @Test
    public void noCameraFileOpensNoCameraAndACancelledCaptureOrCropLeavesNoPhoto() throws Exception {
        editor = openEditor();
        File pictures = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // the capture file cannot be made: a file stands where its folder goes
        assertTrue(pictures.delete() && pictures.createNewFile());
        // With nowhere to create the capture file, the editor starts no camera; the folder is then
        // restored for the captures that follow.
        assertNull(openCamera(editor));
        assertTrue(pictures.delete() && pictures.mkdirs());

        ShadowActivity.IntentForResult capture = openCamera(editor);
        // A cancelled capture leaves no photo, so the filter button still shows
        // image_not_selected.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        AppHost.click(editor.findViewById(R.id.btnFilter));
        assertEquals(editor.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());

        capture = openCamera(editor);
        // An accepted capture with null data still opens the crop screen, and cancelling that crop
        // also leaves no photo.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppHost.click(editor.findViewById(R.id.btnFilter));
        assertEquals(editor.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoGoesThroughTheCropAndShows() throws Exception {
        editor = openEditor();
        ShadowActivity.IntentForResult capture = openCamera(editor);
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.prilevio.coffeemugphotoframes.provider", output.getAuthority());
        // The test acts as the camera: it writes a 300 x 200 photo to the output URI through the
        // content resolver, then reports RESULT_OK.
        writePhoto(editor.getContentResolver().openOutputStream(output), 300, 200);
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        confirmCrop(editor, true);
        awaitPhoto(editor);
    }

    @Test
    public void frameStripBindsFramesAndUnlocksLockedOnesWithAnAd() throws Exception {
        editor = openEditor();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.getRequestedOrientation());
        View content = editor.findViewById(R.id.sticker_view);
        // The editing area's height is read before the strip opens; the frame must fill this
        // height.
        int measuredHeight = content.getHeight();
        RecyclerView strip = openStrip(editor, R.id.btnFrame);
        AppHost.click(strip.findViewHolderForAdapterPosition(0).itemView);
        ImageView frame = editor.findViewById(R.id.foreground);
        // Both the drawable and a positive width are awaited, because the frame's size is set
        // after it loads.
        AppHost.await(() -> frame.getDrawable() != null && frame.getLayoutParams().width > 0);
        // the portrait frame, fitted to the measured space: 3 x 4 and as tall as that space
        assertEquals(measuredHeight, frame.getLayoutParams().height, 1);
        // For a measured height of 800, the width must be 800 * 3 / 4 = 600; the 1 px tolerance
        // allows for rounding.
        assertEquals(frame.getLayoutParams().height * 3 / 4.0, frame.getLayoutParams().width, 1);
        assertEquals(frame.getLayoutParams().width, content.getLayoutParams().width);

        strip = openStrip(editor, R.id.btnFrame);
        AppHost.click(strip.findViewHolderForAdapterPosition(2).itemView);
        // Tapping the locked frame at position 2 keeps frame_1 selected until the dialog's
        // positive button is pressed; then frame_3 is selected and the editor stays open.
        assertEquals(R.drawable.frame_1, AppConstants.SELECTED_FRAME.getDrawableId());
        AppHost.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.drawable.frame_3, AppConstants.SELECTED_FRAME.getDrawableId());
        assertFalse(editor.isFinishing());

        // a landscape frame restarts the screen in landscape
        strip = openStrip(editor, R.id.btnFrame);
        AppHost.click(strip.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(editor.isFinishing());
        // Choosing frame_2 at position 1 finishes the editor. AppHost.next gives the new instance,
        // which must request landscape.
        FrameEditingActivity restarted = AppHost.next(editor);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, restarted.getRequestedOrientation());
        assertEquals(R.drawable.frame_2, AppConstants.SELECTED_FRAME.getDrawableId());
    }

    @Test
    public void photoMovesAndPinchesAndATouchHidesTheStrip() throws Exception {
        editor = openEditor();
        RecyclerView strip = openStrip(editor, R.id.btnFrame);
        ImageView photo = editor.findViewById(R.id.background);
        long now = SystemClock.uptimeMillis();
        // A single finger moving from (10, 10) to (30, 40) must translate the photo by 20 and 30.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 40, 0));
        assertEquals(20, photo.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationY(), 0.01);
        // The second pointer goes down 50 px from the first, then moves to 100 px away, so the
        // pinch scales the photo by 100 / 50 = 2. The action carries pointer index 1 in its index
        // bits.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100));
        assertEquals(2, photo.getScaleX(), 0.01);
        // Touching the photo also hides the strip that was open.
        AppHost.await(() -> strip.getVisibility() == View.GONE);
    }

    private static MotionEvent twoFingers(int action, float distance) {
        // Two pointers with ids 0 and 1. The first stays at (30, 40), and the second is placed
        // distance px to its right on the same row.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 30;
        coords[0].y = 40;
        coords[1].x = 30 + distance;
        coords[1].y = 40;
        long now = SystemClock.uptimeMillis();
        // Pointer count 2 and x and y precision 1; the meta state, button state, edge flags,
        // device, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void backHidesTheOpenStripThenGoesHome() throws Exception {
        editor = openEditor();
        RecyclerView strip = openStrip(editor, R.id.btnFrame);
        // The first back press only hides the strip and starts nothing.
        editor.onBackPressed();
        AppHost.await(() -> strip.getVisibility() == View.GONE);
        assertNull(shadowOf(editor).getNextStartedActivity());
        // The second back press starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        editor.onBackPressed();
        Intent home = AppHost.nextIntent(editor);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
