/*
 * Reserves a gap below the last item in getItemOffsets and draws a horizontal line through the
 * middle of that gap in onDraw. Both steps stay idle until setAdapter supplies a non-null adapter.
 * The line spans the list width, inset by the same margin at each side, in the secondary custom
 * color.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

/**
 * Draws a line under the last message of a history page, where that enquiry conversation ends and
 * the next page begins.
 */
public class RelatedChatMessageListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mDividerLinePaint;
    private final int mDividerHeight;
    private final int mDividerMarginBorder;

    private ItemDecorationAdapter mAdapter;

    public RelatedChatMessageListDividerDecoration(Context context) {
        Resources resources = context.getResources();
        mDividerHeight = resources.getDimensionPixelOffset(R.dimen.chat_divider_height);
        mDividerMarginBorder = resources.getDimensionPixelOffset(R.dimen.spacing_M4);

        mDividerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerLinePaint.setColor(CustomManager.getColorSecondary());
        // The stroke width is in pixels; the line's thickness does not follow the divider height.
        mDividerLinePaint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mAdapter == null) {
            return;
        }
        // Only attached children are checked, so the line appears only while the last item is laid
        // out on screen.
        int lastPosition = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (parent.getChildLayoutPosition(child) == lastPosition) {
                // The half height is a float so the line stays centred in an odd gap: a child
                // bottom of 400 with a 15 px divider gives y = 407.5.
                float lineY = child.getBottom() + mDividerHeight / 2f;
                c.drawLine(mDividerMarginBorder, lineY, parent.getWidth() - mDividerMarginBorder, lineY,
                        mDividerLinePaint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, child, parent, state);
        int p = parent.getChildLayoutPosition(child);
        // A child with no layout position gets no extra space.
        if (mAdapter == null || p == RecyclerView.NO_POSITION) {
            return;
        }
        if (p == state.getItemCount() - 1) {
            outRect.bottom = mDividerHeight;
        }
    }

    public void setAdapter(ItemDecorationAdapter adapter) {
        mAdapter = adapter;
    }
}
