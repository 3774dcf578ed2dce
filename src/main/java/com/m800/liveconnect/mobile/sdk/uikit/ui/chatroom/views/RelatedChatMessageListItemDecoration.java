/*
 * Sets the vertical gaps between rows of one related inquiry's message list. The rules match the
 * main chat list, but every adapter query passes the inquiry id given to the constructor. Header
 * height is reserved above rows that have a day header. The bottom gap is chosen from the row and
 * the next one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

import org.jetbrains.annotations.NotNull;

public class RelatedChatMessageListItemDecoration extends RecyclerView.ItemDecoration {

    private ItemDecorationAdapter mAdapter;

    @NotNull
    private final Paint mDayHeaderPaint;

    private final int mDayHeaderHeight;
    private final int mDayHeaderTextSize;
    private final int mSpacingBig;
    private final int mSpacingSmall;
    private int mDayHeaderTextColor;
    private String mInquiryId;

    public RelatedChatMessageListItemDecoration(Context context, String inquiryId) {
        // The id is fixed for the life of the decoration and keys every adapter call.
        mInquiryId = inquiryId;
        Resources resources = context.getResources();
        mDayHeaderHeight = resources.getDimensionPixelOffset(R.dimen.chatmessage_day_height);
        mDayHeaderTextSize = resources.getDimensionPixelOffset(R.dimen.chatmessage_day_text_size);
        mSpacingBig = resources.getDimensionPixelOffset(R.dimen.spacing_L);
        mSpacingSmall = resources.getDimensionPixelOffset(R.dimen.spacing_XS);

        mDayHeaderTextColor = CustomManager.getColorAccentuateDark();
        mDayHeaderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDayHeaderPaint.setColor(mDayHeaderTextColor);
        mDayHeaderPaint.setTextSize(mDayHeaderTextSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, child, parent, state);

        int p = parent.getChildLayoutPosition(child);
        // No offsets are set until an adapter is attached or while the row has no layout position.
        if (mAdapter == null || p == RecyclerView.NO_POSITION) return;

        if (mAdapter.getDayHeader(mInquiryId, p) != null) {
            outRect.top = mDayHeaderHeight;
        }

        // Checks run in order. For example, if row p + 1 is an empty view, the gap is 0 even if p
        // + 1 also has a day header. Otherwise a header on p + 1 gives the small gap.
        if (mAdapter.isEmptyViewMessage(mInquiryId, p) || mAdapter.isEmptyViewMessage(mInquiryId, p + 1)) {
            outRect.bottom = 0;
        } else if (mAdapter.getDayHeader(mInquiryId, p + 1) != null) {
            outRect.bottom = mSpacingSmall;
        } else if (mAdapter.isNextItemUserConsecutiveMessage(mInquiryId, p)) {
            outRect.bottom = mSpacingSmall;
        } else {
            outRect.bottom = mSpacingBig;
        }
    }

    public void setAdapter(ItemDecorationAdapter adapter) {
        mAdapter = adapter;
    }
}
