/*
 * A view that paints its whole area with a single colour set through setMaskColor.
 */
package com.app.buyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 遮罩层，fills itself with the mask colour.
 */
public class MaskView extends View {
    /**
     * Transparent by default, so the view shows nothing until a colour is set.
     */
    private int mMaskColor = Color.TRANSPARENT;

    public MaskView(Context context) {
        super(context);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskColor(int color) {
        mMaskColor = color;
        // invalidate schedules onDraw so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mMaskColor);
    }
}
