package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.sdk.core.internal.contact.M800Contact

/**
 * Merge listener that ignores the result, for callers with no state to refresh after a merge.
 */
class HandleMergeContactListener : MergeContactFragment.ContactMergeListener {
    override fun onContactMerged(contact: M800Contact?) {
        // Nothing to do after a merge here
    }
}
