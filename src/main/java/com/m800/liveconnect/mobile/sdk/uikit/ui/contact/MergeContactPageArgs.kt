/*
 * Carries what the merge page needs: the two contacts to merge, an optional inquiry id, mode flags
 * and the listener that MergeContactFragment reports back to. isNativeContact is nullable yet
 * defaults to false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData

data class MergeContactPageArgs(
        val masterContact: ContactProfileBindingData,
        val slaveContact: ContactProfileBindingData,
        val inquiryId: String?,
        val isUpdateOnly: Boolean,
        val listener: MergeContactFragment.ContactMergeListener,
        val isNativeContact: Boolean? = false,
        val isLinkSalesForce: Boolean = false
): PageArgs()
