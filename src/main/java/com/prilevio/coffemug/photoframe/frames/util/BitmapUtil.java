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
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, drawableId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * The largest size with the image's aspect ratio that fits in the view.
     */
    public static Pair<Integer, Integer> getImageViewSizeBasedOnBitmapSize(Pair<Integer, Integer> viewSize,
                                                                          Pair<Integer, Integer> imageSize) {
        float scale = Math.min((float) viewSize.first / imageSize.first, (float) viewSize.second / imageSize.second);
        return new Pair<>(Math.round(imageSize.first * scale), Math.round(imageSize.second * scale));
    }

    public static boolean getInSampleSizePower2() {
        return true;
    }

    /**
     * Decodes the image with the smallest sample size that brings it within reqWidth x reqHeight;
     * with powerOfTwo that sample size is a power of two. Null when the image cannot be read.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int reqWidth, int reqHeight, boolean powerOfTwo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decode(context, uri, options);
            int sampleSize = 1;
            if (powerOfTwo) {
                while (options.outWidth / sampleSize > reqWidth || options.outHeight / sampleSize > reqHeight) {
                    sampleSize *= 2;
                }
            } else {
                sampleSize = Math.max(1, (int) Math.ceil(Math.max(
                        (double) options.outWidth / reqWidth, (double) options.outHeight / reqHeight)));
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
