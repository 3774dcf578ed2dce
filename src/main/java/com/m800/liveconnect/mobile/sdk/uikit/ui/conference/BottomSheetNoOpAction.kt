/*
 * An object usable as a () -> Unit whose invoke does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

private object BottomSheetNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
