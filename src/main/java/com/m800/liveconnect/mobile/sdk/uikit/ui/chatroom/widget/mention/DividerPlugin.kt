/*
 * Keeps Markwon's default theme from super and changes only the thematic break height, converting
 * 1 dp to pixels with ViewHelper.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * Draws a markdown divider (---) as a one dp line.
 */
internal class DividerPlugin : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        super.configureTheme(builder)

        builder.thematicBreakHeight(ViewHelper.convertDpToPx(1f))
    }
}
