/*
 * A Markwon plugin that sets the break below headings to zero height and scales heading levels one
 * to six by 1.5 down to 1.0.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

internal class HeadingPlugin : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        super.configureTheme(builder)

        builder.run {
            headingBreakHeight(0)
            headingTextSizeMultipliers(floatArrayOf(1.5F, 1.375F, 1.25F, 1.125F, 1.0F, 1.0F))
        }
    }
}
