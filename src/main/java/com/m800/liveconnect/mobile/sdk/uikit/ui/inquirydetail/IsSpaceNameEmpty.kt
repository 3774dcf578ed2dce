/*
 * Null, empty or whitespace-only names count as empty, so " " yields true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

internal object IsSpaceNameEmpty : (String?) -> Boolean {
    override fun invoke(name: String?): Boolean = name.isNullOrBlank()
}
