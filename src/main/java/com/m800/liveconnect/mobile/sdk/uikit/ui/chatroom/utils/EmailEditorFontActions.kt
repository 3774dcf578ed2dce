/*
 * Names the formatting commands of an email editor: font presets, text styles, alignment and
 * lists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

enum class EmailEditorFontActions {
    SetBodyFont,
    SetSubheadFont,
    SetTitleFont,
    Bold,
    Italic,
    UnderLine,
    StrikeThrough,
    LeftAlign,
    CenterAlign,
    RightAlign,
    Bullets,
    Numbering
}
