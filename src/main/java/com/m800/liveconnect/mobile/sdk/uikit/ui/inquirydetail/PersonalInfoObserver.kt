/*
 * Binds a visitor profile into the inquiry detail screen each time the observed profile changes.
 * Text fields are filled or hidden first. The phone row is then built from the first usable
 * number, with WhatsApp, offnet call and SMS click handlers that capture that number and the
 * profile's eid. The observer reads the owning InquiryDetailFragment's inquiry data, room, mode
 * and view models, so those must be ready before a profile arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal class PersonalInfoObserver(
    private val binding: LcInquiryDetailMainContentBinding,
    private val fragment: InquiryDetailFragment,
): Observer<LiveConnectVisitorProfile> {
    override fun onChanged(profile: LiveConnectVisitorProfile) {
        binding.email.setValueOrHideIfEmpty(profile.customerEmail?.firstOrNull()?.value)
        binding.company.setValueOrHideIfEmpty(profile.company)
        binding.title.setValueOrHideIfEmpty(profile.jobTitle)
        binding.department.setValueOrHideIfEmpty(profile.department)
        fragment.setupContactLabel()
        val eid = profile.eid
        // Entries with a null or empty value are skipped, so for values "" and "12345" the second
        // is used; if none qualify, the row is hidden below.
        val firstPhoneNumber = profile.phone?.firstOrNull { !it.value.isNullOrEmpty() }
        val firstPhoneNumberValue = firstPhoneNumber?.value
        if (firstPhoneNumberValue != null) {
            binding.phone.apply {
                tvPhone.setText(firstPhoneNumberValue.formatNumberWithPlusPrefix())
                ivVerified.visibility = if (firstPhoneNumber?.verified == true) View.VISIBLE else View.GONE
                // The WhatsApp icon reflects the upgrade flag only at the moment of this change
                // and is not updated until the next profile arrives.
                ivWhatsappEngagement.visibility = if (UpgradeManager.isWhatsAppEngagementEnable.value == true) View.VISIBLE else View.GONE
                ivWhatsappEngagement.setOnClickListener {
                    // The listeners are replaced on every change and can fire after the fragment
                    // loses its context, hence this null check.
                    val context = fragment.context ?: return@setOnClickListener
                    // This handler uses the displayed, plus-prefixed text, while the offnet and
                    // SMS handlers use the raw value.
                    val phoneNumber = tvPhone.text.toString()
                    WhatsAppTemplateManager.goEngagementFlow(context, false, phoneNumber, profile.eid)
                    LiveConnectAnalytics.sendWhatsAppEngagementEventLog(
                        context,
                        "mc_source",
                        M800AnalyticsParam.McSource.ENQOVERVIEW_PROFILENUM_WHATSAPPENGAGE
                    )
                }
                // The CLI check runs first, and the call is placed only from its callback with the
                // CLI number it returns, which may be null.
                ivOffnet.setOnClickListener {
                    handleOffnetCallWithCheckCli(fragment.context,
                        null,
                        fragment.mInquiryData.inquiry.isEngagementRouting,
                        object : OnAutoCliFinishListener {
                            override fun onAutoCheckFinish(cliNumber: String?) {
                                makeOffnetCall(
                                    firstPhoneNumberValue,
                                    fragment.mCurrentRoom?.id,
                                    eid, cliNumber, M800AnalyticsParam.McSource.MISSED_ENQUIRY
                                )
                            }
                        })
                }
                ivSms.setOnClickListener {
                    // In PROFILE mode the screen acts as a number picker: the number is posted to
                    // the shared selection view model and the screen is popped off the back stack.
                    if (fragment.mMode == InquiryDetailFragment.Mode.PROFILE) {
                        fragment.mSelectSmsNumberViewModel.selectedNumber.postValue(
                            firstPhoneNumberValue
                        )
                        fragment.fragmentManager?.popBackStack()
                    } else {
                        // Without an eid there is no SMS chatroom to switch to, so a general error
                        // dialog is shown instead.
                        profile.eid?.let {
                            navigateToSmsInboxIfEnabled(
                                fragment.mFeaturePermissionHelper,
                                firstPhoneNumberValue,
                                Page.INQUIRY_DETAIL
                            ) { fragment.mViewModel.switchToSmsChatroom(it, firstPhoneNumberValue) }
                        } ?: fragment.showGeneralErrorDialog()
                    }
                }
                root.visibility = View.VISIBLE
            }
        } else {
            // With no usable number the whole row is hidden, so its listeners cannot be clicked.
            binding.phone.root.visibility = View.GONE
        }

        // Runs in both branches, after the phone row has been bound.
        fragment.setPersonalActionContent(profile)
        fragment.setPersonalAction()
    }
}
