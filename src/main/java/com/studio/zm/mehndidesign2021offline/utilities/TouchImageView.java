package com.studio.zm.mehndidesign2021offline.utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image fits the view and zooms with a pinch, from 1x to MAX_SCALE, and pans
 * with a drag while zoomed.
 */
public class TouchImageView extends ImageView {
    public static final float MAX_SCALE = 4f;

    // The user's zoom and pan, applied after the fit of the image to the view.
    public final Matrix zoomMatrix = new Matrix();
    public float scale = 1f;
    public float lastX;
    public float lastY;
    public final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is required for setImageMatrix to place the image.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped to 1..MAX_SCALE, and the matrix is scaled by the ratio
                // to the old scale about the pinch focus. E.g. at 3x a factor of 1.5 would give
                // 4.5, clamped to 4, a post-scale of 4/3.
                float target = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                scale = target;
                // Back at 1x the pan goes too, so the image fits the view again.
                if (scale == 1f) {
                    zoomMatrix.reset();
                }
                updateImageMatrix();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // The drag goes on with a finger that stays down.
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(stays);
            lastY = event.getY(stays);
        } else if (action == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            updateImageMatrix();
        }
        // Always true, so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }

    public void updateImageMatrix() {
        Drawable drawable = getDrawable();
        // Waits until there is both a drawable and a laid-out size. onSizeChanged and
        // setImageDrawable call this again once they exist.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // The image is fitted first, then zoomMatrix is applied in view coordinates. E.g. a
        // 1000x500 image in a 500x500 view is scaled by 0.5 and drawn 125 px down.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
