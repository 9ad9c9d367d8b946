/*
 * Decorates RecyclerView rows in one of two modes chosen by the constructor used: spacing mode
 * leaves mPaint null and only adds offsets, while line mode sets mPaint, reserves one pixel after
 * each row in getItemOffsets and paints it in onDraw.
 */
package com.app.buyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔：either a gap of spaceDp above every row but the first, or a 1px line of the given
 * colour between rows.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int mOrientation = LinearLayoutManager.VERTICAL;
    private Paint mPaint;

    public RecyclerItemDecoration(Context context, int spaceDp) {
        // dp to px, truncated: 10dp at density 2.75 is 27.5, stored as 27.
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    public RecyclerItemDecoration(Context context, int orientation, int color) {
        mOrientation = orientation;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // In spacing mode the first row gets no offset, so gaps appear only between rows.
        if (mPaint == null) {
            if (position > 0) {
                outRect.set(0, mSpace, 0, 0);
            }
        } else if (position < state.getItemCount() - 1) {
            // In line mode the last item (position itemCount - 1) gets no gap, so there is no
            // trailing line; the others reserve 1px below or to the right.
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, 1);
            } else {
                outRect.set(0, 0, 1, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same last-item rule as getItemOffsets, so lines are drawn only into the gaps
            // reserved there.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line spans the parent's width inside its padding and fills the pixel just
                // below the child.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
