/*
 * Applies drag and pinch to the view it is attached to by changing the view's translation and
 * scale, not its layout. Dragging uses raw screen coordinates, so the view's own movement does not
 * feed back into the deltas. Returning true takes every event, so the view's own click handling
 * never runs.
 */
package com.prilevio.coffemug.photoframe.frames.view.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OnTouch {
        void onTouched();
    }

    private final OnTouch mOnTouch;
    private float mLastX;
    private float mLastY;
    private float mLastSpan;

    public MultiTouchListener(OnTouch onTouch) {
        mOnTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The callback runs once per gesture, when the first finger goes down.
                mOnTouch.onTouched();
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starting distance between the first two fingers. Scale is later multiplied by
                // the ratio of the new span to the last one: a span going from 100 to 150 pixels
                // turns scale 1 into 1.5.
                mLastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // A zero span, with both fingers at one point, would divide by zero or
                    // collapse the scale, so that step is skipped.
                    if (mLastSpan > 0 && span > 0) {
                        float scale = view.getScaleX() * span / mLastSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    mLastSpan = span;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - mLastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - mLastY);
                }
                // Updated after both branches, so a one-finger move after a pinch starts from the
                // current position instead of jumping.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
