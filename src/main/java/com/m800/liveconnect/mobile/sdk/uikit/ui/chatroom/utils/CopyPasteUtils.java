/*
 * Wraps the system clipboard for chat text messages. copyTextMessage puts a plain-text clip with a
 * fixed label on the primary clip, and getCopiedTextMessage reads back the text of its first item.
 * The clipboard service is looked up on first use and reused after that.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyPasteUtils {

    private static final String TEXT_MESSAGE_LABEL = "text_message";
    private final Context mContext;
    private ClipboardManager mClipboardManager;

    public CopyPasteUtils(Context context) {
        this.mContext = context;
    }

    public void copyTextMessage(String message) {
        ClipData clip = ClipData.newPlainText(TEXT_MESSAGE_LABEL, message);
        getManager().setPrimaryClip(clip);
    }

    /**
     * Returns an empty string, never null, when the clipboard holds no clip or its first item
     * carries no text.
     */
    public String getCopiedTextMessage() {
        ClipData clip = getManager().getPrimaryClip();
        if (clip != null) {
            // Non-text clips (e.g. URIs or intents) have no text
            CharSequence text = clip.getItemAt(0).getText();
            return text != null ? text.toString() : "";
        }
        return "";
    }

    private ClipboardManager getManager() {
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        return mClipboardManager;
    }
}
