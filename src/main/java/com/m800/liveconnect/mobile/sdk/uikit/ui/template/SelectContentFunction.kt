/*
 * Turns a selected item into text: a weblink gives its link, a number gives its number, and
 * anything else gives an empty string.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.sdk.core.internal.staff.LiveConnectNumber
import com.m800.sdk.core.staff.LiveConnectWeblink

object SelectContentFunction : (Any) -> CharSequence {
    override fun invoke(value: Any): CharSequence {
        return when (value) {
            is LiveConnectWeblink -> value.link
            is LiveConnectNumber -> value.number
            else -> ""
        }
    }
}
