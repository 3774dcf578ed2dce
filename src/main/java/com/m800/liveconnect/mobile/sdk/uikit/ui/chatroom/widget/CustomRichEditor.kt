package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import jp.wasabeef.richeditor.RichEditor

/** The e-mail body editor: the rich editor, plus plain text inserted where the cursor is. */
class CustomRichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : RichEditor(context, attrs, defStyleAttr) {

    /** The text goes in as text (its markup characters escaped), with its line breaks kept. */
    fun insertText(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        val html = TextUtils.htmlEncode(text).replace("\r\n", "<br>").replace("\r", "<br>").replace("\n", "<br>")
            .replace("\\", "\\\\")
            .replace("'", "\\'")
        exec("javascript:RE.prepareInsert();")
        exec("javascript:RE.insertHTML('$html');")
    }
}
