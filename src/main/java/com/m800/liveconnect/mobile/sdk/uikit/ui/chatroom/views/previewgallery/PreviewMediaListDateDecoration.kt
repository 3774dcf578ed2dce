/*
 * Draws month headers above the media grid. For each position the adapter supplies a group index,
 * meaning its place within its month group, and a header text. getItemOffsets reserves
 * mHeaderHeight above every item whose group index is below the span count. That is the whole
 * first row of each group, so the row stays level. onDraw paints the text only at group index 0,
 * starting from that item's left edge. The span count is read from the layout manager on every
 * call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * Month headers of the media grid: the first row of each month group (group indexes below the
 * grid's span count) gets the header's height above it, and the month text is drawn above the
 * group's first item.
 */
class PreviewMediaListDateDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    interface ItemDecorationAdapter {
        fun getMediaDayHeader(position: Int): String?
        fun getMediaDateGroupIndex(position: Int): Int
    }

    private var mAdapter: ItemDecorationAdapter? = null
    private val mRect = Rect()
    private val mHeaderHeight = context?.resources?.getDimensionPixelOffset(R.dimen.chatmessage_day_height) ?: 0
    private val mHeaderPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = CustomManager.getColorSubBlack()
        textSize = (context?.resources?.getDimensionPixelOffset(R.dimen.chatmessage_day_text_size) ?: 0).toFloat()
    }

    fun setAdapter(adapter: ItemDecorationAdapter?) {
        mAdapter = adapter
    }

    private fun spanCount(parent: RecyclerView): Int =
        (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = mAdapter ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val p = parent.getChildLayoutPosition(child)
            if (p == RecyclerView.NO_POSITION) continue
            // The text is drawn only once per group, above index 0, even though the whole first
            // row was given space.
            if (adapter.getMediaDateGroupIndex(p) == 0) {
                adapter.getMediaDayHeader(p)?.let { drawHeader(c, child, it) }
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, text: String) {
        mHeaderPaint.getTextBounds(text, 0, text.length, mRect)
        // This places the baseline so the text is centered in the gap. With a height of 40 and
        // text bounds of height 25 whose bottom is 5, the baseline lands at child.top - 12.5.
        val textY = child.top - (mHeaderHeight / 2f - mRect.height() / 2f) - mRect.bottom
        // Unlike the file list, no padding is added: the text starts at the cell's left edge.
        c.drawText(text, child.left.toFloat() - mRect.left, textY, mHeaderPaint)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = mAdapter ?: return
        val p = parent.getChildLayoutPosition(view)
        if (p == RecyclerView.NO_POSITION) return
        val groupIndex = adapter.getMediaDateGroupIndex(p)
        // With 3 spans, items at group indexes 0, 1 and 2 get the top space and index 3 does not.
        // A negative index gets none.
        if (groupIndex in 0 until spanCount(parent)) {
            outRect.top = mHeaderHeight
        }
    }
}
