/*
 * Draws a horizontal divider across the RecyclerView's padded width beneath each laid-out child
 * except the last. It draws in onDrawOver, after the children, so dividers sit on top of item
 * content.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreviewMessageDividerItemDecorator extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public PreviewMessageDividerItemDecorator(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops at childCount - 2 so nothing is drawn after the last visible child; with 3
        // children, dividers go under children 0 and 1, and with 0 or 1 child, none are drawn.
        for (int i = 0; i <= childCount - 2; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = dividerTop + mDivider.getIntrinsicHeight();

            mDivider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            mDivider.draw(c);
        }
    }
}
