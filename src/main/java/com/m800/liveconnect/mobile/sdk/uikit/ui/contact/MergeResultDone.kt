/*
 * Closes the merge page by navigating back, then tells the page's listener, if any, that the merge
 * finished, passing null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

internal fun MergeContactFragment.onMergeResultDone() {
    LiveConnectUIManager.navigator.back()
    mPageArgs?.listener?.onContactMerged(null)
}
