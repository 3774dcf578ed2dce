/*
 * Shows a read-only customer information screen for an inquiry's visitor, built from the profile
 * that InquiryDetailViewModel fetches. onCreate reads the page args and starts the fetch.
 * onViewCreated fills the fixed titles, wires the collapsible sections, and observes the profile.
 * For each non-null profile it asks VisitorProfileViewModel for custom field descriptions and then
 * fills the personal, phone, email, other and custom-field sections; each reports whether it
 * showed anything, so the empty-state view appears only when none did. Phone rows offer WhatsApp,
 * offnet call and chat actions, and permission-gated buttons link the profile to an external
 * contact or save it after a quota check.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCustomerInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.arrangeCustomField
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectManualLinkContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.formatNumberWithPlusPrefix
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.setHyperLinkText
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.util.LiveConnectDateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * mInquiryData and mViewModel are lateinit and assigned in onCreate, so every view callback wired
 * later depends on onCreate having run before onViewCreated.
 */
internal class CustomerInfoFragment : LiveConnectBaseFragment(R.layout.lc_customer_info) {

    /**
     * The binding is read inside coroutines launched in the view lifecycle scope, so those
     * coroutines end with the view rather than outliving it.
     */
    private val mBinding: LcCustomerInfoBinding by viewBindingFragment(LcCustomerInfoBinding::bind)

    private lateinit var mInquiryData: InquiryData

    private lateinit var mViewModel: InquiryDetailViewModel

    /**
     * Scoped to the activity rather than this fragment, so its profile and custom field lookup are
     * shared with other screens in the same activity.
     */
    private val mVisitorProfileViewModel: VisitorProfileViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VisitorProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the page was opened with arguments of any other type.
        mInquiryData = (pageArgs as CustomerInfoPageArgs).inquiryData
        mViewModel = ViewModelProvider(this).get(InquiryDetailViewModel::class.java)
        // The fetch runs once per fragment instance, before any view exists. The result reaches
        // the screen through the profile LiveData observed in loadData, which delivers the latest
        // value to a new observer, so a result that arrives early still renders.
        mViewModel.fetchProfile(mInquiryData.inquiry)
    }

    override fun getPage(): Page = Page.CUSTOMER_INFO

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Titles and expand toggles are set before loadData starts observing, so section headers
        // already have text when the first profile is bound.
        getString(R.string.lc_inquiry_title_customer_information).also { setupToolbar(it) }
        setupToolbarContentDescription()
        setupContactSuggestion()
        setupView()
        loadData()
        setActionLinkContact()
        setActionSaveContact()
        // Once the shared profile reports contactAccessible as true, this screen removes itself
        // from the back stack; a false or null profile leaves it open.
        mVisitorProfileViewModel.profile.observe(viewLifecycleOwner) {
            if (it?.contactAccessible() == true) {
                fragmentManager?.popBackStack()
            }
        }
    }

    private fun setupToolbarContentDescription() {
        toolbar?.contentDescription = context?.resources?.getString(R.string.id_customer)
    }

    override fun onDestroyView() {
        // Both profile observers were registered with viewLifecycleOwner in onViewCreated and
        // loadData; they are detached before the base class tears the view down.
        mViewModel.profile.removeObservers(viewLifecycleOwner)
        mVisitorProfileViewModel.profile.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    private fun setupContactSuggestion() {
        logger.i(TAG, "setupContactSuggestion")
        // Any result other than Pass, including a null helper (null is not Pass), leaves the
        // suggestion card without an inquiry.
        if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) !is FeaturePermissionHelper.Pass) {
            return
        }
        val inquiry = mInquiryData.inquiry ?: return

        mBinding.cardSuggestion.setInquiry(
            inquiry,
            object : ContactSuggestionListener {
                override fun onMerged(
                    contact: M800Contact?,
                ) {
                    logger.i(TAG, "onMerged, contact=${contact?.eId}")
                    // Only a non-null merged contact navigates back; a null contact and
                    // onCancelled both leave the screen as it is.
                    if (contact != null) {
                        LiveConnectUIManager.navigator.back()
                    }
                }

                override fun onCancelled(
                    result: Boolean,
                    throwable: Throwable?,
                ) {
                }
            },
        )
    }

    /**
     * Only fixed section and row titles are set here; phone row titles depend on the phone type
     * and are set per row in setPhoneRow.
     */
    private fun setupView() {
        mBinding.headerVisitorInfo.tvHeader.text =
            getString(R.string.lc_detailProfile_header_personalInfo)
        setExpand(
            mBinding.headerVisitorInfo.ivExpandCollapse,
            mBinding.llVisitorInfo,
        )
        mBinding.tvFirstName.tvTitle.text =
            getString(R.string.lc_detailProfile_title_firstName)
        mBinding.tvLastName.tvTitle.text =
            getString(R.string.lc_detailProfile_title_lastName)

        mBinding.headerPhoneInfo.tvHeader.text =
            getString(R.string.lc_profile_header_phone)
        setExpand(
            mBinding.headerPhoneInfo.ivExpandCollapse,
            mBinding.llPhoneInfo,
        )

        mBinding.headerEmail.tvHeader.text =
            getString(R.string.lc_common_text_email)
        mBinding.tvEmail.tvTitle.text =
            getString(R.string.lc_common_text_email)
        setExpand(
            mBinding.headerEmail.ivExpandCollapse,
            mBinding.llEmail,
        )

        mBinding.headerMoreInfo.tvHeader.text =
            getString(R.string.lc_profile_header_otherInformation)
        mBinding.tvCompany.tvTitle.text =
            getString(R.string.lc_detailProfile_title_company)
        mBinding.tvDepartment.tvTitle.text =
            getString(R.string.lc_detailProfile_title_department)
        mBinding.tvJobTitle.tvTitle.text =
            getString(R.string.lc_detailProfile_title_jobTitle)
        setExpand(
            mBinding.headerMoreInfo.ivExpandCollapse,
            mBinding.llMoreInfo,
        )

        mBinding.headerExCustomFieldInfo.tvHeader.text =
            getString(R.string.page_section_title_custom_field)
        setExpand(
            mBinding.headerExCustomFieldInfo.ivExpandCollapse,
            mBinding.llExCustomFieldInfo,
        )
    }

    /**
     * The rotation is absolute, not relative: collapsing turns the icon to 180 degrees and
     * expanding turns it back to 0, so repeated taps alternate between two states. Which state
     * comes first depends on the body's visibility in the layout.
     */
    private fun setExpand(
        expandIcon: ImageView,
        expandBody: View,
    ) {
        expandIcon.setOnClickListener {
            if (expandBody.visibility == View.VISIBLE) {
                expandIcon.animate().rotation(180f).start()
                expandBody.visibility = View.GONE
            } else {
                expandIcon.animate().rotation(0f).start()
                expandBody.visibility = View.VISIBLE
            }
        }
    }

    private fun loadData() {
        mViewModel.profile.observe(viewLifecycleOwner) {
            // A null profile only shows the empty-state view; section views keep whatever a
            // previous profile set.
            if (it == null) {
                showNoData(true)
            } else {
                // Custom field descriptions are requested on every profile emission. The binding
                // work is launched in the view lifecycle scope, so if the view is already gone the
                // owner is null and the update is skipped.
                mVisitorProfileViewModel.getCustomFields { ex_custom_fields ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        var hasData = setupVisitorInfo(it)
                        // Each setup call sits on the left of || so it always runs; with hasData
                        // first, a true value would short-circuit and leave later sections
                        // unbound. For example, if visitor info returns true, setupPhone still
                        // runs because it is evaluated before hasData.
                        hasData = setupPhone(it) || hasData
                        hasData = setupEmail(it) || hasData
                        hasData = setupOtherInformation(it) || hasData
                        hasData = setupExCustomField(it, ex_custom_fields) || hasData
                        showNoData(!hasData)
                    }
                }
            }
        }
    }

    /**
     * A name row is shown only for a non-empty value; header, body and spacer share one visibility
     * so an empty section leaves no gap.
     */
    private fun setupVisitorInfo(profile: LiveConnectVisitorProfile): Boolean {
        var hasData = false
        if (profile.firstName.isNullOrEmpty()) {
            mBinding.tvFirstName.root.visibility = View.GONE
        } else {
            mBinding.tvFirstName.root.visibility = View.VISIBLE
            mBinding.tvFirstName.tvDescription.text = profile.firstName
            hasData = true
        }

        if (profile.lastName.isNullOrEmpty()) {
            mBinding.tvLastName.root.visibility = View.GONE
        } else {
            mBinding.tvLastName.root.visibility = View.VISIBLE
            mBinding.tvLastName.tvDescription.text = profile.lastName
            hasData = true
        }

        val viewVisibility =
            if (hasData) {
                View.VISIBLE
            } else {
                View.GONE
            }

        mBinding.headerVisitorInfo.root.visibility = viewVisibility
        mBinding.llVisitorInfo.visibility = viewVisibility
        mBinding.spaceVisitorInfo.visibility = viewVisibility
        return hasData
    }

    private fun setupPhone(profile: LiveConnectVisitorProfile): Boolean {
        // Without an eid, the method returns false and leaves the phone rows and section
        // visibility exactly as they were.
        val visitorEid = profile.eid ?: return false
        // Only the first entry of each type is bound; later entries of the same type are ignored.
        // A type with no entry does not reach setPhoneRow, so its row keeps its previous
        // visibility.
        profile.phone?.firstOrNull { it.type == LiveConnectPhoneType.MOBILE.value }?.let {
            val title = getString(R.string.lc_common_text_mobile)
            setPhoneRow(visitorEid, it, mBinding.phoneRowMobile, title)
        }
        profile.phone?.firstOrNull { it.type == LiveConnectPhoneType.WORK.value }?.let {
            val title = getString(R.string.lc_detailProfile_title_phoneNumberWork)
            setPhoneRow(visitorEid, it, mBinding.phoneRowWork, title)
        }
        profile.phone?.firstOrNull { it.type == LiveConnectPhoneType.HOME.value }?.let {
            val title = getString(R.string.lc_detailProfile_title_phoneNumberHome)
            setPhoneRow(visitorEid, it, mBinding.phoneRowHome, title)
        }
        profile.phone?.firstOrNull { it.type == LiveConnectPhoneType.OTHER.value }?.let {
            val title = getString(R.string.lc_detailProfile_title_phoneNumberOther)
            setPhoneRow(visitorEid, it, mBinding.phoneRowOther, title)
        }

        // The section is shown when any phone entry has a value
        val phone = profile.phone?.firstOrNull { !it.value.isNullOrEmpty() }
        // An entry whose type matches none of the four mapped types still counts here, making the
        // section visible even though no row displays it.
        val hasData = phone != null
        val viewVisibility =
            if (hasData) {
                View.VISIBLE
            } else {
                View.GONE
            }

        mBinding.headerPhoneInfo.root.visibility = viewVisibility
        mBinding.llPhoneInfo.visibility = viewVisibility
        mBinding.spacePhoneInfo.visibility = viewVisibility
        return hasData
    }

    private fun setPhoneRow(
        eId: String,
        phoneData: M800ContactVerifiableData,
        phoneRow: LcDetailPhoneRowBinding,
        title: String,
    ) {
        val phoneNumber = phoneData.value
        // A null or empty number hides the row and returns before any click listener is attached.
        if (phoneNumber.isNullOrEmpty()) {
            phoneRow.root.visibility = View.GONE
            return
        }

        phoneRow.root.visibility = View.VISIBLE
        phoneRow.tvTitle.text = title
        // The WhatsApp action reads back this formatted display text, while the offnet call uses
        // the raw phoneNumber.
        phoneRow.tvPhone.text = formatNumberWithPlusPrefix(phoneNumber)
        phoneRow.ivVerified.visibility =
            if (phoneData.verified == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        phoneRow.ivWhatsappEngagement.visibility =
            if (true == UpgradeManager.isWhatsAppEngagementEnable.value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        phoneRow.ivWhatsappEngagement.setOnClickListener {
            context?.let { it ->
                val customerMobile = phoneRow.tvPhone.text.toString()
                // The visitor eid is read from the view model at tap time rather than taken from
                // the eId parameter.
                val visitorEid = mViewModel.profile.value?.eid
                WhatsAppTemplateManager.goEngagementFlow(
                    it,
                    false,
                    customerMobile,
                    visitorEid,
                )
                LiveConnectAnalytics.sendWhatsAppEngagementEventLog(
                    it,
                    "mc_source",
                    M800AnalyticsParam.McSource.CUSTOMERINFO_PHONENUM_WHATSAPPENGAGE,
                )
            }
        }

        phoneRow.ivOffnet.setOnClickListener {
            // The offnet call is placed only after the CLI check reports back; the room id may be
            // null and is passed through as is.
            handleOffnetCallWithCheckCli(
                context,
                null,
                mInquiryData.inquiry.isEngagementRouting,
                object : OnAutoCliFinishListener {
                    override fun onAutoCheckFinish(cliNumber: String?) {
                        makeOffnetCall(
                            phoneNumber,
                            mInquiryData.room?.id,
                            eId,
                            cliNumber,
                            M800AnalyticsParam.McSource.CONTACT,
                        )
                    }
                },
            )
        }

        phoneRow.ivSms.setOnClickListener {
            // The chat page opens only when the inquiry has a room; otherwise an error dialog is
            // shown. The name is resolved at tap time from the current profile.
            mInquiryData.room?.let { room ->

                val name = getVisitorNameFromVisitorProfile(mViewModel.profile.value)

                LiveConnectUIManager.navigator.presentPage(
                    Page.INQUIRY_CHAT,
                    LiveConnectChatRoomPageArgs(
                        ChatRoomInfo(room.id, room),
                        ChatProfileInfo(eId, name),
                    ),
                )
            } ?: run {
                logger.e(TAG, "setPhoneRow, no noom")
                showGeneralErrorDialog()
            }
        }
    }

    private fun setupEmail(profile: LiveConnectVisitorProfile): Boolean {
        // Email uses the same null-or-empty rule as the other sections, and the single row and the
        // section share one visibility.
        val hasEmail = profile.email.isNullOrEmpty().not()
        if (hasEmail) {
            mBinding.tvEmail.root.visibility = View.VISIBLE
            mBinding.tvEmail.tvDescription.text = profile.email
        } else {
            mBinding.tvEmail.root.visibility = View.GONE
        }

        val emailVisibility =
            if (hasEmail) {
                View.VISIBLE
            } else {
                View.GONE
            }

        mBinding.headerEmail.root.visibility = emailVisibility
        mBinding.llEmail.visibility = emailVisibility
        mBinding.spaceEmail.visibility = emailVisibility
        return hasEmail
    }

    private fun setupOtherInformation(profile: LiveConnectVisitorProfile): Boolean {
        // The section flag repeats the null-or-empty test that setValueOrHideIfEmpty applies to
        // each row, so the header is shown exactly when at least one row can be.
        val hasCompany = !profile.company.isNullOrEmpty()
        val hasDepartment = !profile.department.isNullOrEmpty()
        val hasJobTitle = !profile.jobTitle.isNullOrEmpty()
        val hasOtherData = hasCompany || hasDepartment || hasJobTitle

        mBinding.tvCompany.setValueOrHideIfEmpty(profile.company)
        mBinding.tvDepartment.setValueOrHideIfEmpty(profile.department)
        mBinding.tvJobTitle.setValueOrHideIfEmpty(profile.jobTitle)

        val layoutVisibility = if (hasOtherData) View.VISIBLE else View.GONE
        mBinding.headerMoreInfo.root.visibility = layoutVisibility
        mBinding.llMoreInfo.visibility = layoutVisibility
        mBinding.spaceMoreInfo.visibility = layoutVisibility
        return hasOtherData
    }

    private fun setupExCustomField(
        profile: LiveConnectVisitorProfile,
        descriptionMap: Map<String, LiveConnectExternalCustomField>?,
    ): Boolean {
        // A null description map hides the section and returns false without clearing rows added
        // by an earlier call.
        val hasCustomField = descriptionMap?.let {
            bindExCustomField(profile, it)
        } ?: false

        val layoutVisibility = if (hasCustomField) View.VISIBLE else View.GONE
        mBinding.headerExCustomFieldInfo.root.visibility = layoutVisibility
        mBinding.llExCustomFieldInfo.visibility = layoutVisibility
        mBinding.spaceExCustomFieldInfo.visibility = layoutVisibility
        return hasCustomField
    }

    private fun bindExCustomField(
        profile: LiveConnectVisitorProfile,
        descriptionMap: Map<String, LiveConnectExternalCustomField>,
    ): Boolean {
        // Clearing first keeps a repeated profile emission from stacking duplicate rows.
        mBinding.llExCustomFieldInfo.removeAllViews()
        profile.customField?.let { map ->
            val data = map.entries
            // arrangeCustomField decides the order and which entries appear; a null result adds no
            // rows.
            data.arrangeCustomField(descriptionMap)?.forEach { entry ->
                val customFieldBinding = LcDetailRowBinding.inflate(
                    LayoutInflater.from(context),
                    mBinding.llExCustomFieldInfo,
                    false,
                ).apply {
                    executePendingBindings()
                }

                // A key missing from the description map gives a null title and no input type, so
                // the row shows the raw value as plain text.
                val title = descriptionMap[entry.key]?.fieldName
                val description = entry.value.toString()
                val exType = ContactUtils.ExCustomType.fromValue(
                    descriptionMap[entry.key]?.fieldType,
                )
                val inputType = exType?.inputType

                customFieldBinding.tvTitle.text = title
                customFieldBinding.tvDescription.text = description
                // The type-specific binders overwrite the plain description set just above; any
                // other input type keeps the raw string.
                when (inputType) {
                    ContactUtils.ExCustomInputType.TOGGLE -> bindCheckboxData(customFieldBinding, description)
                    ContactUtils.ExCustomInputType.URL -> bindUrlData(customFieldBinding, description)
                    ContactUtils.ExCustomInputType.DATE_PICKER -> bindDateData(customFieldBinding, description)
                    else -> {}
                }

                // Emptiness is judged on the raw string before any conversion, so a row is added
                // even if a binder later turns its text into something empty.
                if (description.isNotEmpty()) {
                    mBinding.llExCustomFieldInfo.addView(customFieldBinding.root)
                }
            }
        }

        // The result is read from the container's child count, not from the entries seen; the
        // container is cleared first, so only rows attached in this call count as data.
        return mBinding.llExCustomFieldInfo.childCount > 0
    }

    private fun bindCheckboxData(exCustomFieldBinding: LcDetailRowBinding, description: String) {
        // The stored toggle string is converted to display text using the fragment's context.
        exCustomFieldBinding.tvDescription.text =
            description.toCustomFieldCheckboxValue(context)
    }

    private fun bindUrlData(exCustomFieldBinding: LcDetailRowBinding, description: String) {
        exCustomFieldBinding.tvDescription.let {
            it.text = description
            // The hyperlink formatting is applied after the text is set, so it works on the URL
            // just written.
            it.setHyperLinkText()
        }
    }

    private fun bindDateData(
        exCustomFieldBinding: LcDetailRowBinding,
        description: String,
    ) {
        // When the ISO 8601 parse yields null, the description text is set to null.
        val date = LiveConnectDateUtil.fromIso8601(description)
        exCustomFieldBinding.tvDescription.text = date?.getCommonDateString()
    }

    private fun showNoData(noData: Boolean) {
        // Called with true for a null profile or when every section reported no data; a profile
        // with any shown section hides the empty-state view.
        val viewVisibility = if (noData) View.VISIBLE else View.GONE
        mBinding.tvNoDataLayout.visibility = viewVisibility
    }

    private fun setActionLinkContact(){
        // Same permission gate as the suggestion card; without Pass, the link button and its
        // divider are hidden and no listener is attached.
        if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) !is FeaturePermissionHelper.Pass) {
            mBinding.tvLinkContact.visibility = View.GONE
            mBinding.dividerLinkContact.visibility = View.GONE
            return
        }

        mBinding.tvLinkContact.setOnClickListener {
            // A tap before the profile has loaded does nothing.
            mViewModel.profile.value?.let { profile ->
                val page = LiveConnectUIManager.navigator
                val args =
                    LiveConnectManualLinkContactPageArgs(
                        profile.toProfileBindingData(),
                        ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT,
                        false,
                        false,
                        listener =
                            object : MergeContactFragment.ContactMergeListener {
                                override fun onContactMerged(m800Contact: M800Contact?) {
                                    if (m800Contact != null) {

                                        logger.i(TAG, "merge contact succeed")
                                        // Only a successful merge returns to the previous page; a
                                        // null contact is logged and the link page stays where it
                                        // is.
                                        LiveConnectUIManager.navigator.back()
                                    } else {
                                        logger.e(TAG, "merge contact failed")
                                    }
                                }
                            },
                    )
                page.presentPage(Page.MANUAL_LINK_CONTACT, args)

                // The analytics event is sent right after the link page is presented, whether or
                // not a merge follows.
                LiveConnectAnalytics.sendMcSourceWithEventName(
                    context, "merge_contact",  M800AnalyticsParam.McSource.CUSTOMER_INFORMATION)
            }
        }
    }

    private fun setActionSaveContact() {
        // Without Pass, the save button and divider are hidden. For a TRANSFERRING inquiry the
        // button stays visible but gets no click listener.
        if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) !is FeaturePermissionHelper.Pass) {
            mBinding.tvSaveContact.visibility = View.GONE
            mBinding.dividerSaveContact.visibility = View.GONE
            return
        }

        if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.TRANSFERRING) {
            return
        }

        mBinding.tvSaveContact.setOnClickListener {
            mViewModel.profile.value?.let { profile ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The quota refresh runs on the IO dispatcher, and the comparison and
                    // navigation switch back to Main.
                    UpgradeManager.refreshCustomerQuota()
                    withContext(Dispatchers.Main) {
                        // Usage at or above quota shows the upgrade dialog instead of the edit
                        // page; with quota 50, usage 50 blocks and usage 49 opens the page.
                        if (UpgradeManager.customerUsage.value!!.toLong() >= UpgradeManager.customerQuota.value!!.toLong()) {
                            UpgradeManager.showUpgradeDialog(Upgrade.CUSTOMER)
                        } else {
                            // The edit page receives the profile captured when the button was
                            // tapped, in simple mode, with this page recorded as its origin.
                            LiveConnectUIManager.navigator.presentPage(
                                Page.VISITOR_CONTACT_EDIT,
                                args =
                                    LiveConnectVisitorContactEditPageArgs(
                                        visitorProfile = profile,
                                        inquiryData = mInquiryData,
                                        mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                                        fromPage = Page.CUSTOMER_INFO,
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }

}
