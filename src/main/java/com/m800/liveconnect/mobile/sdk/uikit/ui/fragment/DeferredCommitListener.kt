package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

/**
 * Work handed to LiveConnectBaseFragment.addDeferredCallback: it runs once the fragment may commit
 * fragment transactions.
 */
interface DeferredCommitListener<T> {
    fun callback(data: T?)
}
