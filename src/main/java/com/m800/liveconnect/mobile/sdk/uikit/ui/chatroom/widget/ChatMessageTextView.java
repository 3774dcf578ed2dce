/*
 * Draws a footer made of an optional drawable and an optional text string in the bottom-right
 * corner of the text view, inside its padding, and grows the measured size so the footer does not
 * cover the message text. The setters store the footer parts and cache their sizes. onMeasure
 * compares those sizes with the width of the last text line and then either widens the view or
 * adds height. onDraw puts the drawable at the right edge and the text to its left.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;

public class ChatMessageTextView extends AppCompatTextView {

    private static final String TAG = "FooterTextView";

    /**
     * Reused on each draw for the drawable's bounds.
     */
    private final Rect mRect = new Rect();

    private final Rect mTextLineRect = new Rect();

    /**
     * Tight bounds of the footer text relative to its baseline, cached in setFooterText; left and
     * bottom are offsets from the drawing origin.
     */
    private final Rect mFooterTextRect = new Rect();

    private final Paint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private Drawable mFooterDrawable;

    private int mFooterDrawableWidth;

    private int mFooterDrawableHeight;

    private String mFooterText;

    private int mItemSpacing;

    private int mFooterPadding;


    public ChatMessageTextView(Context context) {
        super(context);
    }

    public ChatMessageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A zero width falls back to the intrinsic width, and a zero height keeps the aspect ratio,
     * e.g. a 24x12 drawable given width 48 gets height 48*12/24 = 24; a null drawable zeroes both
     * sizes.
     */
    public void setFooterDrawable(Drawable footerDrawable, int width, int height) {
        mFooterDrawable = footerDrawable;

        if (mFooterDrawable != null) {
            if (width == 0) {
                mFooterDrawableWidth = mFooterDrawable.getIntrinsicWidth();
            } else {
                mFooterDrawableWidth = width;
            }

            if (height == 0) {
                mFooterDrawableHeight = mFooterDrawableWidth * mFooterDrawable.getIntrinsicHeight() / mFooterDrawable.getIntrinsicWidth();
            } else {
                mFooterDrawableHeight = height;
            }
        } else {
            mFooterDrawableWidth = 0;
            mFooterDrawableHeight = 0;
        }

        requestLayout();
        invalidate();
    }

    public void setFooterText(String footerText) {
        mFooterText = footerText;
        if (mFooterText != null) {
            // Bounds are measured with the paint's current size, so call setFooterTextSize before
            // this, since changing the size does not re-measure them.
            mTextPaint.getTextBounds(mFooterText, 0, mFooterText.length(), mFooterTextRect);
        }
        requestLayout();
        invalidate();
    }

    public void setFooterTextSize(int footerFontSize) {
        mTextPaint.setTextSize(footerFontSize);
    }

    public void setFooterTextColor(int color) {
        mTextPaint.setColor(color);
    }

    /**
     * Gap between text and drawable, ignored when no drawable is set (see getItemSpacing).
     */
    public void setFooterItemSpacing(int spacing) {
        mItemSpacing = spacing;
    }

    /**
     * Counted only in the width reserved by onMeasure; drawing does not offset by it.
     */
    public void setFooterPadding(int padding) {
        mFooterPadding = padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Right and bottom edges of the content area, the corner the footer is anchored to.
        int paddingRight = getWidth() - getPaddingRight();
        int paddingBottom = getHeight() - getPaddingBottom();

        int nextX = paddingRight;

        if (mFooterDrawable != null) {
            int left = paddingRight - mFooterDrawableWidth;
            int top = paddingBottom - mFooterDrawableHeight;

            mRect.set(
                    left,
                    top,
                    paddingRight,
                    paddingBottom
            );

            mFooterDrawable.setBounds(mRect);
            mFooterDrawable.draw(canvas);

            // The text ends one item spacing left of the drawable.
            nextX = left - getItemSpacing();
        }

        if (mFooterText != null) {
            // Subtracting the bounds' left offset makes the visible glyphs end exactly at nextX.
            int left = nextX - mFooterTextRect.width() - mFooterTextRect.left;
            // Baseline that centres the text vertically in the footer band, e.g. footer height 24,
            // text height 10 and bounds bottom 2 give paddingBottom - 7 - 2.
            int bottom = paddingBottom - (getFooterHeight() - mFooterTextRect.height()) / 2 - mFooterTextRect.bottom;

            canvas.drawText(mFooterText, left, bottom, mTextPaint);
        }
    }

    private int getItemSpacing() {
        return mFooterDrawable != null ? mItemSpacing : 0;
    }

    private int getFooterWidth() {
        return mFooterDrawableWidth + mFooterTextRect.width() + getItemSpacing() + mFooterPadding;
    }

    /**
     * The drawable and text sit side by side, so the taller one sets the footer height.
     */
    private int getFooterHeight() {
        return Math.max(mFooterDrawableHeight, mFooterTextRect.height());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int footerWidth = getFooterWidth();
        int footerHeight = getFooterHeight();

        Layout layout = getLayout();

        int extraHeight = 0;

        // Make room for the footer: widen the view when allowed, otherwise fit it after the last line or below it
        if (layout != null && layout.getLineCount() != 0 && footerWidth != 0 && footerHeight != 0) {

            int line = layout.getLineCount() - 1;

            layout.getLineBounds(line, mTextLineRect);

            int lineHeight = mTextLineRect.height();

            int lineStart = layout.getLineStart(line);

            // Free space beside the last line: view width minus the line's drawn width and the
            // horizontal padding.
            int remainingSpace = measuredWidth - (int) (layout.getSecondaryHorizontal(layout.getLineEnd(line)) - layout.getPrimaryHorizontal(lineStart));
            remainingSpace -= getPaddingLeft() + getPaddingRight();

            MiscUtilsKt.getLogger().d(TAG, "remaining width:" + remainingSpace + " line width:" + mTextLineRect.width() + " view width:" + measuredWidth);

            // With a max width set and the widened view still under it, grow sideways; otherwise
            // keep the width and grow only in height.
            if (getMaxWidth() > 0 && (measuredWidth + footerWidth) < getMaxWidth()) {
                if (layout.getLineCount() == 1) {
                    measuredWidth += footerWidth;
                } else if (layout.getLineCount() > 1) {
                    // Multi-line text widens only by the shortfall, e.g. footer 60 with 40 free
                    // adds 20.
                    measuredWidth += Math.max(0, footerWidth - remainingSpace);
                }
                if (lineHeight < footerHeight) {
                    extraHeight += footerHeight - lineHeight;
                }
            } else if (remainingSpace < footerWidth) {
                // The last line is too full, so the footer takes its own row below the text.
                extraHeight += footerHeight;
            } else if (lineHeight < footerHeight) {
                // The footer fits beside the last line, so only the part taller than that line is
                // added.
                extraHeight += footerHeight - lineHeight;
            }

            setMeasuredDimension(
                    measuredWidth,
                    measuredHeight + extraHeight
            );
        }
    }

}
