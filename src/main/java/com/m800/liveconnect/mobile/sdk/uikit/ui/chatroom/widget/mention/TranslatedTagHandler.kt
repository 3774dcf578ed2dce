/*
 * Styles text inside translated HTML tags in Markwon output: for each such tag it returns a
 * small-font size span and a sub-black colour span. The context is held weakly, so if it has been
 * collected no spans are returned and the text stays unstyled.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlTag
import io.noties.markwon.html.tag.SimpleTagHandler
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * A Markwon Tag Handler class used for styling "<translated>" formatted string.
 */
internal class TranslatedTagHandler(context: Context) : SimpleTagHandler() {

    private val weakContext = WeakReference(context)

    override fun supportedTags() = Collections.singleton(TAG_TRANSLATED)

    override fun getSpans(
        configuration: MarkwonConfiguration,
        renderProps: RenderProps,
        tag: HtmlTag
    ): Any? {
        val context = weakContext.get() ?: return null

        val spanColor = CustomManager.getColorSubBlack()
        val spanSize = context.resources.getDimensionPixelSize(R.dimen.lc_font_size_S)
        // Both spans are returned together in one array; the size is in pixels, as
        // AbsoluteSizeSpan's int constructor expects.
        return arrayOf(
            AbsoluteSizeSpan(spanSize),
            ForegroundColorSpan(spanColor)
        )
    }
}
