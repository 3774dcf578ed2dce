/*
 * A Markwon plugin that styles inline code and code blocks the same way: text in CustomManager's
 * icon color, and background from getColorIcon(0.05). It applies these after the default theme
 * settings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

class CodePlugin : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        super.configureTheme(builder)

        builder.run {
            codeBackgroundColor(CustomManager.getColorIcon(0.05))
            codeBlockBackgroundColor(CustomManager.getColorIcon(0.05))
            codeTextColor(CustomManager.getColorIcon())
            codeBlockTextColor(CustomManager.getColorIcon())
        }
    }
}
