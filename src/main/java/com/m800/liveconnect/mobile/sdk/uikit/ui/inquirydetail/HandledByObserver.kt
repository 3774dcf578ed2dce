/*
 * Observes the name of whoever handles the inquiry and passes each new value, including null, to
 * setValueOrHideIfEmpty on the handledBy view of the bound main content.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty

internal class HandledByObserver(private val binding: LcInquiryDetailMainContentBinding) :
    Observer<String?> {
    override fun onChanged(handleByName: String?) {
        binding.handledBy.setValueOrHideIfEmpty(
            handleByName)
    }
}
