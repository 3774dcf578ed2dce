/*
 * Converts a SearchType into its value string, returned as a CharSequence.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

object SearchTypeValueTransform : (SearchType) -> CharSequence {
    override fun invoke(type: SearchType): CharSequence {
        return type.value
    }
}
