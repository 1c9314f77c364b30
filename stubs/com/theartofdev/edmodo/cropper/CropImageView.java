/*
 * Replaces the image cropper library (not served here) with the members this app calls: a crop
 * screen that shows the picked image, lets a drag choose the part to keep (the whole image until
 * then), and returns the cropped image as a new file in the app's cache.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image whole; a drag marks the rectangle to keep.
 */
public class CropImageView extends ImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint paint = new Paint();
    private final Guidelines guidelines;
    private Bitmap bitmap;
    private RectF cropRect;
    private boolean touching;
    private float downX;
    private float downY;

    public CropImageView(Context context, Guidelines guidelines) {
        super(context);
        this.guidelines = guidelines;
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        cropRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * The part of the image inside the crop rectangle.
     */
    public Bitmap getCroppedImage() {
        Rect r = new Rect();
        cropRect.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.width() == 0 || r.height() == 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        point[0] -= getPaddingLeft();
        point[1] -= getPaddingTop();
        toImage.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = point[0];
            downY = point[1];
            touching = true;
        } else {
            // Every drag draws a new rectangle from where it went down, so a tap leaves it empty;
            // the library's window is resized by its edges and corners instead.
            cropRect.set(Math.min(downX, point[0]), Math.min(downY, point[1]),
                    Math.max(downX, point[0]), Math.max(downY, point[1]));
            touching = event.getActionMasked() == MotionEvent.ACTION_MOVE;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF r = new RectF();
        getImageMatrix().mapRect(r, cropRect);
        r.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(r, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, paint);
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
        }
    }
}
