/*
 * Display text and link, paired with an action that receives them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

data class HyperlinkInfo(
    var text: String,
    var link: String,
    var action: ((hyperlink: HyperlinkInfo) -> Unit)
)
