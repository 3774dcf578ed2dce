/*
 * Draws a divider drawable over the list, under each attached RecyclerView child except the last.
 * Each divider spans the list width inside its left and right padding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PreviewMessageDividerItemDecorator extends RecyclerView.ItemDecoration {
    public PreviewMessageDividerItemDecorator(Drawable drawable){
        this.mDivider = drawable;
    }

    private Drawable mDivider;

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 2 skips the last attached child, so no divider follows it. With
        // zero or one child the loop does not run.
        for (int i = 0; i <= childCount - 2; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
