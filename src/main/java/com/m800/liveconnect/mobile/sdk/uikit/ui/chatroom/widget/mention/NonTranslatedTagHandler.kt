/*
 * Lets Markwon's HTML support colour text inside a nontranslated tag. The format constant wraps a
 * string in that tag, and the handler answers only that tag, with a foreground colour span.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.text.style.ForegroundColorSpan
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler
import java.util.Collections

/**
 * String.format fills the %s. The tag name here must match TAG_NON_TRANSLATED for the handler to
 * pick it up.
 */
const val TAG_NON_TRANSLATED_STRING_FORMAT = "<nontranslated>%s</nontranslated>"
private const val TAG_NON_TRANSLATED = "nontranslated"

class NonTranslatedTagHandler : SimpleTagHandler() {

    override fun supportedTags(): MutableCollection<String> {
        return Collections.singleton(TAG_NON_TRANSLATED);
    }

    override fun getSpans(
        configuration: MarkwonConfiguration,
        renderProps: RenderProps,
        tag: HtmlTag
    ): Any? {
        // A new span is made for each tag, with the colour read from CustomManager at render time.
        return ForegroundColorSpan(CustomManager.getColorSubBlack())
    }
}
