package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorJourneyPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectManualLinkContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorBodyBlack
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorSecondary
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a visitor's personal info, contact labels, link/merge actions and journey for one inquiry.
 * Available actions depend on inquiry status, contact state and permissions.
 */
class InquiryDetailFragment : LiveConnectCardFragment() {

    private lateinit var mViewModel: InquiryDetailViewModel
    private lateinit var mInquiryData: InquiryData

    private lateinit var mMode: Mode
    private var mIsAddVisitorProfilePage = false

    private var mCurrentRoom: LiveConnectRoom? = null

    /**
     * PROFILE adds follow-up pages in place of this one, while DETAIL presents them as separate
     * pages.
     */
    enum class Mode {
        PROFILE,
        DETAIL
    }

    private fun setPersonalInfo() = with(mMainContentBinding) {
        val getLabel: (id: Int) -> String = { getString(it) }

        email.tvTitle.text = getLabel(R.string.lc_detailProfile_title_email)
        company.tvTitle.text = getLabel(R.string.lc_detailProfile_title_company)
        title.tvTitle.text = getLabel(R.string.lc_detailProfile_title_jobTitle)
        department.tvTitle.text = getLabel(R.string.lc_detailProfile_title_department)

        // The merge wording is used only when Salesforce is READY and a contact exists. A profile
        // that hasn't loaded yet falls back to the link title.
        tvLinkContact.text = getLabel(
            if (SalesForceManager.status.value == SalesForceManager.Status.READY) {
                if (mViewModel.profile.value?.contactExists() == true) {
                    R.string.lc_link_merge_contact
                } else {
                    R.string.lc_link_contact_title
                }
            } else {
                R.string.lc_link_contact_title
            }
        )

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        mViewModel.profile.observe(viewLifecycleOwner, PersonalInfoObserver(this,this@InquiryDetailFragment))

    }


    internal fun setupContactLabel() = with(mMainContentBinding) {

        val contactLabel = mMainContentBinding.contactLabel

        val labels: List<M800Label> = getContactLabels()

        // Either the label list or the hint is shown, never both.
        if (labels.isNotEmpty()) {
            contactLabel.clLabel.isVisible = true
            contactLabel.viewLabel.isVisible = true
            contactLabel.tvHint.isVisible = false
        } else {
            contactLabel.clLabel.isVisible = false
            contactLabel.viewLabel.isVisible = false
            contactLabel.tvHint.isVisible = true
        }

        // The dropdown stays hidden whether or not labels exist.
        contactLabel.ivDropdown.isVisible = false

        contactLabel.viewLabel.labels = labels
    }

    /**
     * Returns an empty list when the profile, its contact or its labels are null.
     */
    private fun getContactLabels(): List<M800Label> = mViewModel.profile.value?.contact?.labels ?: listOf()


    internal fun setPersonalActionContent(profile: LiveConnectVisitorProfile) {

        with(mMainContentBinding) {

            if (!profile.contactExists()) {
                // A null helper yields null, which is not Pass, so the actions are hidden just as
                // when permission is denied.
                if (mFeaturePermissionHelper
                        ?.checkExternalContactPermission(PermissionAction.EDIT) !is FeaturePermissionHelper.Pass
                ) {
                    tvPersonalAction.isVisible = false
                    tvLinkContact.isVisible = false
                    tvCustomerInfoTitle.isVisible = false
                    return
                }

                tvPersonalAction.text =
                    getString(R.string.lc_contact_text_saveAsContact)
                tvPersonalAction.setTextColor(getColorSecondary())

                // With no contact, linking is offered only for CLOSED inquiries.
                tvLinkContact.isVisible =
                    mInquiryData.inquiry.status == LiveConnectInquiryStatus.CLOSED
                if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.TRANSFERRING) {
                    tvPersonalAction.alpha = 0.4f
                    tvLinkContact.alpha = 0.4f
                }
            } else {
                // Inaccessible contacts get the "no information" text in body black, and
                // setPersonalAction leaves them non-clickable.
                if (profile.contactAccessible()) {
                    tvPersonalAction.text =
                        getString(R.string.lc_common_text_moreDetail)
                    tvPersonalAction.setTextColor(getColorSecondary())
                } else {
                    tvPersonalAction.text =
                        getString(R.string.lc_inquiry_overview_detail_no_information)
                    tvPersonalAction.setTextColor(getColorBodyBlack())
                }
            }
        }
    }

    internal fun setPersonalAction() {
        // Transferring inquiries get no click listeners at all, so both actions stay inert while
        // setPersonalActionContent only dims them to 0.4 alpha.
        if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.TRANSFERRING)return

        // The listener keeps the profile read here, so later profile changes reach it only if
        // setPersonalAction runs again. With no profile yet, no listener is set.
        mViewModel.profile.value?.let { profile ->
            mMainContentBinding.tvPersonalAction.setOnClickListener {
                if (profile.contactExists()) {
                    setContactProfilePersonalAction(profile)
                } else {
                    LiveConnectAnalytics.sendMcSourceWithEventName(
                        it.context,
                        "create_contact",
                        M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW
                    )
                    setNonContactProfilePersonalAction(profile)
                }
            }
            // This must come after setOnClickListener, which makes the view clickable again. An
            // existing contact that isn't accessible shows the "no information" text and ignores
            // taps.
            mMainContentBinding.tvPersonalAction.isClickable =
                (!profile.contactExists() ||
                        profile.contactAccessible())
        }

        mMainContentBinding.tvLinkContact.setOnClickListener {
            LiveConnectAnalytics.sendMcSourceWithEventName(
                it.context,
                "merge_contact",
                M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW
            )

            // The profile is read again at click time. The analytics event is sent first, so a
            // null profile still logs "merge_contact" but opens nothing.
            val profile = mViewModel.profile.value ?: return@setOnClickListener

            var mode: ManualMergeOrLinkContactFragment.Mode
            var mergeContactData: ContactProfileBindingData?
            var isDeleteLinkedSaleforceData: Boolean
            var linkageRecordIds: List<String>? = null

            if (profile.contactExists()) {
                mergeContactData = profile.contact?.toProfileBindingData()
                val toSales = profile.contact?.salesforceLinkage?.map { salesforceLinkage ->
                    salesforceLinkage.id
                }?.filterNotNull()
                linkageRecordIds = toSales
                mode =
                    ManualMergeOrLinkContactFragment.Mode.SALES_FORCE_CONTACT_AND_EXTERNAL_CONTACT
                // Deleting linked Salesforce data is requested only when a contact already exists.
                isDeleteLinkedSaleforceData = true
            } else {
                mergeContactData = profile.toProfileBindingData()
                isDeleteLinkedSaleforceData = false
                mode = ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT
            }

            (LiveConnectUIManager.navigator as Navigation).presentPage(
                Page.MANUAL_LINK_CONTACT,
                args = LiveConnectManualLinkContactPageArgs(
                    mergeContactData,
                    mode,
                    isDeleteLinkedSaleforceData,
                    false,
                    false,
                    linkageRecordIds,
                    ContactMergeListenerImpl()
                )
            )
        }

    }

    /**
     * Salesforce contacts are always presented as a separate page, whatever the mode.
     */
    private fun setContactProfilePersonalAction(profile: LiveConnectVisitorProfile) {
        profile.contact?.let { resultContact ->
            if (resultContact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                (LiveConnectUIManager.navigator as Navigation).presentPage(
                    Page.SALES_FORCE_CONTACT,
                    args = LiveConnectSalesForceContactPageArgs(resultContact)
                )
            } else {
                // PROFILE mode adds the contact page in place with no back-stack entry. DETAIL
                // mode presents it as a separate page.
                if (mMode == Mode.PROFILE) {
                    // Only this path sets the flag to true, and only in PROFILE mode for a
                    // non-Salesforce contact. It is reset to false at the Salesforce visitor
                    // branch below.
                    mIsAddVisitorProfilePage = true
                    (LiveConnectUIManager.navigator as Navigation).addPage(
                        Page.VISITOR_CONTACT,
                        args = LiveConnectVisitorContactPageArgs(resultContact, profile, mCurrentRoom, null, LiveConnectVisitorContactFragment.Mode.FROM_INQUIRY_DETAIL),
                        isAddToBackStack = false
                    )
                } else {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.VISITOR_CONTACT,
                        args = LiveConnectVisitorContactPageArgs(resultContact)
                    )
                }
            }
        }
    }

    private fun setNonContactProfilePersonalAction(profile: LiveConnectVisitorProfile) {
        // contact does not exist
        CoroutineScope(Dispatchers.IO).launch {

            val customParams = profile.customParams

            var customParamDisplayNameValue: String? = null
            var customParamPhoneNumberValue: String? = null

            customParams?.forEach {
                // Keys are matched case-insensitively, and entries with an empty key or value are
                // skipped. If two keys differ only in case, the one visited last wins.
                if (it.key.isNotEmpty() && it.value.isNotEmpty()) {
                    if (it.key.lowercase() == LiveConnectOmniRequestParamKey.DISPLAY_NAME.lowercase()) {
                        customParamDisplayNameValue = it.value
                    } else if (it.key.lowercase() == LiveConnectOmniRequestParamKey.PHONE_NUMBER.lowercase()) {
                        customParamPhoneNumberValue = it.value
                    }

                }
            }

            val requestContact = ContactBuilder()
                .setName(
                    if (customParamDisplayNameValue.isNullOrEmpty()) {
                        mInquiryData.getVisitorDefaultName()
                    } else {
                        customParamDisplayNameValue
                    }
                )
                .setPhoneNumbers(
                    arrayListOf(
                        LiveConnectPhoneNumber()
                            .setCategory(M800PhoneNumberCategory.MOBILE)
                            .setNumber(
                                if (customParamPhoneNumberValue.isNullOrEmpty()) {
                                    // The phone number comes from the custom param first, then
                                    // profile.telephone, then
                                    // InquiryUtils.getNonContactPhoneNumber.
                                    profile.telephone
                                        ?: InquiryUtils.getNonContactPhoneNumber(
                                            profile
                                        )
                                } else {
                                    customParamPhoneNumberValue
                                }
                            )
                    )
                )
                .setOriginalDisplayName(profile.getVisitorDisplayName())
                .setLanguage(profile.language)
                .build()

            // Pages open only after isTransferable reports success. onError is empty, so a failed
            // check opens nothing and shows nothing.
            LiveConnectUIManager.getInstance(LiveConnectClient.getInstance().applicationId)
                ?.transferOmniAgent()?.isTransferable(
                object : MessagingAgentCallback {
                    override fun onSuccess() {
                        when (mMode) {
                            Mode.DETAIL -> {
                                if (profile.isVisitorSfContactAccessible()) {
                                    (LiveConnectUIManager.navigator as? Navigation)?.presentPage(
                                        Page.VISITOR_SF_CONTACT,
                                        args = LiveConnectVisitorSalesForceContactPageArgs(
                                            profile.getVisitorSfContact(),
                                            profile.getOptionalVisitorSalesforceRecordData()
                                        )
                                    )
                                } else {
                                    (LiveConnectUIManager.navigator as? Navigation)?.presentPage(
                                        Page.NEW_CONTACT_FROM_VISITOR,
                                        args = LiveConnectNewContactFromVisitorPageArgs(contact = requestContact)
                                    )
                                }
                            }
                            // In PROFILE mode, pages are added on top of INQUIRY_PROFILE instead
                            // of being presented.
                            Mode.PROFILE -> {
                                if (profile.isVisitorSfContactAccessible()) {
                                    mIsAddVisitorProfilePage = false
                                        (LiveConnectUIManager.navigator as? Navigation)?.addNewPage(
                                            currentPageType = Page.INQUIRY_PROFILE ,
                                            pageType = Page.VISITOR_SF_CONTACT,
                                            arguments = LiveConnectVisitorSalesForceContactPageArgs(
                                                profile.getVisitorSfContact(),
                                                profile.getOptionalVisitorSalesforceRecordData(),
                                                LiveConnectVisitorSalesForceContactFragment.Mode.FROM_INQUIRY_DETAIL
                                            )
                                        )
                                } else {
                                    (LiveConnectUIManager.navigator as? Navigation)?.addNewPage(
                                        currentPageType = Page.INQUIRY_PROFILE ,
                                        pageType = Page.NEW_CONTACT_FROM_VISITOR,
                                        args = LiveConnectNewContactFromVisitorPageArgs(contact = requestContact)
                                    )
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    override fun onError(exception: M800Exception) {}
                }, mInquiryData.inquiry.chatRoomId, returnSuccessOnChatUnavailable = true
            )
        }
    }
    private fun setJourney() {
        // Each emission rebinds the click listener so the journey page gets the latest profile.
        // Null journeys are passed as an empty list.
        mViewModel.profile.observe(viewLifecycleOwner, object : Observer<LiveConnectVisitorProfile> {
            override fun onChanged(profile: LiveConnectVisitorProfile) {
                with(mMainContentBinding.journey) {
                    tvTitle.text = getString(R.string.lc_common_text_journey)
                    root.setOnClickListener {
                        (LiveConnectUIManager.navigator as Navigation).presentPage(
                            Page.VISITOR_JOURNEY,
                            args = LiveConnectVisitorJourneyPageArgs(
                                profile.visitorJourneys ?: listOf(),
                                mViewModel.inquiryLiveData.value?.omniType
                            )
                        )
                    }
                }
            }
        })
    }

}
