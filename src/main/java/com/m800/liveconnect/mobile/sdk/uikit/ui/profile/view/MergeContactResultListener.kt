/*
 * Reports the outcome of a contact merge to the log only. A non-null merged contact is logged as
 * success, and a null contact is logged as a failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact

private const val TAG = "LC#LiveConnectNativeContactProfileFragment"

internal class MergeContactResultListener : MergeContactFragment.ContactMergeListener {
    override fun onContactMerged(contact: M800Contact?) {
        contact?.let {
            logger.i(TAG, "merge contact succeed")
        } ?: run {
            logger.e(TAG, "merge contact failed")
        }
    }
}
