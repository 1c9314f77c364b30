/*
 * Runs the photo-frame editor screen: it picks a screen orientation, builds the editing view and
 * the frame, filter and save tasks, and reacts to their callbacks. An image comes from the gallery
 * or the camera, always passes through a crop screen, and the cropped URI is both shown and used
 * to build filter previews. Frames, stickers and filters chosen in the view are applied at once
 * or, for locked frames and some sticker positions, held behind a rewarded-ad dialog whose
 * callbacks finish the same step. Static fields here and on AppConstants carry the chosen frame
 * and sticker across the ad flow and across a restart of this activity. Saving writes the view's
 * image content to a timestamped file and then opens the share screen.
 */
package com.prilevio.coffemug.photoframe.frames.controller.activity;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.ad.AdmobRewardAdController;
import com.prilevio.coffemug.photoframe.frames.controller.common.BaseActivity;
import com.prilevio.coffemug.photoframe.frames.controller.fragment.StickerBottomSheetFragment;
import com.prilevio.coffemug.photoframe.frames.controller.fragment.TextEditingFragment;
import com.prilevio.coffemug.photoframe.frames.model.FilterTask;
import com.prilevio.coffemug.photoframe.frames.model.FrameEditingTask;
import com.prilevio.coffemug.photoframe.frames.model.FrameTask;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.purchase.Prefs;
import com.prilevio.coffemug.photoframe.frames.util.AppConstants;
import com.prilevio.coffemug.photoframe.frames.util.BitmapUtil;
import com.prilevio.coffemug.photoframe.frames.util.Utils;
import com.prilevio.coffemug.photoframe.frames.view.common.DialogViewMvc;
import com.prilevio.coffemug.photoframe.frames.view.dialog.AppSettingsDialog;
import com.prilevio.coffemug.photoframe.frames.view.dialog.ImagePickerDialog;
import com.prilevio.coffemug.photoframe.frames.view.dialog.WatchAdDialog;
import com.prilevio.coffemug.photoframe.frames.view.screen.frame_editing.FrameEditingView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.TextEntity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FrameEditingActivity extends BaseActivity implements
        StickerBottomSheetFragment.Listener,
        FrameEditingView.Listener,
        FrameEditingTask.Listener,
        FrameTask.Listener,
        ImagePickerDialog.Listener,
        AdmobRewardAdController.OnRewardedAdListener,
        WatchAdDialog.Listener,
        AppSettingsDialog.Listener,
        TextEditingFragment.Listener {
      /**
       * Says which reward the watch-ad dialog is for, "sticker" or "frame"; it is set each time
       * that dialog opens and passed to the ad controller in onWatchMenuClicked.
       */
      String type="";
    /**
     * The last sticker clicked, kept so onStickerRewarded can add the same sticker after the ad
     * pays out; being static they outlive this instance, and every click overwrites them.
     */
    public static int stickerId, stickerPosition;
    private FrameEditingView mFrameEditingView;
    private FrameEditingTask mFrameEditingTask;
    private FrameTask mFrameTask;
    private FilterTask mFilterTask;

    /**
     * At most one dialog is tracked: every opener dismisses the previous one before replacing this
     * reference, and onDestroy releases the last one.
     */
    private DialogViewMvc mDialogViewMvc;

    /**
     * The cropped image now in the editor; it stays null until a crop returns, which is how filter
     * taps and the filter menu know no image is picked.
     */
    private Uri mImageUri;
    // The picked or captured image on its way to the crop; mImageUri changes only when a crop
    // comes back.
    private Uri mPickedImageUri;
    /**
     * Portrait by default; onCreate overwrites it, and frame selection compares each frame's shape
     * against it when orientation follows the frame.
     */
    private int mCurrentOrientationMode =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fixed portrait or landscape setting wins; otherwise the selected frame's natural size
        // decides. The comparison is strict, so sizes 400 and 600 give portrait, while 500 and 500
        // (a square) give landscape.
        if (getResources().getInteger(R.integer.orientation_mode) ==
                getResources().getInteger(R.integer.portrait_mode)) {

            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        } else if (getResources().getInteger(R.integer.orientation_mode) ==
                getResources().getInteger(R.integer.landscape_mode)) {

            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        } else {
            if (AppConstants.SELECTED_FRAME != null) {
                Pair<Integer, Integer> size = BitmapUtil
                        .originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());
                if (size.first < size.second) {
                    mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else {
                // With no frame selected yet, portrait is the fallback.
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }

        }
        setRequestedOrientation(mCurrentOrientationMode);

        mFrameEditingView = getControllerCompositionRoot().getViewMvcFactory()
                .getFrameEditingView(null,
                        getControllerCompositionRoot().getAdapterFactory());

        mFrameEditingTask = new FrameEditingTask();
        // FrameTask gets this activity as its listener at construction, while FrameEditingTask is
        // only registered in onStart.
        mFrameTask = new FrameTask(this);
        mFilterTask =new FilterTask();

        setContentView(mFrameEditingView.getRootView());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled or failed result, including a canceled crop, is ignored and the previous
        // image stays.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 2 = gallery, 1 = camera
        if (2 == requestCode) {
            // Only the gallery result carries the URI in its data; for the camera, mPickedImageUri
            // was already set before launch, because the photo is written straight to that URI.
            mPickedImageUri = data.getData();
        }

        if (1 == requestCode ||
                2 == requestCode) {

            // Both sources go through cropping; the crop result comes back here under CropImage's
            // request code.
            openCropIntent();

        } else if (CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE == requestCode) {

            // The URI is stored before the previews start, since filter taps later read mImageUri;
            // the view first shows the unfiltered crop.
            mImageUri = CropImage.getActivityResult(data).getUri();
            mFilterTask.loadFilteredPreviews(mImageUri);
            mFrameEditingView.bindImage(mImageUri);


        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart and removal in onStop mean callbacks arrive only while the
        // screen is visible; frames are reloaded on every start.
        mFrameEditingView.registerListener(this);
        mFrameEditingTask.registerListener(this);

        mFrameTask.loadFrames();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFrameEditingView.unregisterListener(this);
        mFrameEditingTask.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The view decides whether back leaves the editor. When it does, HomeActivity is started
        // with CLEAR_TOP, which removes activities above an existing HomeActivity in the task;
        // super is never called, so a false answer keeps the user here.
        if (mFrameEditingView.onBackPressed()) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Copies the stickers typed array into resource ids in order; an entry that is not a resource
     * gives 0. The TypedArray is recycled after copying, because only the plain ints are kept.
     */
    private int[] getStickers() {
        TypedArray imgs = getContext().getResources().obtainTypedArray(R.array.stickers);
        final int length = imgs.length();
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            ids[i] = imgs.getResourceId(i, 0);
        }
        imgs.recycle();
        return ids;
    }

    @Override
    public void onStickerItemClicked(int  id,int position) {
        // Saved before any check so that a later reward can add this same sticker.
        FrameEditingActivity.stickerId=id;
        FrameEditingActivity.stickerPosition=position;
        Prefs prefs=new Prefs(getContext());
        // Non-zero premium adds any sticker at once. Otherwise a position already in
        // Utils.stickerList (earned by an earlier reward) is added, positions divisible by 4 open
        // the ad dialog, and the rest are free: position 8 not yet earned opens the dialog,
        // position 5 is added.
        if(prefs.getPremium()!=0){

            mFrameEditingView.addSticker(
                    new DrawableSticker(ContextCompat.getDrawable(getContext(), id)));
            return;
        }
        for (int i=0; i<Utils.stickerList.size(); i++){
            if(Utils.stickerList.get(i)==position) {
                mFrameEditingView.addSticker(
                        new DrawableSticker(ContextCompat.getDrawable(getContext(), id)));
                return;
            }
        }
if(position%4==0){
    if (mDialogViewMvc != null) {
        mDialogViewMvc.dismissDialog();
    }

    mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
    mDialogViewMvc.openDialog(null);
    type="sticker";
}
else {
    mFrameEditingView.addSticker(
            new DrawableSticker(ContextCompat.getDrawable(getContext(), id)));
}




    }

    @Override
    public void onStickerPickMenuClicked() {
        // The bottom sheet is built with a freshly read id array on each tap.
        StickerBottomSheetFragment
                .getInstance(getStickers())
                .show(getSupportFragmentManager(), "_tag_sticker_bottom_nav_");
    }

    @Override
    public void onImagePickMenuClicked() {
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getImagePickerDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onSaveMenuClicked() {
        // With no frame selected there is nothing to save; otherwise this leads into the save
        // path, which on newer API levels asks for no permission.
        if (AppConstants.SELECTED_FRAME == null) {
            return;
        }
        requesetStorageWritePermission();
    }

    @Override
    public void onFrameItemSelected(Frame frame, int position) {

        // Filter items are not frames: they repaint the current image off the main thread
        // and never change the selected frame. Without a picked image they do nothing.
        if (frame.getType() == Frame.TYPE_FILTER) {
            if (mImageUri != null) {
                // The filter is applied in the background to the current mImageUri, and
                // onPostExecute binds the result on the main thread.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        return mFilterTask.getFilteredBitmap(frame, mImageUri);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        mFrameEditingView.bindImage(bitmap);
                    }
                }.execute();
            }
            return;
        }

        //set current selected frame to temporary frame
        AppConstants.TEMP_FRAME = frame;

        // A locked frame stays only in TEMP_FRAME, so onRewarded and onAdClosed can apply it after
        // the ad; the selected frame is untouched until then.
        if (AppConstants.TEMP_FRAME.isLocked()) {
            //show dialog to unlock this frame

            if (mDialogViewMvc != null) {
                mDialogViewMvc.dismissDialog();
            }

            mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
            mDialogViewMvc.openDialog(null);
            type="frame";


        } else {

            // An unlocked frame becomes the selected one at once, before the orientation check, so
            // a restart picks it up.
            AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;

            // A fixed orientation setting binds directly. Otherwise the frame's shape is compared
            // with the current orientation, by the same rule as onCreate: on a portrait screen, a
            // frame sized 800 and 600 needs landscape and forces a restart.
            if (getResources().getInteger(R.integer.orientation_mode) ==
                    getResources().getInteger(R.integer.portrait_mode) ||
                    getResources().getInteger(R.integer.orientation_mode) ==
                            getResources().getInteger(R.integer.landscape_mode)) {

                mFrameEditingView.bindFrame(frame.getDrawableId());

            } else {
                Pair<Integer, Integer> size = BitmapUtil
                        .originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());

                int adjustedOrientationMode;
                if (size.first < size.second) {
                    adjustedOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    adjustedOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }

                if (mCurrentOrientationMode == adjustedOrientationMode) {
                    mFrameEditingView.bindFrame(frame.getDrawableId());
                } else {
                    // The new instance's onCreate reads the static SELECTED_FRAME to choose its
                    // orientation, so the chosen frame survives the restart.
                    finish();
                    startActivity(new Intent(getApplicationContext(), FrameEditingActivity.class));
                }
            }


        }


    }

    @Override
    public void onAddTextMenuClicked(TextEntity textEntity) {


        // The fragment reports the rendered text back through onAddTextBitmap.
        TextEditingFragment.show(getSupportFragmentManager(), textEntity);
    }

    @Override
    public void onFilterMenuClicked() {
        // Three cases: previews ready shows the filters in the same list the frames use; no image
        // shows image_not_selected; an image whose previews are still loading shows please_wait.
        if (mFilterTask.isFIlteredPreviewLoaded()) {
            mFrameEditingView.bindFrames(mFilterTask.getFilterList());
        } else if (mImageUri == null) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFrameMenuClicked() {

        // If frames are not loaded yet, the tap does nothing.
        if (mFrameTask.isFramesLoaded()) {
            mFrameEditingView.bindFrames(mFrameTask.getFrameList());
        }
    }

    private void requesetStorageWritePermission() {
        // From TIRAMISU on, no runtime permission is requested and the file goes into an app-named
        // folder in the public DCIM directory; errors from mkdirs and createNewFile are dropped,
        // and saveFile runs either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            File folder = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    getResources().getString(R.string.app_name));
            try {
                folder.mkdirs();
            } catch (Exception e) {
            }
            // Name is folder, separator, current millis and the saved_image_format string, so
            // millis 12345 gives the file 12345 followed by that format text.
            File file = new File(folder + File.separator + System.currentTimeMillis() + getResources().getString(R.string.saved_image_format));
            try {
                file.createNewFile();

            } catch (Exception e) {
            }
            mFrameEditingTask.saveFile(file, mFrameEditingView.getImageContent());
        } else {

            // Below TIRAMISU, the write permission is requested first and the file goes into the
            // app-specific external DCIM directory instead.
            Dexter.withActivity(this)
                    .withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {

                            File folder = new File(
                                    getExternalFilesDir(Environment.DIRECTORY_DCIM),
                                    getString(R.string.app_name));
                            try {
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            File file = new File(folder + File.separator + System.currentTimeMillis() + getString(R.string.saved_image_format));
                            try {
                                // Saving happens only when createNewFile reports a new file, so a
                                // name that already exists skips the save.
                                if (file.createNewFile()) {
                                    mFrameEditingTask.saveFile(file, mFrameEditingView.getImageContent());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Only a permanent denial opens the settings dialog; a plain denial
                            // does nothing, and the user can tap save again.
                            if (response.isPermanentlyDenied()) {
                                openAppSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continuing without a rationale lets the system prompt appear again.
                            token.continuePermissionRequest();
                        }
                    })
                    .onSameThread()
                    .check();

        }


    }

    private void requestCameraPermission() {
        // From TIRAMISU on, the camera opens with no permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dispatchTakePictureIntent();
        } else {
            Dexter.withActivity(this)
                    .withPermissions(android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // The two checks are independent: the camera opens only when both
                            // permissions are granted, and a permanent denial of either one opens
                            // the settings dialog, so a plain partial denial does neither.
                            if (report.areAllPermissionsGranted()) {
                                dispatchTakePictureIntent();
                            }

                            if (report.isAnyPermissionPermanentlyDenied()) {
                                openAppSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .onSameThread()
                    .check();
        }
    }

    private void requestStorageReadPermission() {
        // Same split as the camera: newer API levels open the gallery directly, older ones need
        // the read permission first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e("requestStorage ", "glary");
            openGalleryIntent();
        } else {


            Dexter.withActivity(this)
                    .withPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            openGalleryIntent();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            if (response.isPermanentlyDenied()) {
                                openAppSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .onSameThread()
                    .check();
        }


    }

    @Override
    public void onFileSaved(File file) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        // The share screen gets the saved file's absolute path as an extra.
        intent.putExtra(ShareActivity.EXTRA_IMAGE_LOCATION, file.getAbsolutePath());
        startActivity(intent);

    }

    @Override
    public void onCameraMenuClicked() {
        requestCameraPermission();
    }

    @Override
    public void onGalleryMenuClicked() {
        requestStorageReadPermission();
    }

    private void openCropIntent() {

        // The crop source is mPickedImageUri, set by the gallery result or by the camera setup;
        // rotation and a free aspect ratio are allowed.
        CropImage
                .activity(mPickedImageUri)
                .setAllowRotation(true)
                .setAutoZoomEnabled(true)
                .setFixAspectRatio(false)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);

    }


    private void openGalleryIntent() {
        // Request code 2 is the gallery branch in onActivityResult.
        Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK);
        choosePhotoIntent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(choosePhotoIntent, 2);
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take pictures, nothing happens and no message is shown.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                photoFile.getAbsolutePath();
                // The authority string has to match the FileProvider declared for the app, or
                // getUriForFile throws. If file creation fails, the camera is not opened.
                mPickedImageUri = FileProvider.getUriForFile(getContext(), "com.prilevio.coffeemugphotoframes.provider", photoFile);
            } catch (IOException e) {
                Log.e("TakePicture", e.getMessage());
                return;
            }
            // EXTRA_OUTPUT makes the camera app write the full image to this URI, which is why the
            // camera result needs nothing from its data.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPickedImageUri);

            // On Lollipop and older, the ClipData and grant flags give the camera app read and
            // write access to the content URI.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                takePictureIntent.setClipData(ClipData.newRawUri("", mPickedImageUri));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(takePictureIntent, 1);

        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds generated characters between prefix and suffix, so two captures in
        // the same second still get distinct files.
        return File.createTempFile(
                imageFileName,  /* prefix */
                getResources().getString(R.string.saved_image_format),         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Frames are fetched from the task when the frame menu is tapped, so these callbacks do
     * nothing.
     */
    @Override
    public void onFramesLoaded(List<Frame> frames) {

    }

    @Override
    public void onFramesEmpty() {

    }

    @Override
    public void onStickerRewarded() {

        // Only positions divisible by 4 are ever gated, so only they are recorded; recording the
        // position lets later clicks on it skip the ad.
        if(FrameEditingActivity.stickerPosition%4==0) {
            mFrameEditingView.addSticker(
                    new DrawableSticker(ContextCompat.getDrawable(getContext(), FrameEditingActivity.stickerId)));
            Utils.stickerList.add( FrameEditingActivity.stickerPosition);
        }
    }

    @Override
    public void onRewarded() {
        Log.e("onRewarded: ", "1111111111" );
        // Unlocking changes the Frame object itself, so any list holding the same object sees it
        // unlocked; onAdClosed then applies it.
        if (AppConstants.TEMP_FRAME == null) {
            return;
        }
        AppConstants.TEMP_FRAME.setLocked(false);
        onAdClosed();

    }

    public void onAdClosed() {
        // Closing an ad without a reward leaves TEMP_FRAME locked, and nothing changes; otherwise
        // this repeats the select-and-orientation logic of onFrameItemSelected.
        if (AppConstants.TEMP_FRAME != null && !AppConstants.TEMP_FRAME.isLocked()) {
            AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;

            if (getResources().getInteger(R.integer.orientation_mode) ==
                    getResources().getInteger(R.integer.portrait_mode) ||
                    getResources().getInteger(R.integer.orientation_mode) ==
                            getResources().getInteger(R.integer.landscape_mode)) {

                mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());

            } else {
                Pair<Integer, Integer> size = BitmapUtil
                        .originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());

                int adjustedOrientationMode;
                if (size.first < size.second) {
                    adjustedOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else {
                    adjustedOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }

                if (mCurrentOrientationMode == adjustedOrientationMode) {
                    mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
                } else {
                    finish();
                    startActivity(new Intent(getApplicationContext(), FrameEditingActivity.class));
                }
            }


        }
    }

    @Override
    public void onWatchMenuClicked() {


        // A new controller is made on each tap and gets type, set when the dialog opened, with the
        // ad ids.
        new AdmobRewardAdController().RewardAd(this,this,StartActivity.adIds,type);


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the view first and then through normal dispatch; the view's result
        // is not used.
        mFrameEditingView.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onGlobalLayoutFinished() {
        // Rebinds the selected frame; nothing happens while none is selected.
        if (AppConstants.SELECTED_FRAME != null) {
            mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
        }
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written out literally, so it must match the installed application id
        // for this settings page to open.
        Uri uri = Uri.fromParts("package", "com.prilevio.coffeemugphotoframes", null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openAppSettingsDialog() {
        // Same one-dialog rule as the other openers.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }

        mDialogViewMvc = getControllerCompositionRoot()
                .getDialogFactory()
                .getAppSettingsDialog(this);

        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onAddTextBitmap(Bitmap resource, TextEntity textEntity, boolean replace) {
        // The rendered text bitmap becomes a sticker that keeps its TextEntity, so it can be
        // edited again; replace chooses between swapping the current sticker and adding a new one.
        TextDrawableSticker sticker = new TextDrawableSticker(new BitmapDrawable(getResources(), resource));
        sticker.setTextEntity(textEntity);
        if (replace) {
            mFrameEditingView.replaceSticker(sticker);
        } else {
            mFrameEditingView.addSticker(sticker);
        }
    }
}
