package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view; two fingers scale it by the change of their distance and turn
 * it by the change of their angle.
 */
public class MultiTouchListenerLab implements View.OnTouchListener {

    private float[] last;
    private int pointers;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The fingers in the parent's coordinates, which the view's own moves do not change.
        float[] points = new float[2 * event.getPointerCount()];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == pointers) {
            if (pointers == 1) {
                move(view, points[0] - last[0], points[1] - last[1]);
            } else if (distance(last) > 0) {
                turn(view, distance(points) / distance(last), angle(points) - angle(last),
                        (points[0] + points[2]) / 2, (points[1] + points[3]) / 2);
            }
        }
        // A finger that goes up leaves the others to be taken afresh at the next move.
        pointers = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? 0 : event.getPointerCount();
        last = points;
        return true;
    }

    void move(View view, float dx, float dy) {
        view.setTranslationX(view.getTranslationX() + dx);
        view.setTranslationY(view.getTranslationY() + dy);
    }

    /** Scales by scale and turns by degrees; a view does both about its own centre, not (px, py). */
    void turn(View view, float scale, float degrees, float px, float py) {
        view.setScaleX(view.getScaleX() * scale);
        view.setScaleY(view.getScaleY() * scale);
        view.setRotation(view.getRotation() + degrees);
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
