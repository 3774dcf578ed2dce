/*
 * Draws a filled band with a light-grey rounded outline above visible rows of a related-chat list,
 * and gives each positioned row a small bottom gap. The band is anchored at the row's top and
 * pushed further down the further the row sits from the list top. The row whose position equals
 * getRelatedRoomCount gets a rounded fill; other rows get a square fill under the same rounded
 * outline. onDraw reads the adapter for every qualifying row, so setAdapter must be called before
 * drawing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

import org.jetbrains.annotations.NotNull;

public class RelatedChatMessageListHeaderDecoration extends RecyclerView.ItemDecoration {

    @NotNull
    private final Rect mRect = new Rect();

    @NotNull
    private final Paint mRoundRectPaint;

    @NotNull
    private final Paint mBorderLinePaint;

    private final int mDividerHeight;
    private final int mSpacingSmall;

    private ItemDecorationAdapter mAdapter;

    public RelatedChatMessageListHeaderDecoration(Context context) {
        Resources resources = context.getResources();
        // The band is twice this value tall, and its corner radius is also twice this value.
        mDividerHeight = resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_big_radius);
        mSpacingSmall = resources.getDimensionPixelOffset(R.dimen.spacing_XS);

        mRoundRectPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mRoundRectPaint.setColor(CustomManager.getColorArchive());

        mBorderLinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mBorderLinePaint.setColor(CustomManager.getColorLightGrey());
        mBorderLinePaint.setStrokeWidth(5);
        mBorderLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            int p = parent.getChildLayoutPosition(child);

            // p > 0 skips the first row and also NO_POSITION, which is -1. Rows whose top is above
            // the list are not decorated.
            if (child.getTop() >= 0 && p > 0) {
                onDrawRelatedHeader(c, child, p == mAdapter.getRelatedRoomCount());
            }
        }
    }

    private void onDrawRelatedHeader(Canvas c, View child, boolean last) {
        // This is the largest extra downward shift, reached when a row's top is one row-height
        // below the list top.
        int step = ViewHelper.convertDpToPx(20);

        c.getClipBounds(mRect);

        // The band spans the clip width. For example, with top 300, height 150 and a 60px step,
        // the shift is (int)(2.0 * 60) = 120, so lineY = 420. The cast truncates fractional
        // shifts.
        float lineLength = mRect.width();
        // Shift the header down in proportion to how far the child is from the top
        float lineY = child.getTop() + (int) (1.0F * child.getTop() / child.getHeight() * step);

        // The rounded fill marks the row matching the related room count. The other rows get a
        // square fill with the rounded outline drawn over it.
        if (last) {
            c.drawRoundRect(0, lineY - 2 * mDividerHeight, lineLength, lineY, 2 * mDividerHeight, 2 * mDividerHeight,
                    mRoundRectPaint);
        } else {
            c.drawRect(0, lineY - 2 * mDividerHeight, lineLength, lineY, mRoundRectPaint);
        }

        // The outline is drawn after the fill in every case, so the 5px stroke stays visible on
        // top.
        c.drawRoundRect(0, lineY - 2 * mDividerHeight, lineLength, lineY, 2 * mDividerHeight, 2 * mDividerHeight,
                mBorderLinePaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, child, parent, state);

        int p = parent.getChildLayoutPosition(child);
        if (mAdapter == null || p == RecyclerView.NO_POSITION) return;

        // Each positioned row gets the same small bottom gap once an adapter is set.
        outRect.bottom = mSpacingSmall;
    }

    public void setAdapter(ItemDecorationAdapter adapter) {
        mAdapter = adapter;
    }
}
