package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A function object that, when invoked from any thread, navigates back and reports a null merge
 * result to the page's listener. It does the same as onMergeResultDone, but on the main
 * dispatcher.
 */
class UpdateContactLauncher(private val fragment: MergeContactFragment): (() -> Unit) {
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            LiveConnectUIManager.navigator.back()
            fragment.mPageArgs?.listener?.onContactMerged(null)
        }
    }
}
