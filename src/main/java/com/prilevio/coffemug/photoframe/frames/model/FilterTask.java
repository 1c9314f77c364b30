/*
 * Builds one small preview per filter for a chosen image and applies a single chosen filter to a
 * larger decode of the same image. loadFilteredPreviews starts a worker thread that rebuilds the
 * shared static list of 51 filter frames, recycling the bitmaps of the previous run, then decodes
 * the image at 280 pixels wide and stores each filtered result on its frame. Callers poll
 * isFIlteredPreviewLoaded before reading getFilterList. getFilteredBitmap shares the one GPUImage
 * engine with the preview build, so both take the instance lock. Filter index i, its name in
 * FILTER_NAMES and case i of getFilter must stay aligned.
 */
package com.prilevio.coffemug.photoframe.frames.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.prilevio.coffemug.photoframe.frames.application.GlobalApplication;
import com.prilevio.coffemug.photoframe.frames.model.pojo.Frame;
import com.prilevio.coffemug.photoframe.frames.util.AppSharedUtil;
import com.prilevio.coffemug.photoframe.frames.util.BitmapUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCGAColorspaceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class FilterTask extends ObservableTask<FilterTask.Listener> {

    public interface Listener {

    }

    /**
     * Every bitmap left in this map is recycled and the map emptied at the start of each preview
     * rebuild.
     */
    private HashMap<Integer, Bitmap> mHashMap;
    /**
     * Static, so every task instance and any caller of getFilterList share the same list and its
     * bitmaps.
     */
    public static List<Frame> mFilterList;

    /**
     * Created lazily by whichever of the two filtering paths runs first; its current filter is
     * replaced on each use.
     */
    private GPUImage mGpuImage;

    /**
     * False while a rebuild runs or after a failed decode; set true only once every frame has its
     * preview.
     */
    private boolean mFIlteredPreviewLoaded = false;

    private Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Holds exactly 51 names; the name at index i labels the filter built by case i of getFilter.
     */
    public final static String[] FILTER_NAMES = new String[]{"None", "Contrast", "Gamma", "Invert"
            , "Pixelation", "Hue", "Brightness", "B&W", "Sepia", "Sharpen", "Sobel",
            "Thresh", "Three", "Emboss", "Poster", "Group"
    ,"Saturation", "Exposure" , "Shadow", "Monochrome", "Opacity", "RGB", "White Balance",
            "Vignette", "Luminance", "Gaussian", "Crosshatch", "Box", "CGA", "Dilation"
    , "Kuwahara", "RGB Dilation", "Sketch", "Toon", "Smooth Toon", "Bulge", "Glass",
            "Haze", "Laplacian", "Non", "Sphere", "Swirl", "Weak Pixel", "False", "Balance",
    "Level", "Halftone", "Bilateral", "Transform", "Solarize", "Vibrance"};

    private AppSharedUtil mAppSharedUtil = GlobalApplication.getInstance().getAppSharedPref();
    /**
     * The application context, so the task holds no reference to an activity.
     */
    private Context context = GlobalApplication.getInstance();

    public FilterTask() {
    }

    public void loadFilteredPreviews(final Uri imageUri) {

        // Picasso's blocking get below and the GPU filtering must not run on the main thread, so
        // the whole rebuild runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The preview list is shared by every task, so one rebuild runs at a time.
                synchronized (FilterTask.class) {
                    FilterTask.this.loadFilteredImages(imageUri);
                }
            }
        }).start();
    }

    /**
     * Synchronized with getFilteredBitmap, which shares the filter engine.
     */
    private synchronized void loadFilteredImages(Uri imageUri) {
        mFIlteredPreviewLoaded = false;

        // On the first run the map is created; on later runs each stored bitmap is recycled, and
        // any failure while recycling one is swallowed so the rest are still processed.
        if (mHashMap == null) {
            mHashMap = new HashMap<>();
        } else {
            for (Integer id : mHashMap.keySet()) {
                try {
                    Bitmap bitmap = mHashMap.get(id);
                    bitmap.recycle();
                } catch (Exception | OutOfMemoryError e) {
                }
            }
            mHashMap.clear();
        }

        // The list is built once; later runs keep the same frame objects and only replace their
        // bitmaps.
        if (mFilterList == null || mFilterList.size() == 0) {
            mFilterList = new ArrayList<>();
            // 51 matches the name count and the getFilter cases 0 to 50; a filter added in one
            // place needs the other two as well.
            for (int i = 0; i < 51; i++) {
                Frame frame = new Frame();
                frame.setId(i);
                // The drawable id doubles as the filter index that getFilter and getFilterName
                // take.
                frame.setDrawableId(i);
                frame.setLocked(false);
                frame.setType(Frame.TYPE_FILTER);
                frame.setName(FilterTask.getFilterName(i));
                mFilterList.add(frame);
            }
        } else {
            // Recycles the previews from the previous run, including the unfiltered one held by
            // frame 0; a frame with no bitmap yet throws, which the empty catch absorbs.
            for (Frame frame : mFilterList) {
                try {
                    Bitmap bitmap = frame.getBitmap();
                    bitmap.recycle();
                } catch (Exception e) {
                }
            }
        }

        if (mGpuImage == null) {
            mGpuImage = new GPUImage(context.getApplicationContext());
            mGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }

        Bitmap previewBitmap = null;
        try {
            // A width of 280 with height 0 keeps the aspect ratio, so a 1120 x 840 image gives a
            // 280 x 210 preview.
            previewBitmap = Picasso.get().load(imageUri).resize(280,0).get();
        } catch (Exception e) {
            // An image that cannot be read gets no previews, and the flag stays false.
            return;
        }

        // Frame 0 stores the decoded preview as is, since getFilter(0) gives no filter; every
        // other frame gets a separately filtered result.
        for (Frame frame : mFilterList) {
            if (frame.getDrawableId() == 0) {
                frame.setBitmap(previewBitmap);
                continue;
            }

            // Setting the filter and reading the result are two steps on the shared engine, which
            // is why getFilteredBitmap takes the same lock.
            mGpuImage.setFilter(getFilter(frame.getDrawableId()));
            frame.setBitmap(mGpuImage.getBitmapWithFilterApplied(previewBitmap));
        }

        // The list always holds 51 entries by here, so the flag ends up true.
        if (mFilterList.size() > 0) {
            mFIlteredPreviewLoaded = true;
        }

    }

    public boolean isFIlteredPreviewLoaded() {
        return mFIlteredPreviewLoaded;
    }

    /**
     * Returns the shared static list itself, so its frames and bitmaps change when a later rebuild
     * runs.
     */
    public List<Frame> getFilterList() {
        return mFilterList;
    }

    /**
     * Decodes the chosen image at up to 512 x 512 and applies the frame's filter; index 0 returns
     * the decoded image unfiltered, and an image that cannot be read gives null.
     */
    public synchronized Bitmap getFilteredBitmap(Frame frame, Uri selectedImageUri) {

        // Index 0 and a failed decode both return here before the engine is touched.
        Bitmap source = BitmapUtil.decodeBitmapFromUri(context, selectedImageUri, 512, 512, BitmapUtil.getInSampleSizePower2());
        if (frame.getDrawableId() == 0 || source == null)
            return source;

        // Same lazy setup as the preview path, so whichever runs first creates the engine with
        // CENTER_INSIDE scaling.
        if (mGpuImage == null) {
            mGpuImage = new GPUImage(context.getApplicationContext());
            mGpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }

        mGpuImage.setFilter(getFilter(frame.getDrawableId()));
        return mGpuImage.getBitmapWithFilterApplied(source);
    }

    /**
     * Maps a filter index to a new filter instance; index 0 and any index outside 0 to 50 return
     * null, and both callers skip index 0 so the engine is never handed null from them.
     */
    public static GPUImageFilter getFilter(int index) {
        GPUImageFilter filter = null;

        switch (index) {
            case 0:
                filter = null;
                break;
            case 1:
                filter = new GPUImageContrastFilter(2.0f);
                break;
            case 2:
                filter = new GPUImageGammaFilter(2.0f);
                break;
            case 3:
                filter = new GPUImageColorInvertFilter();
                break;
            case 4:
                filter = new GPUImagePixelationFilter();
                break;
            case 5:
                filter = new GPUImageHueFilter(90.0F);
                break;
            case 6:
                filter = new GPUImageBrightnessFilter(0.39f);
                break;
            case 7:
                filter = new GPUImageGrayscaleFilter();
                break;
            case 8:
                filter = new GPUImageSepiaToneFilter();
                break;
            case 9:
                filter = new GPUImageSharpenFilter();
                break;
            case 10:
                filter = new GPUImageSobelEdgeDetectionFilter();
                break;
            case 11:
                filter = new GPUImageThresholdEdgeDetectionFilter();
                break;
            case 12:
                filter = new GPUImage3x3ConvolutionFilter();
                break;
            case 13:
                filter = new GPUImageEmbossFilter();
                break;
            case 14:
                filter = new GPUImagePosterizeFilter();
                break;
            case 15:
                // Combines three filters in one group; with the library's filter group they run
                // one after another in list order on each image.
                filter = new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter()
                        , new GPUImageDirectionalSobelEdgeDetectionFilter(),new GPUImageGrayscaleFilter()));
                break;
            case 16:
                filter = new GPUImageSaturationFilter(1.0f);
                break;
            case 17:
                filter = new GPUImageExposureFilter(0.0f);
                break;
            case 18:
                filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                break;
            case 19:
                filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                break;
            case 20:
                filter = new GPUImageOpacityFilter(1.0f);
                break;
            case 21:
                filter = new GPUImageRGBFilter(1.0f,1.0f,1.0f);
                break;
            case 22:
                filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                break;
            case 23:
                filter = new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
                        new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                break;
            case 24:
                filter = new GPUImageLuminanceThresholdFilter(0.5f);
                break;
            case 25:
                filter = new GPUImageGaussianBlurFilter();
                break;
            case 26:
                filter = new GPUImageCrosshatchFilter();
                break;
            case 27:
                filter = new GPUImageBoxBlurFilter();
                break;
            case 28:
                filter = new GPUImageCGAColorspaceFilter();
                break;
            case 29:
                filter = new GPUImageDilationFilter();
                break;
            case 30:
                filter = new GPUImageKuwaharaFilter();
                break;
            case 31:
                filter = new GPUImageRGBDilationFilter();
                break;
            case 32:
                filter = new GPUImageSketchFilter();
                break;
            case 33:
                filter = new GPUImageToonFilter();
                break;
            case 34:
                filter = new GPUImageSmoothToonFilter();
                break;
            case 35:
                filter = new GPUImageBulgeDistortionFilter();
                break;
            case 36:
                filter = new GPUImageGlassSphereFilter();
                break;
            case 37:
                filter = new GPUImageHazeFilter();
                break;
            case 38:
                filter = new GPUImageLaplacianFilter();
                break;
            case 39:
                filter = new GPUImageNonMaximumSuppressionFilter();
                break;
            case 40:
                filter = new GPUImageSphereRefractionFilter();
                break;
            case 41:
                filter = new GPUImageSwirlFilter();
                break;
            case 42:
                filter = new GPUImageWeakPixelInclusionFilter();
                break;
            case 43:
                filter = new GPUImageFalseColorFilter();
                break;
            case 44:
                filter = new GPUImageColorBalanceFilter();
                break;
            case 45:
                filter = new GPUImageLevelsFilter();
                break;
            case 46:
                filter = new GPUImageHalftoneFilter();
                break;
            case 47:
                filter = new GPUImageBilateralBlurFilter();
                break;
            case 48:
                filter = new GPUImageTransformFilter();
                break;
            case 49:
                filter = new GPUImageSolarizeFilter();
                break;
            case 50:
                filter = new GPUImageVibranceFilter();
                break;

            default:
                break;
        }
        return filter;
    }
    /**
     * Throws ArrayIndexOutOfBoundsException for a position outside 0 to 50.
     */
    public static String getFilterName(int position) {
        return FILTER_NAMES[position];
    }

}
