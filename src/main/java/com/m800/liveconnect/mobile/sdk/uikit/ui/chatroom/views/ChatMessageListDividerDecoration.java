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
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

import org.jetbrains.annotations.NotNull;

public class ChatMessageListDividerDecoration extends RecyclerView.ItemDecoration {

    @NotNull
    private final Rect mRect = new Rect();

    @NotNull
    private final String mContent;
    @NotNull
    private final Paint mDividerContentPaint;
    @NotNull
    private final Paint mDividerLinePaint;
    private final int mDividerHeight;
    private final int mDividerContentTextSize;
    private final int mDividerMarginBorder;
    private final int mDividerMarginContent;
    private final int mSpacingBig;
    private final int mSpacingSmall;

    private ItemDecorationAdapter mAdapter;

    public ChatMessageListDividerDecoration(Context context, String content) {
        mContent = content;
        Resources resources = context.getResources();
        mDividerHeight = resources.getDimensionPixelOffset(R.dimen.chat_divider_height);
        mDividerContentTextSize = resources.getDimensionPixelOffset(R.dimen.lc_font_size_M);
        mDividerMarginBorder = resources.getDimensionPixelOffset(R.dimen.spacing_M4);
        mDividerMarginContent = resources.getDimensionPixelOffset(R.dimen.chat_divider_content_margin);
        mSpacingBig = resources.getDimensionPixelOffset(R.dimen.spacing_L);
        mSpacingSmall = resources.getDimensionPixelOffset(R.dimen.spacing_XS);

        mDividerContentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDividerContentPaint.setColor(CustomManager.getColorSecondary());
        mDividerContentPaint.setTextSize(mDividerContentTextSize);

        mDividerLinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDividerLinePaint.setColor(CustomManager.getColorSecondary());
        mDividerLinePaint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            int p = parent.getChildLayoutPosition(child);
            if (p == RecyclerView.NO_POSITION) continue;

            if (mAdapter.isFirstUnreadMessage(p)) {
                onDrawDivider(c, child, p);
            }
        }
    }

    private void onDrawDivider(Canvas c, View child, int p) {
        c.getClipBounds(mRect);

        float dividerHeight = mDividerHeight;
        if (mAdapter.getDayHeader(p) != null) {
            dividerHeight *= 2.0;
        }

        float dividerLength = mRect.width();

        mDividerContentPaint.setTextAlign(Paint.Align.LEFT);
        mDividerContentPaint.getTextBounds(mContent, 0, mContent.length(), mRect);

        float contentLength = mRect.width();

        float textX = (dividerLength / 2f - contentLength / 2f) - mRect.left;
        float textY = child.getTop() - (dividerHeight / 2f - mRect.height() / 2f) - mRect.bottom;

        c.drawText(mContent, textX, textY, mDividerContentPaint);

        float lineY = child.getTop() - dividerHeight / 2f;

        c.drawLine(mDividerMarginBorder, lineY,
                textX - mDividerMarginContent,
                lineY, mDividerLinePaint);

        c.drawLine(dividerLength / 2f + contentLength / 2f + mRect.left + mDividerMarginContent, lineY,
                dividerLength - mDividerMarginBorder, lineY, mDividerLinePaint);

    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, child, parent, state);

        int p = parent.getChildLayoutPosition(child);
        if (mAdapter == null || p == RecyclerView.NO_POSITION) return;

        if (mAdapter.isFirstUnreadMessage(p)) {
            outRect.top = mDividerHeight;
            if (mAdapter.isNextItemUserConsecutiveMessage(p)) {
                outRect.bottom = mSpacingSmall;
            } else {
                outRect.bottom = mSpacingBig;
            }
        } else {
            outRect.bottom = mSpacingSmall;
        }
    }

    public void setAdapter(ItemDecorationAdapter adapter) {
        mAdapter = adapter;
    }
}
