/*
 * Receives merge results from MergeContactFragment and only logs them, tagged with
 * InquiryDetailFragment's simple class name, so no UI or data change follows a merge.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact

internal class PersonalActionMergeListener : MergeContactFragment.ContactMergeListener {

    /**
     * A null contact is still logged and prints as null in the message.
     */
    override fun onContactMerged(contact: M800Contact?) {
        //Unused Action
        getLogger().i(
            "LC#${InquiryDetailFragment::class.java.simpleName}",
            "merge contact=$contact"
        )
    }
}
