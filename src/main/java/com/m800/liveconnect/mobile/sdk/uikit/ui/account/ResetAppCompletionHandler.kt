package com.m800.liveconnect.mobile.sdk.uikit.ui.account

/** No-op completion handler used when resetting the app. */
internal object ResetAppCompletionHandler : (Boolean?, Throwable?) -> Unit {
    /**
     * Both the result and the error are ignored.
     */
    override fun invoke(p1: Boolean?, p2: Throwable?) {
    }
}
