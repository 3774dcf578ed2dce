/*
 * Wraps the given text in a SpannableString and lets LinkUtils add date links and then time links
 * to it, each wired to the stored click listener. The listener is passed at parse time, so it must
 * be set before parseLinks to affect the returned text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.text.SpannableString;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.M800OnLinkClickListener;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.TextLinkParser;

public class AndroidTextLinkParser implements TextLinkParser {

    private M800OnLinkClickListener mM800OnLinkClickListener;

    @Override
    public CharSequence parseLinks(String text) {
        final CharSequence result;

        final SpannableString spannable = new SpannableString(text);

        LinkUtils.addDateLinks(spannable, text, mM800OnLinkClickListener);
        LinkUtils.addTimeLinks(spannable, text, mM800OnLinkClickListener);

        result = spannable;

        return result;
    }

    @Override
    public void setLinkClickListener(M800OnLinkClickListener clickListener) {
        mM800OnLinkClickListener = clickListener;
    }
}
