package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker laid over the whole picture: draws its image at a place, scale and turn of its own.
 * In edit mode a frame surrounds the image and a delete handle sits at its top right corner.
 */
public class StickerView extends ImageView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;
    private OperationListener operationListener;
    boolean inEdit;

    private final MultiTouchListenerLab gesture = new MultiTouchListenerLab() {
        @Override
        void move(View view, float dx, float dy) {
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
        }

        @Override
        void turn(View view, float scale, float degrees, float px, float py) {
            matrix.postScale(scale, scale, px, py);
            matrix.postRotate(degrees, px, py);
            setImageMatrix(matrix);
        }
    };

    public StickerView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        handle = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(3);
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The image's corners on the view: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float w = getDrawable().getIntrinsicWidth(), h = getDrawable().getIntrinsicHeight();
        float[] c = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts in the middle, the first time the view gets its size.
        if (oldw == 0) {
            matrix.setTranslate((w - getDrawable().getIntrinsicWidth()) / 2f, (h - getDrawable().getIntrinsicHeight()) / 2f);
            setImageMatrix(matrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            float[] c = corners();
            paint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2)
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
            paint.setColor(Color.RED);
            canvas.drawCircle(c[2], c[3], handle, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] c = corners();
            if (inEdit && Math.hypot(event.getX() - c[2], event.getY() - c[3]) <= handle) {
                operationListener.onDeleteClick();
                return true;
            }
            float[] onImage = {event.getX(), event.getY()};
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            inverse.mapPoints(onImage);
            RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            // A touch beside the image is left to the stickers below and the picture.
            if (!image.contains(onImage[0], onImage[1]))
                return false;
            if (!inEdit)
                operationListener.onEdit(this);
            operationListener.onTop(this);
            bringToFront();
        }
        return gesture.onTouch(this, event);
    }
}
