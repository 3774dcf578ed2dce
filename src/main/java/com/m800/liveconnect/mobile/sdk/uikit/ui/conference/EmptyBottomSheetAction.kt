/*
 * Shared no-argument action whose invocation does nothing at all.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

internal object EmptyBottomSheetAction : () -> Unit {
    override fun invoke() {
    }
}
