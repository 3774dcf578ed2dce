/*
 * A clickable text span that keeps one value and passes it to the listener given at construction
 * when the span is tapped. The listener is raw-typed, so its type is not checked against PARAM.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

import android.text.style.ClickableSpan;
import android.view.View;

public class TextClickableSpan<PARAM> extends ClickableSpan {
    private final M800OnLinkClickListener mOnDateLinkClickListener;
    private final PARAM mParam;

    public TextClickableSpan(PARAM param, M800OnLinkClickListener onDateLinkClickListener) {
        this.mOnDateLinkClickListener = onDateLinkClickListener;
        this.mParam = param;
    }

    @Override
    public void onClick(View widget) {
        mOnDateLinkClickListener.onClick(mParam);
    }
}
