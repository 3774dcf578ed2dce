/*
 * Draws a centred day-header label above chat message rows in a RecyclerView and sets the vertical
 * gap below each row. getItemOffsets reserves header height above any row whose position has a day
 * header. It then picks that row's bottom gap from what the adapter reports about the row and the
 * next one. onDraw paints the header text into the reserved band above the row. Both methods do
 * nothing until setAdapter supplies an ItemDecorationAdapter.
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
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChatMessageListItemDecoration extends RecyclerView.ItemDecoration {
    private final double DAY_HEADER_TEXT_ALPHA = 0.5;

    @Nullable
    private ItemDecorationAdapter mAdapter;

    @NotNull
    private final Rect mRect = new Rect();

    @NotNull
    private final Paint mDayHeaderPaint;

    private final int mDayHeaderHeight;
    private final int mDayHeaderTextSize;
    private final int mSpacingBig;
    private final int mSpacingSmall;
    private int mDayHeaderTextColor;

    public ChatMessageListItemDecoration(Context context) {
        Resources resources = context.getResources();
        mDayHeaderHeight = resources.getDimensionPixelOffset(R.dimen.chatmessage_day_height);
        mDayHeaderTextSize = resources.getDimensionPixelOffset(R.dimen.chatmessage_day_text_size);
        mSpacingBig = resources.getDimensionPixelOffset(R.dimen.spacing_L);
        mSpacingSmall = resources.getDimensionPixelOffset(R.dimen.spacing_XS);

        mDayHeaderTextColor = CustomManager.getChatListItemDecorationDateTextColor(DAY_HEADER_TEXT_ALPHA);
        mDayHeaderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDayHeaderPaint.setColor(mDayHeaderTextColor);
        mDayHeaderPaint.setTextSize(mDayHeaderTextSize);
    }

    @Override
    public void onDraw(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Without an adapter there is no header text to look up, so nothing is drawn.
        if (mAdapter == null) return;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int p = parent.getChildLayoutPosition(child);
            // Children that have no layout position are skipped, because the adapter is queried by
            // position.
            if (p == RecyclerView.NO_POSITION) continue;

            onDrawChild(c, child, p);
        }
    }

    private void onDrawChild(Canvas c, View child, int p) {

        String text = mAdapter.getDayHeader(p);
        if (text != null) {
            drawDayHeader(c, child, text);
        }
    }

    private void drawDayHeader(Canvas c, View child, String text) {
        // The header spans the canvas clip width. The width is read here because mRect is
        // overwritten with the text bounds two steps later.
        c.getClipBounds(mRect);

        float headerHeight = mDayHeaderHeight;
        float headerLength = mRect.width();

        mDayHeaderPaint.setTextAlign(Paint.Align.LEFT);
        mDayHeaderPaint.getTextBounds(text, 0, text.length(), mRect);

        float textLength = mRect.width();

        // Centres the text across the header. For example, with a clip width of 1000, a text width
        // of 200 and a bounds left of 2, x = 500 - 100 - 2 = 398. Subtracting left cancels the
        // glyph's side bearing.
        float textX = (headerLength / 2f - textLength / 2f) - mRect.left;
        // Places the baseline so the text box is centred in the header band that ends at the
        // child's top. For example, with top 300, header 60, text height 20 and bounds bottom 5, y
        // = 300 - 20 - 5 = 275, which centres the box at 270.
        float textY = child.getTop() - (headerHeight / 2f - mRect.height() / 2f) - mRect.bottom;

        c.drawText(text, textX, textY, mDayHeaderPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, child, parent, state);

        int p = parent.getChildLayoutPosition(child);
        if (mAdapter == null || p == RecyclerView.NO_POSITION) return;

        if (mAdapter.getDayHeader(p) != null) {
            outRect.top = mDayHeaderHeight;
        }

        // Empty-view rows, and rows just before one, get no gap. This check runs first, so it wins
        // even if the next row also starts a new day.
        if (mAdapter.isEmptyViewMessage(p) || mAdapter.isEmptyViewMessage(p + 1)) {
            outRect.bottom = 0;
        } else if (mAdapter.getDayHeader(p + 1) != null) {
            outRect.bottom = mSpacingSmall;
        } else if (mAdapter.isNextItemUserConsecutiveMessage(p)) {
            outRect.bottom = mSpacingSmall;
        } else {
            outRect.bottom = mSpacingBig;
        }
    }

    public void setAdapter(@Nullable ItemDecorationAdapter adapter) {
        mAdapter = adapter;
    }
}
