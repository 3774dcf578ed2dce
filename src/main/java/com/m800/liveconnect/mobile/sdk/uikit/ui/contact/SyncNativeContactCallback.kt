/*
 * Adapts a (Boolean?, Throwable?) result to a Boolean callback, and calls it only when the result
 * is non-null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

internal class SyncNativeContactCallback(
    private val callback: (syncResult: Boolean) -> Unit,
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(b: Boolean?, e: Throwable?) = b?.let(callback) ?: Unit

}
