/*
 * Shows the personal tab of a visitor profile: phones, emails, social accounts, other personal
 * fields, Salesforce fields, addresses, custom fields, sharing and change log, each in an
 * expandable section, plus link, transfer and remove actions. onViewCreated first wires the
 * expand/collapse headers, then takes the activity-scoped VisitorProfileViewModel and rebuilds the
 * sections from scratch whenever its contact LiveData emits. Most load methods clear their
 * container, inflate one row per value, then show or hide the header, list and spacer together.
 * The Salesforce, custom-field and sharing parts finish in callbacks or coroutines after the load
 * method returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabPersonalBinding
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailIconRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailVerifyRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getIconResId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberListListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectChangeLogPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectManualLinkContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectSuggestionLinkPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.template.WhatsAppTemplateManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.confirmPhoneNum
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isContactManagementEnable
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkAvailable
import com.m800.liveconnect.mobile.sdk.uikit.utils.setHyperLinkText
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoNetworkDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800SocialType
import com.m800.sdk.core.staff.PermissionAction

/**
 * Key under which the contact's display name is passed in the transfer page's customData map.
 */
const val CUSTOM_DATA_KEY_CONTACT_NAME = "contactName"

/**
 * Key under which the current owner's formatted name is passed in the same customData map.
 */
const val CUSTOM_DATA_KEY_OWNER_NAME = "ownerName"

class VisitorPersonalTabFragment : LiveConnectBaseFragment(R.layout.lc_visitor_profile_tab_personal) {
    private val binding: LcVisitorProfileTabPersonalBinding by viewBinding(PersonalTabBindingFactory())

    /**
     * Assigned in onViewCreated after the section headers are wired; because it is lateinit,
     * reading it before that assignment throws.
     */
    internal lateinit var mViewModel: VisitorProfileViewModel

    internal val mBinding: LcVisitorProfileTabPersonalBinding by viewBindingFragment()

    override fun getPage(): Page? = null

    /**
     * Built on first use by loadAddressData with the context at that moment, then reused for every
     * later country lookup.
     */
    private val countryList: List<CountryProvider.Country> by lazy { CountryProvider.getCountryList(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header titles and toggle listeners only touch views, so they can be set before the view
        // model is available.
        initView()
        initPhoneSection()
        initEmailSection()
        initSocialSection()
        initOtherSection()
        initSalesforceSection()
        initAddressSection()
        initExCustomFieldSection()
        initShareSection()
        initChangeLogSection()

        // Without a host activity there is no activity-scoped view model to share, so the fragment
        // logs and pops the back stack instead of rendering.
        val activity = activity
        if (activity == null) {
            getLogger().e(TAG, "Can't get view model")
            fragmentManager?.popBackStack()
            return
        }
        // Scoped to the activity, so this tab gets the same VisitorProfileViewModel instance as
        // other code in that activity that asks for it; its contact drives all sections below.
        mViewModel = ViewModelProvider(activity).get(VisitorProfileViewModel::class.java)

        // Each non-null emission rebuilds all sections from the same contact; a null emission
        // leaves the current rows as they are.
        mViewModel.contact.observe(viewLifecycleOwner) { contact ->
            contact?.also {
                loadPersonalData(it)
                loadPhoneData(it)
                loadEmailData(it)
                loadSocialData(it)
                loadAddressData(it)
                loadShareData(it)
                loadChangeLogData(it)
                loadActionButtons(it)
                loadDuplicatedContact(it)
                // Assigned after the rows are built, so the first fill is not animated; later
                // rebuilds run with the transition left by the previous emission.
                mBinding.llContainer.layoutTransition = LayoutTransition()
            }
        }
        // A change of Salesforce status redoes only the duplicate-contact banner with the latest
        // contact, so the banner can appear once the status turns READY without waiting for a new
        // contact.
        SalesForceManager.status.observe(viewLifecycleOwner) {
            mViewModel.contact.value?.let { loadDuplicatedContact(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.root.requestLayout()
    }

    override fun onDestroyView() {
        // Removes the observers tied to this view's lifecycle before the view goes away, including
        // the suggestionList observer that loadDuplicatedContact adds.
        SalesForceManager.status.removeObservers(viewLifecycleOwner)
        mViewModel.suggestionList.removeObservers(viewLifecycleOwner)
        mViewModel.contact.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    private fun initView() {
        mBinding.apply {
            owner.tvTitle.text = getString(R.string.lc_detailProfile_title_owner)
            shareWith.tvTitle.text = getString(R.string.lc_detailProfile_title_shareWith)
            changeLog.tvTitle.text = getString(R.string.lc_profile_header_changeLog)
        }
    }

    private fun initPhoneSection() {
        mBinding.headerPhoneInfo.apply {
            tvHeader.text = getString(R.string.lc_profile_header_phone)
            // A rotation of 180 marks a collapsed section and 0 an expanded one; each section
            // header below repeats this same toggle against its own container.
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llPhoneInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llPhoneInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llPhoneInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initEmailSection() {
        mBinding.headerEmailInfo.apply {
            tvHeader.text = getString(R.string.lc_detailProfile_title_email)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llEmailInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llEmailInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llEmailInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initSocialSection() {
        mBinding.headerSocialInfo.apply {
            tvHeader.text = getString(R.string.lc_detailProfile_title_social_network)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llSocialInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llSocialInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llSocialInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initOtherSection() {
        mBinding.headerPersonalInfo.apply {
            tvHeader.text = getString(R.string.lc_profile_header_otherInformation)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llPersonalInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llPersonalInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llPersonalInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initSalesforceSection() {
        mBinding.headerSalesforceInfo.apply {
            tvHeader.text = getString(R.string.lc_detailProfile_header_salesforce_Info)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llSalesforceInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llSalesforceInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llSalesforceInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initAddressSection() {
        mBinding.headerAddressInfo.apply {
            tvHeader.text = getString(R.string.lc_profile_header_addressInformation)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llAddressInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llAddressInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llAddressInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initExCustomFieldSection() {
        mBinding.headerExCustomFieldInfo.apply {
            tvHeader.text = getString(R.string.page_section_title_custom_field)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llExCustomFieldInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llExCustomFieldInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llExCustomFieldInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initShareSection() {
        // With contact management off, the sharing section stays hidden and gets no toggle;
        // loadShareData returns early under the same check, so nothing refills it.
        if (!isContactManagementEnable()) {
            mBinding.headerShareInfo.root.visibility = View.GONE
            mBinding.llShareInfo.visibility = View.GONE
            return
        }
        mBinding.headerShareInfo.apply {
            tvHeader.text = getString(R.string.lc_profile_header_sharing)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llShareInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llShareInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llShareInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initChangeLogSection() {
        mBinding.headerChangeLogInfo.apply {
            tvHeader.text = getString(R.string.lc_profile_header_changeLog)
            ivExpandCollapse.setOnClickListener {
                if (mBinding.llChangeLogInfo.isVisible) {
                    ivExpandCollapse.animate().rotation(180.0f).start()
                    mBinding.llChangeLogInfo.visibility = View.GONE
                } else {
                    ivExpandCollapse.animate().rotation(0.0f).start()
                    mBinding.llChangeLogInfo.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadDuplicatedContact(contact: M800Contact) {
        // Only a READY status shows the banner; any other status, null included, hides it.
        if (SalesForceManager.status.value == SalesForceManager.Status.READY) {
            // The banner follows suggestionList: a null or empty list hides it; otherwise the
            // count is shown and a tap opens the suggestion page with this contact and list.
            mViewModel.suggestionList.observe(viewLifecycleOwner) { list ->
                if (list.isNullOrEmpty()) {
                    mBinding.tvDuplicatedContactHeader.visibility = View.GONE
                    mBinding.duplicatedContact.visibility = View.GONE
                } else {
                    mBinding.tvDuplicatedContactHeader.visibility = View.VISIBLE
                    mBinding.duplicatedContact.visibility = View.VISIBLE
                    mBinding.tvDuplicatedTitle.text = context?.getString(R.string.lc_duplicated_contact_title)
                    // The description is just the number of suggestions, for example 3 suggestions
                    // shows "3".
                    mBinding.tvDuplicatedDescription.text = list.size.toString()
                    mBinding.duplicatedContact.setOnClickListener {
                        val args = LiveConnectSuggestionLinkPageArgs(contact, list, DuplicateContactMergeListener())
                        (LiveConnectUIManager.navigator as Navigation).presentPage(Page.SUGGESTION_LIST, args)
                    }
                }
            }
        } else {
            mBinding.tvDuplicatedContactHeader.visibility = View.GONE
            mBinding.duplicatedContact.visibility = View.GONE
        }
    }

    private fun loadPersonalData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        // Rows are rebuilt on every contact emission, so the old ones are cleared first.
        mBinding.llPersonalInfo.removeAllViews()
        // List entries are numbered from 1 (index + 1), unlike the phone, email, social and
        // address sections, which leave the first entry unnumbered; two first names give
        // "<label>#1" and "<label>#2".
        contact.firstNames.forEachIndexed { index, it ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_firstName) + "#${index + 1}", it)
        }
        contact.lastNames.forEachIndexed { index, it ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_lastName) + "#${index + 1}", it)
        }
        // The single company value gets the plain label and the company list follows with numbered
        // labels; job title, department, language and group use the same pattern.
        bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_company), contact.company)
        contact.companyNames.forEachIndexed { index, it ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_company) + "#${index + 1}", it)
        }
        bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_jobTitle), contact.jobTitle)
        contact.jobTitles.forEachIndexed { index, it ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_jobTitle) + "#${index + 1}", it)
        }
        bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_department), contact.department)
        contact.departments.forEachIndexed { index, it ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_department) + "#${index + 1}", it)
        }
        // A null birthday yields a null description, which bindPersonalView skips.
        bindPersonalView(
            inflater,
            getString(R.string.lc_common_text_birthday),
            contact.birthday?.let { getCommonDateString(it) }
        )
        // The stored language goes through LiveConnectLanguage, then DisplayLanguages, to a string
        // resource; a null at any step gives a null description and no row.
        bindPersonalView(
            inflater,
            getString(R.string.lc_language_text_title),
            LiveConnectLanguage.fromValue(contact.language)?.let {
                DisplayLanguages.fromLocaleKey(it)?.displayName
            }?.let { getString(it) }
        )
        contact.languages.forEachIndexed { index, it ->
            bindPersonalView(
                inflater,
                getString(R.string.lc_language_text_title) + "#${index + 1}",
                LiveConnectLanguage.fromValue(it)?.let {
                    DisplayLanguages.fromLocaleKey(it)?.displayName
                }?.let { getString(it) }
            )
        }
        bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_group), contact.group)
        contact.groups.forEachIndexed { index, it ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_group) + "#${index + 1}", it)
        }

        // Emptiness follows the rows added above, so list-only values still show the section.
        if (mBinding.llPersonalInfo.childCount <= 0) {
            mBinding.headerPersonalInfo.root.visibility = View.GONE
            mBinding.llPersonalInfo.visibility = View.GONE
            mBinding.spacePersonalInfo.visibility = View.GONE
        } else {
            mBinding.headerPersonalInfo.root.visibility = View.VISIBLE
            mBinding.llPersonalInfo.visibility = View.VISIBLE
            mBinding.spacePersonalInfo.visibility = View.VISIBLE
        }

        // Load SalesForce contact data
        mBinding.llSalesforceInfo.removeAllViews()
        // A cached Salesforce description is used at once; otherwise it is refreshed first and the
        // rows are built in the refresh callback.
        if (SalesForceManager.isFeatureEnabled.value == true) {
            if (SalesForceManager.salesForceContactDescription != null) {
                loadSfContactData(contact, inflater)
            } else {
                SalesForceManager.refreshSalesForceContactDescription {
                    loadSfContactData(contact, inflater)
                }
            }
        }
        // Only the hide case is handled; nothing in this method makes the Salesforce section
        // visible, and rows added later by the refresh callback do not re-run this check.
        if (mBinding.llSalesforceInfo.childCount <= 0) {
            mBinding.headerSalesforceInfo.root.visibility = View.GONE
            mBinding.llSalesforceInfo.visibility = View.GONE
            mBinding.spaceSalesforceInfo.visibility = View.GONE
        }
        // Load ExCustomField contact Data
        mBinding.llExCustomFieldInfo.removeAllViews()
        // Custom-field rows are bound in a callback, so the visibility check on the next line sees
        // only the rows present at that moment.
        loadExCustomField(contact, inflater)
        handleCustomFieldViewVisibility()
    }

    private fun bindPersonalView(inflater: LayoutInflater, title: String?, description: String?) {
        // A null or empty title or description adds no row, which lets loadPersonalData decide
        // visibility from childCount alone.
        if (description.isNullOrEmpty() || title.isNullOrEmpty()) return
        // Inflated with the container as parent for layout params but not attached; the addView
        // below attaches it.
        val rowBinding = LcDetailRowBinding.inflate(inflater, mBinding.llPersonalInfo, false)
        rowBinding.apply {
            this.tvTitle.text = title
            this.tvDescription.text = description
            mBinding.llPersonalInfo.addView(rowBinding.root)
        }
    }

    /**
     * Same skip rule as bindPersonalView, but rows go into the Salesforce container.
     */
    private fun bindSalesforceView(inflater: LayoutInflater, title: String?, description: String?) {
        if (description.isNullOrEmpty() || title.isNullOrEmpty()) return
        val rowBinding = LcDetailRowBinding.inflate(inflater, mBinding.llSalesforceInfo, false)
        rowBinding.apply {
            this.tvTitle.text = title
            this.tvDescription.text = description
            mBinding.llSalesforceInfo.addView(rowBinding.root)
        }
    }

    /**
     * The title comes from the matching description's fieldName, so a key without a description
     * entry has a null title and is skipped; the description is the value's toString, so only an
     * empty string skips on that side.
     */
    internal fun bindExCustomFieldView(inflater: LayoutInflater, customField: Map.Entry<String, Any>, descriptionMap: Map<String, LiveConnectExternalCustomField>?) {
        val title = descriptionMap?.get(customField.key)?.fieldName
        val description = customField.value.toString()
        // The field type selects the input type; toggle, URL and date types rewrite the
        // description set below, and any other type keeps the raw string.
        val inputType = ContactUtils.ExCustomType.fromValue(
            descriptionMap?.get(customField.key)?.fieldType
        )?.inputType
        if (description.isNullOrEmpty() || title.isNullOrEmpty()) return
        val rowBinding = LcDetailRowBinding.inflate(inflater, mBinding.llExCustomFieldInfo, false)
        rowBinding.executePendingBindings()
        rowBinding.apply {
            this.tvTitle.text = title
            this.tvDescription.text = description
            when (inputType) {
                ContactUtils.ExCustomInputType.TOGGLE -> bindCheckboxData(this, description)
                ContactUtils.ExCustomInputType.URL -> bindUrlData(this, description)
                ContactUtils.ExCustomInputType.DATE_PICKER -> bindDateData(this, description)
                else -> { }
            }
            mBinding.llExCustomFieldInfo.addView(rowBinding.root)
        }
    }

    private fun bindCheckboxData(exCustomFieldBinding: LcDetailRowBinding, description: String?) {
        // Replaces the raw value with the wording from toCustomFieldCheckboxValue.
        exCustomFieldBinding.tvDescription.text = description?.toCustomFieldCheckboxValue(context)
    }

    private fun bindUrlData(exCustomFieldBinding: LcDetailRowBinding, description: String?) {
        exCustomFieldBinding.tvDescription.text = description
        exCustomFieldBinding.tvDescription.setHyperLinkText()
    }

    private fun bindDateData(exCustomFieldBinding: LcDetailRowBinding, description: String) {
        // Parses the value as ISO 8601 and formats it with getCommonDateString; if parsing gives
        // null, the description is set to null and the raw value is not shown.
        exCustomFieldBinding.tvDescription.text = LiveConnectDateUtil.fromIso8601(description)?.let { getCommonDateString(it) }
    }

    private fun loadPhoneData(contact: M800Contact) {
        // Without an eId the method returns before clearing, so earlier phone rows and section
        // visibility stay as they were; the eId is needed by the call and WhatsApp actions.
        val eId = contact.eId ?: return
        val inflater = LayoutInflater.from(context)
        mBinding.llPhoneInfo.removeAllViews()
        // Sorting by type, value and verified flag fixes the row order within each type; null
        // values sort before non-null ones.
        val groupedPhones = contact
            .phones
            .sortedWith(
                compareBy<M800ContactVerifiableData>(
                    { it.type },
                    { it.value },
                    { it.verified }
                )
            )
            .groupBy {
                // Phones whose type maps to no LiveConnectPhoneType are grouped under a null key,
                // which the loop over values() never visits, so they get no row.
                LiveConnectPhoneType.fromValue(it.type)
            }
        // rows are shown in the order of the phone type enum
        LiveConnectPhoneType.values().forEach { type ->
            groupedPhones[type]?.forEachIndexed { index, it ->
                LiveConnectPhoneType
                    .fromValue(it.type)
                    ?.also { typeEnum ->
                        val phoneRow = LcDetailVerifyRowBinding.inflate(inflater, mBinding.llPhoneInfo, false)
                        // The index counts every phone of the type, including empty ones that
                        // setPhoneRow hides; for one type with values [null, "123"], null sorts
                        // first as index 0, so "123" is titled "<type label>#1".
                        val title = if (index <= 0) {
                            getString(type.getStringId())
                        } else {
                            getString(type.getStringId()) + "#$index"
                        }

                        setPhoneRow(eId, it, typeEnum, phoneRow, title)
                    }
            }
        }

        // hide the all phone info related views if empty
        contact.phones.firstOrNull {
            !it.value.isNullOrEmpty()
        }.apply {
            // This check looks at every phone with a non-empty value, including phones whose type
            // mapped to no enum value and so got no row.
            if (this == null) {
                mBinding.llPhoneInfo.visibility = View.GONE
                mBinding.headerPhoneInfo.root.visibility = View.GONE
                mBinding.spacePhoneInfo.visibility = View.GONE
            } else {
                mBinding.llPhoneInfo.visibility = View.VISIBLE
                mBinding.headerPhoneInfo.root.visibility = View.VISIBLE
                mBinding.spacePhoneInfo.visibility = View.VISIBLE
            }
        }
    }

    private fun setPhoneRow(
        eId: String,
        phoneData: M800ContactVerifiableData,
        type: LiveConnectPhoneType,
        phoneRow: LcDetailVerifyRowBinding,
        title: String
    ) {
        val phone = phoneData.value
        // A row for an empty number is hidden and never added to the container.
        if (phone.isNullOrEmpty()) {
            // hide this row
            phoneRow.root.visibility = View.GONE
        } else {
            // A null verified flag counts as unverified.
            phoneRow.ivVerified.visibility = if (phoneData.verified == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            phoneRow.root.visibility = View.VISIBLE
            phoneRow.tvType.text = title
            phoneRow.tvValue.text = phone

            // The number is read from the row text at tap time; the engagement flow starts before
            // the analytics event is sent, and neither runs once the fragment has no context.
            phoneRow.ivBtnWhatsappEngagement.setOnClickListener {
                context?.apply {
                    WhatsAppTemplateManager.goEngagementFlow(this, false, phoneNumber = phoneRow.tvValue.text.toString(), visitorEid = eId)
                    LiveConnectAnalytics.sendWhatsAppEngagementEventLog(
                        context = this,
                        key = "mc_source",
                        mcSource = M800AnalyticsParam.McSource.CONTACT_PHONENUM_WHATSAPPENGAGE
                    )
                }
            }
            // Read once at bind time, with null treated as disabled; a later change of the flag
            // shows only after the rows are rebuilt.
            phoneRow.ivBtnWhatsappEngagement.visibility = when {
                UpgradeManager.isWhatsAppEngagementEnable.value == true -> View.VISIBLE
                else -> View.GONE
            }

            phoneRow.ivBtnFirst.apply {
                setImageResource(R.drawable.off_net_call)
                drawable.setTint(CustomManager.getColorCall())
                visibility = View.VISIBLE
                setOnClickListener {
                    // Both buttons go through confirmPhoneNum with an action object; the call
                    // action also carries the eId, and the SMS action does not.
                    confirmPhoneNum(phone, VisitorPhoneCallConfirmAction(this@VisitorPersonalTabFragment, type, phone, eId))
                }
            }

            phoneRow.ivBtnSecond.apply {
                setImageResource(R.drawable.sms)
                drawable.setTint(CustomManager.getColorSecondary())
                visibility = View.VISIBLE
                setOnClickListener {
                    confirmPhoneNum(phone, VisitorPhoneSmsAction(this@VisitorPersonalTabFragment, type, phone))
                }
            }

            mBinding.llPhoneInfo.addView(phoneRow.root)
        }
    }

    private fun loadEmailData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mBinding.llEmailInfo.removeAllViews()
        // Same ordering and grouping as phones; emails whose type maps to no LiveConnectEmailType
        // get no row, but unlike phones an empty value still gets a visible row.
        val groupedEmails = contact
            .emails
            .sortedWith(
                compareBy<M800ContactVerifiableData>(
                    { it.type },
                    { it.value },
                    { it.verified }
                )
            )
            .groupBy {
                LiveConnectEmailType.fromValue(it.type)
            }
        // rows are shown in the order of the email type enum
        LiveConnectEmailType.values().forEach { type ->
            groupedEmails[type]?.forEachIndexed { index, it ->
                val emailRow = LcDetailVerifyRowBinding.inflate(inflater, mBinding.llEmailInfo, false)
                emailRow.tvType.visibility = View.GONE
                LiveConnectEmailType
                    .fromValue(it.type)
                    ?.apply {
                        // Same numbering as phones: the first email of a type keeps the plain
                        // label, and the second gets "#1".
                        val title = if (index <= 0) {
                            getString(type.getStringId())
                        } else {
                            getString(type.getStringId()) + "#$index"
                        }
                        emailRow.tvType.visibility = View.VISIBLE
                        emailRow.tvType.text = title
                    }
                emailRow.tvValue.text = it.value
                emailRow.ivVerified.visibility = if (it.verified == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                emailRow.ivBtnFirst.apply {
                    setImageResource(R.drawable.keepitemail)
                    drawable.setTint(CustomManager.getColorSecondary())
                    visibility = View.VISIBLE
                    // A tap first checks the network through the tapped view's application context
                    // and shows the no-network dialog when offline; a null email value does
                    // nothing.
                    setOnClickListener { view ->
                        if (!isNetworkAvailable(view.context.applicationContext)) {
                            this@VisitorPersonalTabFragment.context?.let { showNoNetworkDialog(it) }
                            return@setOnClickListener
                        }
                        val value = it.value ?: return@setOnClickListener
                        // fetchEmailPrecheck runs on the IO dispatcher with the tapped view, the
                        // whole contact and the email value.
                        CoroutineScope(Dispatchers.IO).launch {
                            fetchEmailPrecheck(this@VisitorPersonalTabFragment, view, contact, value)
                        }
                    }
                }
                mBinding.llEmailInfo.addView(emailRow.root)
            }
        }
        // Visibility depends on whether any email has a non-empty value, not on the rows added, so
        // a list of only empty emails hides the section even though rows were built.
        if (isVisitorEmailDataEmpty(contact)) {
            mBinding.llEmailInfo.visibility = View.GONE
            mBinding.headerEmailInfo.root.visibility = View.GONE
            mBinding.spaceEmailInfo.visibility = View.GONE
        } else {
            mBinding.llEmailInfo.visibility = View.VISIBLE
            mBinding.headerEmailInfo.root.visibility = View.VISIBLE
            mBinding.spaceEmailInfo.visibility = View.VISIBLE
        }
    }

    private fun loadSocialData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mBinding.llSocialInfo.removeAllViews()
        // The comparator chain orders by type, value and verified flag, so entries keep a
        // deterministic position across refreshes.
        val groupedSocials = contact
            .socialContacts
            .sortedWith(
                compareBy<M800ContactVerifiableData>(
                    { it.type },
                    { it.value },
                    { it.verified }
                )
            )
            .groupBy {
                M800SocialType.fromValue(it.type)
            }
        // rows are shown in the order of the social type enum
        M800SocialType.values().forEach { type ->
            groupedSocials[type]?.forEachIndexed { index, it ->
                M800SocialType.fromValue(it.type)?.also { typeEnum ->
                    val iconRowBinding = LcDetailIconRowBinding.inflate(inflater, mBinding.llSocialInfo, false)
                    // Same numbering as phones and emails: the second account of a type is
                    // "<label>#1".
                    val title = if (index <= 0) {
                        getString(typeEnum.getStringId())
                    } else {
                        getString(typeEnum.getStringId()) + "#$index"
                    }
                    iconRowBinding.apply {
                        tvTitle.text = title
                        setValueOrHideIfEmpty(it.value)
                        ivVerified.visibility = if (it.verified == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        ivIcon.setImageResource(typeEnum.getIconResId())
                        // The listener is set on the icon of every social row and starts the
                        // WhatsApp engagement flow with the displayed value as the phone number;
                        // only groupIcon differs by type.
                        ivIcon.setOnClickListener {
                            context?.apply {
                                WhatsAppTemplateManager.goEngagementFlow(this, false, phoneNumber = tvDescription.text.toString(), visitorEid = contact.eId)
                                LiveConnectAnalytics.sendWhatsAppEngagementEventLog(
                                    context = this,
                                    key = "mc_source",
                                    mcSource = M800AnalyticsParam.McSource.CONTACT_SOCIALMSG_WHATSAPPENGAGE
                                )
                            }
                        }
                        groupIcon.visibility = when (typeEnum) {
                            M800SocialType.WHATSAPP -> View.VISIBLE
                            else -> View.GONE
                        }
                        mBinding.llSocialInfo.addView(root)
                    }
                }
            }
        }

        // Counts entries whose type string matches any M800SocialType value, whether or not their
        // value is empty.
        if (isVisitorSocialDataEmpty(contact)) {
            mBinding.headerSocialInfo.root.visibility = View.GONE
            mBinding.llSocialInfo.visibility = View.GONE
            mBinding.spaceSocialInfo.visibility = View.GONE
        } else {
            mBinding.headerSocialInfo.root.visibility = View.VISIBLE
            mBinding.llSocialInfo.visibility = View.VISIBLE
            mBinding.spaceSocialInfo.visibility = View.VISIBLE
        }
    }

    private fun loadAddressData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mBinding.llAddressInfo.removeAllViews()
        // Each address becomes one row joining street, city, state, country name and zipcode with
        // ", "; the country ID is resolved through countryList, and an unknown ID leaves the
        // country null.
        contact.addresses.forEachIndexed { index, address ->
            val list = ArrayList<String>()
            val country = countryList.firstOrNull { country ->
                country.countryId == address.country
            }?.countryName
            list.addNotEmpty(
                address.street,
                address.city,
                address.state,
                country,
                address.zipcode
            )
            val addressDescription = list.joinToString(", ")
            // Same numbering as phones: the first address is plain and the second "#1"; an address
            // whose parts are all empty still takes up an index.
            val title = if (index <= 0) {
                getString(R.string.lc_common_text_address)
            } else {
                getString(R.string.lc_common_text_address) + "#$index"
            }
            bindAddressView(
                inflater,
                title,
                addressDescription
            )
        }
        // Hidden when there are no addresses or when no address produced a non-empty description
        // and so no row was added.
        if (contact.addresses.isNullOrEmpty() || mBinding.llAddressInfo.childCount == 0) {
            mBinding.headerAddressInfo.root.visibility = View.GONE
            mBinding.llAddressInfo.visibility = View.GONE
            mBinding.spaceAddressInfo.visibility = View.GONE
        } else {
            mBinding.headerAddressInfo.root.visibility = View.VISIBLE
            mBinding.llAddressInfo.visibility = View.VISIBLE
            mBinding.spaceAddressInfo.visibility = View.VISIBLE
        }
    }

    private fun bindAddressView(inflater: LayoutInflater, title: String?, description: String?) {
        // Inflated for every address but attached only when the description is non-empty.
        val rowBinding = LcDetailRowBinding.inflate(inflater, mBinding.llAddressInfo, false)
        rowBinding.apply {
            this.tvTitle.text = title
            this.tvDescription.text = description
            if (!description.isNullOrEmpty()) {
                mBinding.llAddressInfo.addView(rowBinding.root)
            }
        }
    }

    private fun loadShareData(contact: M800Contact) {
        if (!isContactManagementEnable()) return
        // The service name is read on the calling thread before ShareDataLoader runs on the IO
        // dispatcher.
        val service = context.getCurrentServiceName()
        CoroutineScope(Dispatchers.IO).launch {
            ShareDataLoader(this@VisitorPersonalTabFragment, service, contact).load()
        }
    }

    private fun loadChangeLogData(contact: M800Contact) {
        val trailDetail = contact.trailDetail
        // A null trail detail or an empty trail list hides the section; otherwise the row's
        // description is cleared and a tap opens the change-log page with the whole trail detail.
        if (trailDetail == null || trailDetail.trails.isEmpty()) {
            mBinding.headerChangeLogInfo.root.visibility = View.GONE
            mBinding.llChangeLogInfo.visibility = View.GONE
            mBinding.spaceChangeLogInfo.visibility = View.GONE
        } else {
            mBinding.headerChangeLogInfo.root.visibility = View.VISIBLE
            mBinding.llChangeLogInfo.visibility = View.VISIBLE
            mBinding.spaceChangeLogInfo.visibility = View.VISIBLE
            mBinding.changeLog.tvDescription.text = ""
            mBinding.changeLog.root.setOnClickListener {
                val args = LiveConnectChangeLogPageArgs(trailDetail)
                (LiveConnectUIManager.navigator as Navigation).presentPage(Page.CHANGE_LOG, args)
            }
        }
    }

    private fun loadActionButtons(contact: M800Contact) {
        // Permissions are checked again on every contact emission; a null mFeaturePermissionHelper
        // fails both checks, which hides link, transfer and remove.
        val isOwner = ContactUtils.hasContactOwnerPermission(contact)
        val isEditable = mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is FeaturePermissionHelper.Pass
        val isDeletable = mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.DELETE) is FeaturePermissionHelper.Pass
        mBinding.tvLinkContact.visibility = if (isOwner && isEditable) View.VISIBLE else View.GONE
        // Transfer needs contact management to be enabled, on top of ownership and edit
        // permission.
        mBinding.tvTransfer.visibility = if (isContactManagementEnable() && isOwner && isEditable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.tvRemove.visibility = if (isOwner && isDeletable) View.VISIBLE else View.GONE
        // The button is visible only for owners, so the non-owner wording is only ever set on a
        // hidden button here; showRemoveContactDialog picks its wording by the same owner rule.
        mBinding.tvRemove.text = getString(
            if (isOwner) {
                R.string.lc_phonebook_title_delete_contact
            } else {
                R.string.lc_contact_title_removeContact
            }
        )

        // The label follows the Salesforce status at load time; the status observer in
        // onViewCreated redoes only the duplicate banner, so this text changes on the next contact
        // emission.
        mBinding.tvLinkContact.text = getString(
            if (SalesForceManager.status.value == SalesForceManager.Status.READY) {
                R.string.lc_link_merge_contact
            } else {
                R.string.lc_link_contact_title
            }
        )
        mBinding.tvLinkContact.setOnClickListener {
            handleMergeContact(contact)
            LiveConnectAnalytics.sendMcSourceWithEventName(
                context = context,
                eventName = "merge_contact",
                mcSource = M800AnalyticsParam.McSource.CONTACT
            )
        }
        mBinding.tvTransfer.setOnClickListener {
            showTransferContactSelectPage(contact)
        }
        mBinding.tvRemove.setOnClickListener {
            showRemoveContactDialog(contact)
        }
    }

    /**
     * Opens the member list for sharing this contact; every contact passed in must have an eId,
     * because the mapping uses !! and throws otherwise.
     */
    internal fun showContactSharedList(contact: M800Contact, contacts: List<M800Contact>) {
        val ownerId = contact.ownerId
        val members = contacts.map {
            MemberData(
                it.eId!!,
                it.lastName,
                it.getFormattedName(true, true),
                it.icon,
                it.eId == ownerId,
                getAvailabilityColor(it.presence, it.staffAvailability),
                it.getAvatarCrmType()
            ).apply {
                // Suspended or terminated staff are marked inactive; any other status, null
                // included, counts as active.
                isActive = it.staffStatus != LiveConnectStaffStatus.SUSPENDED && it.staffStatus != LiveConnectStaffStatus.TERMINATED
            }
        }.toMutableList()
        val isOwner = ContactUtils.hasContactOwnerPermission(contact)
        val args = LiveConnectMemberListPageArgs(
            null,
            members,
            LiveConnectMemberListFragment.Feature.SHARE_CONTACT,
            isOwner,
            true,
            isOwner,
            null,
            null,
            contact.masterId ?: contact.eId,
            object : MemberListListener {
                // The selection is compared as an ordered list of eids with the current
                // sharedWith, so a new order or a null sharedWith counts as a change; on change
                // the contact is reloaded and the activity's fragment manager gets the
                // "from_contact_detail" result with contact_share_list_update set to true.
                override fun onSelectedMembers(selectedMembers: List<MemberData>) {
                    val currentList = selectedMembers.map { it.eid }
                    val oldList = mViewModel.contact.value?.sharedWith
                    if (currentList != oldList) {
                        mViewModel.updatedContact(contact.eId)
                        this@VisitorPersonalTabFragment.activity?.
                        supportFragmentManager?.
                        setFragmentResult(
                            "from_contact_detail",
                            bundleOf("contact_share_list_update" to true)
                        )
                    }
                }
            }
        )
        (LiveConnectUIManager.navigator as Navigation).presentPage(Page.MEMBER_LIST, args)
    }

    private fun showTransferContactSelectPage(contact: M800Contact) {
        // The master ID takes precedence over the eId; with neither, the error is logged and the
        // general error dialog is shown.
        val contactId = contact.masterId ?: contact.eId ?: run {
            getLogger().e(TAG, "showTransferContactSelectPage, no contactId")
            showGeneralErrorDialog()
            return
        }
        context?.also { context ->
            val service = context.getCurrentServiceName()
            // Launching in the view lifecycle scope runs the page build on the main dispatcher;
            // with no current view lifecycle owner nothing is shown.
            ContactUtils.getStaffContacts(service, true) { staffs, _ ->
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    transferContactSelectPage(staffs, contact, context, this@VisitorPersonalTabFragment, contactId)
                }
            }
        }
    }

    private fun showRemoveContactDialog(contact: M800Contact) {
        // Same ID rule as the transfer action: master ID first, then eId, otherwise an error
        // dialog.
        val contactId = contact.masterId ?: contact.eId ?: run {
            getLogger().e(TAG, "showRemoveContactDialog error")
            showGeneralErrorDialog()
            return
        }
        val isOwner = ContactUtils.hasContactOwnerPermission(contact)

        val alertTitle = getString(
            if (isOwner) {
                R.string.lc_phonebook_title_delete_contact
            } else {
                R.string.lc_contact_title_removeContact
            }
        )
        val contactName = getUserNameFromContact(contact)
        var alertMessage = getString(
            if (isOwner) {
                R.string.lc_phonebook_delete_contact_text
            } else {
                R.string.lc_phonebook_remvoe_contact_text
            }
        )
        // The message resource takes the contact name as its format argument.
        alertMessage = String.format(alertMessage, contactName)

        val positiveText = getString(R.string.lc_phonebook_title_confirm)
        // No dialog is shown when the fragment is detached; the positive button removes the
        // contact with the ID and owner flag captured above.
        activity?.apply {
            val builder = LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogDeleteTheme)
            builder.setTitle(alertTitle)
                .setMessage(alertMessage)
                .setNegativeButton(getString(R.string.lc_common_text_cancel), null)
                .setPositiveButton(positiveText) { _, _ ->
                    handleRemoveContact(contactId, isOwner)
                }
                .show()
        }
    }

    private fun handleRemoveContact(contactId: String, isOwner: Boolean) {
        // The activity is captured before the asynchronous delete so it can be handed to
        // showRemoveContactResult later; the result is not shown if the view lifecycle owner is
        // gone by then.
        val activity = activity ?: return
        mViewModel.deleteContact(contactId) { success ->
            getLogger().i(TAG, "deleteContact, result=$success")
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                showRemoveContactResult(success, activity, isOwner, this@VisitorPersonalTabFragment)
            }
        }
    }

    private fun isVisitorPersonalDataEmpty(contact: M800Contact) =
        contact.company.isNullOrEmpty()
            && contact.jobTitle.isNullOrEmpty()
            && contact.department.isNullOrEmpty()
            && contact.birthday == null
            && contact.language.isNullOrEmpty()
            && contact.group.isNullOrEmpty()

    private fun isVisitorEmailDataEmpty(contact: M800Contact) =
        contact.emails.count { !it.value.isNullOrEmpty() } == 0

    private fun isVisitorSocialDataEmpty(contact: M800Contact) =
        contact.socialContacts.count { M800SocialType.values().map { it.value }.contains(it.type) } == 0

    /**
     * Opens manual linking in the Salesforce-and-external-contact mode and excludes Salesforce
     * records already linked to this contact; linkage entries without an id are left out of that
     * list.
     */
    private fun handleMergeContact(contact: M800Contact) {
        (LiveConnectUIManager.navigator as Navigation).presentPage(
            Page.MANUAL_LINK_CONTACT,
            LiveConnectManualLinkContactPageArgs(
                contact = contact.toProfileBindingData(),
                mode = ManualMergeOrLinkContactFragment.Mode.SALES_FORCE_CONTACT_AND_EXTERNAL_CONTACT,
                isFromContact = true,
                excludeContacts = contact.salesforceLinkage.mapNotNull { it.id },
                listener = HandleMergeContactListener()
            )
        )
    }

    private fun loadSfContactData(contact: M800Contact, inflater: LayoutInflater) {
        // Stops when the fragment is detached; a contact without salesforceField adds no rows.
        context ?: return
        contact.salesforceField?.also { salesforceField ->
            // SF Contact Description map
            val descriptionMap = SalesForceManager.salesForceContactDescription?.associateBy { it.name }
            val list = ArrayList<String>()

            list.addNotEmpty(
                salesforceField.otherStreet,
                salesforceField.otherCity,
                salesforceField.otherState,
                salesforceField.otherCountry,
                salesforceField.otherPostalCode
            )
            // The other-address parts are joined with ", " into one row, which bindSfAddressView
            // adds to the personal container rather than the Salesforce one, and only when the
            // joined text is non-empty.
            bindSfAddressView(
                inflater,
                getString(R.string.lc_detailProfile_title_otherAddress),
                list.joinToString(", ")
            )
            // Labels come from the Salesforce description keyed by field name; a field without a
            // description gets a null label, and bindSalesforceView skips it.
            bindSalesforceView(inflater, descriptionMap?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.label, salesforceField.fax)
            bindSalesforceView(inflater, descriptionMap?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.label, salesforceField.assistantName)
            bindSalesforceView(inflater, descriptionMap?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.label, salesforceField.assistantPhone)
            bindSalesforceView(inflater, descriptionMap?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.label, salesforceField.leadSource)
            // Each custom field looks up its label by its own key, so it is shown only if a
            // description with that name exists.
            salesforceField.customField?.keys?.forEach { key ->
                bindSalesforceView(
                    inflater, descriptionMap?.get(key)?.label,
                    salesforceField.customField?.get(key).toString()
                )
            }
        }
    }

    private fun loadExCustomField(contact: M800Contact, inflater: LayoutInflater) {
        context ?: return
        // The descriptions arrive in a callback; a null result binds nothing, and binding runs in
        // the view lifecycle scope only while a view lifecycle owner exists.
        mViewModel.getContactCustomFieldsDescription {
            it?.also {
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    ExCustomFieldLoader(contact, it, this@VisitorPersonalTabFragment, inflater).bind()
                }
            }
        }
    }

    /**
     * Shows or hides the custom-field header, list and spacer together based on the current child
     * count; within this class it is called only right after the rows are cleared.
     */
    internal fun handleCustomFieldViewVisibility() {
        if (mBinding.llExCustomFieldInfo.childCount <= 0) {
            mBinding.headerExCustomFieldInfo.root.visibility = View.GONE
            mBinding.llExCustomFieldInfo.visibility = View.GONE
            mBinding.spaceExCustomFieldInfo.visibility = View.GONE
        } else {
            mBinding.headerExCustomFieldInfo.root.visibility = View.VISIBLE
            mBinding.llExCustomFieldInfo.visibility = View.VISIBLE
            mBinding.spaceExCustomFieldInfo.visibility = View.VISIBLE
        }
    }

    private fun bindSfAddressView(inflater: LayoutInflater, title: String?, description: String?) {
        val rowBinding = LcDetailRowBinding.inflate(inflater, mBinding.llPersonalInfo, false)
        rowBinding.apply {
            this.tvTitle.text = title
            this.tvDescription.text = description
            if (!description.isNullOrEmpty()) {
                mBinding.llPersonalInfo.addView(rowBinding.root)
            }
        }
    }
}
