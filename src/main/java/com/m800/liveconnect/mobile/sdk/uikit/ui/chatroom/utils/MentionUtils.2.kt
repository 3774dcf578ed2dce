package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import android.graphics.Color

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.CodePlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.DividerPlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.HeadingPlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.LinkifyPlugin
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.NonTranslatedTagHandler
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.TranslatedTagHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin

const val MENTIONED_ALL_USERS_SYNTAX = "<!room>"
const val MENTIONED_ACTIVE_USERS_RAW = "all"
/**
 * The active-users mention is the raw keyword wrapped in the same <!...> form as the all-users
 * one, so changing the raw value changes the syntax too.
 */
const val MENTIONED_ACTIVE_USERS_SYNTAX = "<!$MENTIONED_ACTIVE_USERS_RAW>"

/**
 * Builds a new Markwon instance on every call; plugins are registered in the order listed below.
 */
fun genMarkwon(context: Context): Markwon {
    val taskListPlugin = createTaskListPlugin()

    val tablePlugin = createTablePlugin(context)
    val htmlPlugin = createHtmlPlugin(context)

    return Markwon.builder(context).apply {
        usePlugin(StrikethroughPlugin.create())
        usePlugin(LinkifyPlugin.create())
        usePlugin(htmlPlugin)
        usePlugin(GlideImagesPlugin.create(context))
        // Single newlines in the source are rendered as line breaks instead of being joined into
        // one paragraph.
        usePlugin(SoftBreakAddsNewLinePlugin.create())
        usePlugin(tablePlugin)
        usePlugin(taskListPlugin)
        usePlugin(DividerPlugin())
        usePlugin(CodePlugin())
        usePlugin(HeadingPlugin())
    }.build()
}

/**
 * The three colours are passed positionally to TaskListPlugin.create, so swapping them changes
 * which part of the checkbox each one paints.
 */
private fun createTaskListPlugin(): TaskListPlugin =
    TaskListPlugin.create(
        CustomManager.getColorSecondary(0.4),
        CustomManager.getColorLightGrey(0.4),
        CustomManager.getColorWhite()
    )

private fun createTablePlugin(context: Context): TablePlugin {
    val tableThemeConfigure = getTableThemeConfigure(context)
    return TablePlugin.create { builder ->
        tableThemeConfigure(builder)
    }
}

/**
 * Both tag handlers are registered on the same HtmlPlugin, so tags are handled during HTML
 * rendering rather than by separate plugins.
 */
private fun createHtmlPlugin(context: Context): HtmlPlugin {
    return HtmlPlugin.create { plugin ->
        plugin.addHandler(TranslatedTagHandler(context))
        plugin.addHandler(NonTranslatedTagHandler())
    }
}

/**
 * Borders and the header background are transparent, so rows are told apart only by the
 * alternating even and odd row backgrounds.
 */
private fun getTableThemeConfigure(context: Context): TableTheme.Builder.() -> Unit =
    {
        tableBorderColor(Color.TRANSPARENT)
        tableBorderWidth(0)
        tableCellPadding(8)
        tableHeaderRowBackgroundColor(Color.TRANSPARENT)
        tableEvenRowBackgroundColor(CustomManager.getColorMessage(0.05))
        tableOddRowBackgroundColor(context.getColor(R.color.black_opacity_approaching_0))
        build()
    }
