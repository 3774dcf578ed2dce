/*
 * Reports a name as empty when it is blank, whitespace included.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

internal object IsSpaceNameEmpty : (String) -> Boolean {
    override fun invoke(name: String): Boolean = name.isBlank()
}
