package com.prilevio.coffemug.photoframe.frames.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /**
     * The drawable's size in pixels as (width, height), read from its header only.
     */
    public static Pair<Integer, Integer> originalSizeOfImage(Resources resources, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header: no pixels are allocated, and decodeResource returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, drawableId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The largest size with the image's aspect ratio that fits in the view.
     */
    public static Pair<Integer, Integer> getImageViewSizeBasedOnBitmapSize(Pair<Integer, Integer> viewSize,
                                                                          Pair<Integer, Integer> imageSize) {
        // Uses the smaller ratio so both sides fit. For example, view 1080x1920 and image
        // 2000x1000 give min(0.54, 1.92) = 0.54, which is 1080x540.
        float scale = Math.min((float) viewSize.first / imageSize.first, (float) viewSize.second / imageSize.second);
        return new Pair<>(Math.round(imageSize.first * scale), Math.round(imageSize.second * scale));
    }

    /**
     * The sample sizes tried are the powers of this, the only ones that the decoder honours.
     */
    public static int getInSampleSizePower2() {
        return 2;
    }

    /**
     * Decodes the image with the smallest sample size (a power of sampleSizeBase) that brings it
     * within reqWidth x reqHeight. Null when the image cannot be read.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, int sampleSizeBase) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decode(context, uri, options);
            // Example: 4000x3000 into 1000x1000 with base 2 tries 1, 2 and 4, and stops at 4
            // (1000x750). The base must be above 1, or the loop never ends. An unreadable header
            // leaves outWidth at -1, so the loop stops at once.
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > reqWidth || options.outHeight / options.inSampleSize > reqHeight) {
                options.inSampleSize *= sampleSizeBase;
            }
            // The second pass opens a new stream, because the first one was read and closed.
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Closed after each pass. A missing uri throws FileNotFoundException, an IOException, so
        // the caller returns null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
