package com.app.buyi.ui.mine.drag;

import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow the size of the dragged view, held at the point where the finger touched it.
 */
public class DragShadowBuilder extends View.DragShadowBuilder {
    private final Point mTouchPoint;

    public DragShadowBuilder(View view, Point touchPoint) {
        super(view);
        mTouchPoint = touchPoint;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        outShadowSize.set(view.getWidth(), view.getHeight());
        // Kept inside the shadow, which the platform requires.
        outShadowTouchPoint.set(Math.max(0, Math.min(mTouchPoint.x, view.getWidth())),
                Math.max(0, Math.min(mTouchPoint.y, view.getHeight())));
    }
}
