/*
 * Boolean callback that ignores its argument, for callers needing no reaction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
