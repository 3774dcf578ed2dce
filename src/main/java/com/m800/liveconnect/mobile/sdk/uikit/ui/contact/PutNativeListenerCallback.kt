/*
 * Wraps an optional listener in a non-null callback that does nothing when the listener is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

internal fun putNativeListenerCallback(listener: (() -> Unit)?): (() -> Unit) = {
    listener?.invoke()
}
