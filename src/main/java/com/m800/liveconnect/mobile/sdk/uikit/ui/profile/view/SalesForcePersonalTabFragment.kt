/*
 * Shows one contact's personal tab: collapsible email, phone and other-information sections,
 * Salesforce field rows, a duplicated-contact card and save/link buttons. The contact comes from
 * an activity-scoped LiveConnectSalesForceContactViewModel, and each emission of its contact
 * LiveData clears and rebuilds every section. SalesForceManager.status changes re-run the
 * duplicate card and the action buttons. Row and button clicks go to the navigator, to the view
 * model, or to shared helpers for calls, SMS and mail. The binding must exist before onViewCreated
 * wires headers and observers, and all observers are bound to viewLifecycleOwner.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailVerifyRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfContactTabPersonalBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectManualLinkContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectSuggestionLinkPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.confirmPhoneNum
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleOffnetCallWithCheckCli
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.liveconnect.mobile.sdk.uikit.utils.savePhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactVerifiableData
import okhttp3.internal.immutableListOf

class SalesForcePersonalTabFragment :
    LiveConnectBaseFragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var mBinding: LcSfContactTabPersonalBinding
    /**
     * Assigned only in onViewCreated when an activity is attached, and scoped to that activity, so
     * other fragments that ask the activity's provider get the same instance and contact.
     */
    lateinit var mViewModel: LiveConnectSalesForceContactViewModel

    /**
     * Read once, on first use, from the current context; the first use is loadContactAddressData
     * while the view exists, and later rebuilds reuse that list.
     */
    private val countryList: List<CountryProvider.Country> by lazy {
        CountryProvider.getCountryList(context)
    }

    /**
     * Returns null, so this tab reports no Page of its own.
     */
    override fun getPage(): Page? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        mBinding = LcSfContactTabPersonalBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Header texts and expand/collapse handlers are set before any contact arrives, so they
        // work even while the sections are empty.
        initEmailSection()
        initPhoneSection()
        initOtherSection()

        activity?.let {
            // Uses the activity as the store owner, so the contact is shared with the hosting
            // profile screen instead of being loaded again here.
            mViewModel = ViewModelProvider(it).get(LiveConnectSalesForceContactViewModel::class.java)
            mViewModel.contact.observe(viewLifecycleOwner) { contact ->
                contact?.apply {
                    // Each loader clears its own container first, so running all five on every
                    // emission replaces the old rows rather than adding to them.
                    loadEmailData(contact)
                    loadPhoneData(contact)
                    loadPersonalData(contact)
                    loadActionButtons(contact)
                    loadDuplicatedContact(contact)

                    // Set after the first set of rows is added, so the first fill is not animated;
                    // later rebuilds animate their row changes.
                    mBinding.llContainer.layoutTransition = LayoutTransition()
                }
            }
        }

        // When the level is below DISCONNECT only the duplicate header is hidden and the buttons
        // refreshed; otherwise the duplicate card is reloaded as well. Both branches read the view
        // model's current contact and do nothing while it is null.
        SalesForceManager.status.observe(viewLifecycleOwner) { status ->
            if (status.level < SalesForceManager.Status.DISCONNECT.level) {
                mBinding.tvDuplicatedContactHeader.visibility = View.GONE
                mViewModel.contact.value?.let {
                    loadActionButtons(it)
                }
            } else {
                mViewModel.contact.value?.let {
                    loadDuplicatedContact(it)
                    loadActionButtons(it)
                }
            }
        }
    }

    /**
     * Observers are removed explicitly; loadDuplicatedContact drops its previous suggestion
     * observer before it registers a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SalesForceManager.status.removeObservers(viewLifecycleOwner)
        mViewModel.suggestionList.removeObservers(viewLifecycleOwner)
        mViewModel.contact.removeObservers(viewLifecycleOwner)
    }

    /**
     * Tapping the arrow flips the body: a visible body is hidden with the arrow turned to 180
     * degrees, a hidden one is shown with the arrow back at 0.
     */
    private fun initEmailSection() {
        mBinding.headerEmailInfo.tvHeader.text = getString(R.string.lc_common_text_email_title)
        with(mBinding) {
            headerEmailInfo.ivExpandCollapse.setOnClickListener {
                if (llEmailInfo.visibility == View.VISIBLE) {
                    headerEmailInfo.ivExpandCollapse.animate().rotation(180f).start()
                    llEmailInfo.isVisible = false
                } else {
                    headerEmailInfo.ivExpandCollapse.animate().rotation(0f).start()
                    llEmailInfo.isVisible = true
                }
            }
        }
    }

    /**
     * Same toggle as the email section, applied to the phone header, arrow and body.
     */
    private fun initPhoneSection() {
        mBinding.headerPhoneInfo.tvHeader.text = getString(R.string.lc_profile_header_phone)
        with(mBinding) {
            headerPhoneInfo.ivExpandCollapse.setOnClickListener {
                if (llPhoneInfo.visibility == View.VISIBLE) {
                    headerPhoneInfo.ivExpandCollapse.animate().rotation(180f).start()
                    llPhoneInfo.isVisible = false
                } else {
                    headerPhoneInfo.ivExpandCollapse.animate().rotation(0f).start()
                    llPhoneInfo.isVisible = true
                }
            }
        }
    }

    /**
     * Same toggle as the email section, applied to the other-information header, arrow and body.
     */
    private fun initOtherSection() {
        mBinding.headerPersonalInfo.tvHeader.text = getString(R.string.lc_profile_header_otherInformation)
        with(mBinding) {
            headerPersonalInfo.ivExpandCollapse.setOnClickListener {
                if (llPersonalInfo.visibility == View.VISIBLE) {
                    headerPersonalInfo.ivExpandCollapse.animate().rotation(180f).start()
                    llPersonalInfo.isVisible = false
                } else {
                    headerPersonalInfo.ivExpandCollapse.animate().rotation(0f).start()
                    llPersonalInfo.isVisible = true
                }
            }
        }
    }

    private fun loadDuplicatedContact(contact: M800Contact) {
        // Runs on every contact emission, so the old observer is removed first; otherwise each
        // reload would add one more observer and each list change would rebind the card several
        // times.
        mViewModel.suggestionList.removeObservers(viewLifecycleOwner)
        // A null feature flag counts as disabled, and a contact that already has a linked customer
        // eid never shows the card.
        val isSfEnabled = SalesForceManager.isFeatureEnabled.value ?: false
        if (isSfEnabled && contact.linkedCustomerEid.isNullOrEmpty()) {
            mViewModel.suggestionList.observe(viewLifecycleOwner) { suggestionList ->
                if (suggestionList.isNullOrEmpty()) {
                    mBinding.tvDuplicatedContactHeader.visibility = View.GONE
                    mBinding.duplicatedContact.visibility = View.GONE
                    return@observe
                }

                mBinding.tvDuplicatedContactHeader.visibility = View.VISIBLE
                mBinding.duplicatedContact.visibility = View.VISIBLE
                mBinding.tvDuplicatedTitle.text = context?.getString(R.string.lc_duplicated_contact_title)
                // The description shows only how many suggestions exist; for example, three
                // suggestions show "3".
                mBinding.tvDuplicatedDescription.text = suggestionList.size.toString()

                mBinding.duplicatedContact.setOnClickListener {
                    // Reads the contact at click time rather than the one captured when the
                    // observer was set, so a later emission is the one passed to the suggestion
                    // page.
                    mViewModel.contact.value?.let {
                        LiveConnectUIManager.navigator.presentPage(Page.SUGGESTION_LIST,
                            LiveConnectSuggestionLinkPageArgs(
                                currentContact = it,
                                suggestionContacts = suggestionList,
                                listener = object : MergeContactFragment.ContactMergeListener {
                                    override fun onContactMerged(contact: M800Contact?) {
                                        contact?.let {
                                            // The merged contact goes into the cache under the
                                            // current service name before being posted, so later
                                            // readers of the cache see it too.
                                            ContactCacheManager.putContacts(getCurrentServiceName(context), immutableListOf(contact))
                                            // postValue may be called from any thread; the
                                            // resulting emission runs the contact observer again
                                            // and rebuilds this tab from the merged contact.
                                            mViewModel.contact.postValue(contact)
                                            LiveConnectUIManager.navigator.presentPage(Page.VISITOR_CONTACT,
                                                LiveConnectVisitorContactPageArgs(
                                                    contact = contact,
                                                ))
                                        }
                                    }
                                }))
                    }
                }
            }

        } else {
            mBinding.tvDuplicatedContactHeader.visibility = View.GONE
            mBinding.duplicatedContact.visibility = View.GONE
        }
    }

    /**
     * Runs again on every emission, so the container is cleared first and rows are added in this
     * order: first names, last names, job title, job titles, department, departments, birthday,
     * addresses and, last, Salesforce rows.
     */
    private fun loadPersonalData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mBinding.llPersonalInfo.removeAllViews()

        // List entries are numbered from #1, unlike email and phone rows whose first entry has no
        // suffix; two first names show as the first-name label followed by "#1" and "#2".
        contact.firstNames.forEachIndexed { i, fName ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_firstName) + "#${i + 1}", fName)
        }

        contact.lastNames.forEachIndexed { i, lName ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_lastName) + "#${i + 1}", lName)
        }

        // The single jobTitle row has no suffix and is added before the numbered jobTitles list;
        // an empty value adds no row.
        bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_jobTitle), contact.jobTitle)

        contact.jobTitles.forEachIndexed { i, jobTitle ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_jobTitle) + "#${i + 1}", jobTitle)
        }

        bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_department), contact.department)

        contact.departments.forEachIndexed { i, department ->
            bindPersonalView(inflater, getString(R.string.lc_detailProfile_title_department) + "#${i + 1}", department)
        }

        val birthday = contact.birthday
        // A null birthday gives null text, which bindPersonalView skips, so no birthday row
        // appears.
        val birthdayText = if (birthday != null) getCommonDateString(birthday) else null
        bindPersonalView(inflater, getString(R.string.lc_common_text_birthday), birthdayText)
        loadContactAddressData(inflater, contact)
        // Only a value of exactly true counts here; null or false skips all Salesforce rows.
        if (SalesForceManager.isFeatureEnabled.value == true) {
            if (SalesForceManager.salesForceContactDescription != null) {
                loadSfContactData(contact, inflater)
            } else {
                // Need to get sf contact description first
                SalesForceManager.refreshSalesForceContactDescription() {
                    // Runs once the description refresh finishes; loadSfContactData returns early
                    // if the fragment no longer has a context by then.
                    loadSfContactData(contact, inflater)
                }
            }
        }
    }

    private fun bindPersonalView(inflater: LayoutInflater, title: String?, description: String?) {
        // A row needs both a title and a value, so a Salesforce field whose label is missing from
        // the description map adds no row, even when it has a value.
        if (description.isNullOrEmpty() || title.isNullOrEmpty()) return
        // attachToRoot is false so that the row is added only after its texts are set.
        val itemBinding = LcDetailRowBinding.inflate(inflater, mBinding.llPersonalInfo, false)
        itemBinding.tvTitle.text = title
        itemBinding.tvDescription.text = description
        mBinding.llPersonalInfo.addView(itemBinding.root)
    }

    private fun loadEmailData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mBinding.llEmailInfo.removeAllViews()

        // if more than 1 type, showed as #N (N starts from 1)
        // ex. work , work#1
        val sortedData = contact.emails.sortedWith(compareBy(
            { (it.type == LiveConnectEmailType.WORK.value) },
            { (it.type == LiveConnectEmailType.PERSONAL.value) },
            { (it.type == LiveConnectEmailType.OTHER.value) }
        ))

        // A LinkedHashMap keyed by the parsed type; emails whose type does not parse are stored
        // under null and never shown, because the loop below walks only real enum values.
        val dataMap = LinkedHashMap<LiveConnectEmailType?, MutableList<M800ContactVerifiableData>>()
        for (data in sortedData) {
            val key = LiveConnectEmailType.fromValue(data.type)
            dataMap.getOrPut(key) { mutableListOf() }.add(data)
        }

        // Rows appear in the enum's declaration order, and within one type in the order they
        // appear in contact.emails. The first row has no suffix and later rows get #index; for
        // three work emails the titles are the work label, then that label with "#1" and with
        // "#2".
        for (emailType in LiveConnectEmailType.values()) {
            dataMap[emailType]?.forEachIndexed { index, emailData ->
                LiveConnectEmailType.fromValue(emailData.type)?.let {
                    val itemBinding = LcDetailVerifyRowBinding.inflate(inflater, mBinding.llEmailInfo, false)
                    var typeValue: String = getString(it.getStringId())
                    if (index > 0) {
                        typeValue += "#$index"
                    }
                    setEmailRow(emailData, itemBinding, typeValue)
                }
            }
        }

        // if contact has no email info , hide the email section
        contact.emails.find { !it.value.isNullOrEmpty() }?.let {
            // Only when the header was hidden is the body forced open as well, so a section the
            // user collapsed stays collapsed across reloads.
            if (!mBinding.headerEmailInfo.root.isVisible) {
                mBinding.llEmailInfo.isVisible = true
                mBinding.headerEmailInfo.root.isVisible = true
                mBinding.spaceEmailInfo.isVisible = true
            }
        } ?: run {
            mBinding.llEmailInfo.isVisible = false
            mBinding.headerEmailInfo.root.isVisible = false
            mBinding.spaceEmailInfo.isVisible = false
        }
    }

    /**
     * Fills one email row and adds it to the email container; the copy button opens a mail chooser
     * for that address.
     */
    private fun setEmailRow(
        emailData: M800ContactVerifiableData,
        emailRow: LcDetailVerifyRowBinding,
        title: String
    ) {
        val email = emailData.value
        // An empty value returns before addView, so this row never reaches the container.
        if (email.isNullOrEmpty()) {
            emailRow.root.isVisible = false
            return
        }

        // Only an explicit verified value of true shows the badge; false and null both hide it.
        emailRow.ivVerified.isVisible = emailData.verified == true
        emailRow.root.isVisible = true
        emailRow.tvType.text = title
        emailRow.tvValue.text = email

        emailRow.ivBtnFirst.setImageResource(R.drawable.keepitemail)
        emailRow.ivBtnFirst.drawable.setTint(CustomManager.getColorSecondary())
        emailRow.ivBtnFirst.isVisible = true
        emailRow.ivBtnFirst.setOnClickListener {
            // SENDTO with a bare mailto: URI plus EXTRA_EMAIL limits the choice to email apps and
            // pre-fills the recipient.
            val intent = Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            context?.let { context ->
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(Intent.createChooser(intent, null))
                } else {
                    val message = context.resources.getString(R.string.lc_settings_toast_emailError)
                    val drawable =
                        context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
                    drawable.setLayerList()
                    val snackBar = LiveConnectSnackBar.makeText(
                        context,
                        message,
                        drawable,
                        Snackbar.LENGTH_SHORT
                    )
                    snackBar?.show()
                }
            }
        }

        mBinding.llEmailInfo.addView(emailRow.root)
    }

    /**
     * Builds the phone rows the same way loadEmailData builds email rows: grouped by parsed type,
     * listed in enum order, the first row of each type without a suffix and later ones numbered
     * #1, #2 and so on.
     */
    private fun loadPhoneData(contact: M800Contact) {
        val inflater = LayoutInflater.from(context)
        mBinding.llPhoneInfo.removeAllViews()

        // if more than 1 type, showed as #N (N starts from 1)
        // ex. work , work#1
        val sortedData = contact.phones.sortedWith(compareBy(
            { (it.type == LiveConnectPhoneType.MOBILE.value) },
            { (it.type == LiveConnectPhoneType.WORK.value) },
            { (it.type == LiveConnectPhoneType.HOME.value) },
            { (it.type == LiveConnectPhoneType.OTHER.value) }
        ))

        // Phones whose type does not parse go under the null key and are never shown.
        val phonesMap = LinkedHashMap<LiveConnectPhoneType?, MutableList<M800ContactVerifiableData>>()
        for (data in sortedData) {
            val key = LiveConnectPhoneType.fromValue(data.type)
            phonesMap.getOrPut(key) { mutableListOf() }.add(data)
        }

        for (phoneType in LiveConnectPhoneType.values()) {
            phonesMap[phoneType]?.forEachIndexed { index, phoneData ->
                LiveConnectPhoneType.fromValue(phoneData.type)?.let {
                    val itemBinding = LcDetailVerifyRowBinding.inflate(inflater, mBinding.llPhoneInfo, false)
                    var typeValue: String = getString(it.getStringId())
                    if (index > 0) {
                        typeValue += "#$index"
                    }
                    setPhoneRow(contact, phoneData, it, itemBinding, typeValue)
                }
            }
        }

        // if contact has no phone info , hide the phone section
        contact.phones.find { !it.value.isNullOrEmpty() }?.let {
            if (!mBinding.headerPhoneInfo.root.isVisible) {
                mBinding.llPhoneInfo.isVisible = true
                mBinding.headerPhoneInfo.root.isVisible = true
                mBinding.spacePhoneInfo.isVisible = true
            }
        } ?: run {
            mBinding.llPhoneInfo.isVisible = false
            mBinding.headerPhoneInfo.root.isVisible = false
            mBinding.spacePhoneInfo.isVisible = false
        }
    }

    /**
     * Adds one phone row whose buttons start an offnet call or open SMS, both aimed at the eid
     * chosen below.
     */
    private fun setPhoneRow(
        contact: M800Contact,
        phoneData: M800ContactVerifiableData,
        type: LiveConnectPhoneType,
        phoneRow: LcDetailVerifyRowBinding,
        title: String
    ) {
        val phone = phoneData.value
        if (phone.isNullOrEmpty()) {
            phoneRow.root.isVisible = false
            return
        }

        // Uses the linked customer eid when it is set and non-empty, otherwise the contact's own
        // eId. If the result is null the method returns before addView, so the row is not shown.
        val eid = contact.linkedCustomerEid.isNullOrEmpty().let {
            if (it) contact.eId
            else contact.linkedCustomerEid
        } ?: return

        phoneRow.ivVerified.isVisible = phoneData.verified == true
        phoneRow.root.isVisible = true
        phoneRow.tvType.text = title
        phoneRow.tvValue.text = phone
        // This tab never shows the WhatsApp button, whatever the row layout's default is.
        phoneRow.ivBtnWhatsappEngagement.isVisible = false

        phoneRow.ivBtnFirst.setImageResource(R.drawable.off_net_call)
        phoneRow.ivBtnFirst.drawable.setTint(CustomManager.getColorCall())
        phoneRow.ivBtnFirst.isVisible = true
        phoneRow.ivBtnFirst.setOnClickListener {
            // The number can be edited in the confirm step; an edited number is saved to the
            // contact's current value under this row's type, replacing the original number, before
            // the call goes ahead with the confirmed number.
            confirmPhoneNum(phone) { confirmPhoneNumber, isEdited ->
                if (isEdited) {
                    mViewModel.contact.value?.let {
                        savePhoneNumber(context, it, type, phone, confirmPhoneNumber)
                    }
                }
                // The CLI check runs before dialing, and the cliNumber it reports, which may be
                // null, is passed with the eid captured when the row was bound.
                handleOffnetCallWithCheckCli(context, null, false, object : OnAutoCliFinishListener {
                    override fun onAutoCheckFinish(cliNumber: String?) {
                        mViewModel.callVisitorOffnet(eid, confirmPhoneNumber, cliNumber)
                    }
                })
            }
        }

        phoneRow.ivBtnSecond.setImageResource(R.drawable.sms)
        phoneRow.ivBtnSecond.drawable.setTint(CustomManager.getColorSecondary())
        phoneRow.ivBtnSecond.isVisible = true
        phoneRow.ivBtnSecond.setOnClickListener {
            confirmPhoneNum(phone) { confirmPhoneNumber, isEdited ->
                if (isEdited) {
                    mViewModel.contact.value?.let {
                        savePhoneNumber(context, it, type, phone, confirmPhoneNumber)
                    }
                }
                // Opens the SMS chat only through the helper, which is given the permission
                // helper, the confirmed number and this page; the view model is switched to the
                // SMS chatroom inside its callback.
                navigateToSmsInboxIfEnabled(
                    mFeaturePermissionHelper,
                    confirmPhoneNumber,
                    Page.SALES_FORCE_CONTACT,
                ) {
                    mViewModel.switchToSmsChatroom(eid, confirmPhoneNumber)
                }
            }
        }

        mBinding.llPhoneInfo.addView(phoneRow.root)
    }

    private fun loadActionButtons(contact: M800Contact) {
        // Both buttons show only for an unlinked contact while the status is not DISCONNECT; a
        // null status counts as not disconnected, so the buttons are visible.
        val condition = contact.linkedCustomerEid.isNullOrEmpty() &&
                SalesForceManager.status.value != SalesForceManager.Status.DISCONNECT

        mBinding.tvSaveAsContact.isVisible = condition
        mBinding.tvLinkWithContact.isVisible = condition
        mBinding.tvSaveAsContact.setOnClickListener {
            // Clones the contact captured when the buttons were bound, not the view model's
            // current one.
            mViewModel.cloneContact(contact)
        }
        mBinding.tvLinkWithContact.setOnClickListener {
            // Reads the current contact at click time and opens the manual link page limited to
            // external contacts.
            mViewModel.contact.value?.let {
                LiveConnectUIManager.navigator.presentPage(
                    Page.MANUAL_LINK_CONTACT,
                    LiveConnectManualLinkContactPageArgs(
                        it.toProfileBindingData(),
                        ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT,
                        true,
                        listener = object : MergeContactFragment.ContactMergeListener {
                            override fun onContactMerged(contact: M800Contact?) {
                                // On a merge this path only opens the visitor page; unlike the
                                // duplicate card, it neither writes the cache nor posts to the
                                // view model.
                                contact?.let {
                                    LiveConnectUIManager.navigator.presentPage(
                                        Page.VISITOR_CONTACT,
                                        LiveConnectVisitorContactPageArgs(
                                            contact = it
                                        )
                                    )
                                }
                            }
                        })
                )
            }
        }
    }

    private fun loadSfContactData(contact: M800Contact, inflater: LayoutInflater) {
        // Fragment.getString needs an attached context and throws without one, so a late refresh
        // callback stops here.
        if (context == null) return

        contact.salesforceField?.let { sf ->
            val sfContactDescription = SalesForceManager.salesForceContactDescription
            // Maps each field's name to its description entry; field labels are looked up by key,
            // and a null description leaves every label null, so those rows are dropped.
            val displayFieldMap = sfContactDescription?.associate { it.name to it }

            // The other-address parts are passed to addNotEmpty in street, city, state, country,
            // postal code order and joined with ", "; an empty result adds no row.
            val address = arrayListOf<String>()
            address.addNotEmpty(
                sf.otherStreet,
                sf.otherCity,
                sf.otherState,
                sf.otherCountry,
                sf.otherPostalCode
            )
            bindSfAddressView(
                inflater,
                getString(R.string.lc_detailProfile_title_otherAddress),
                address.joinToString(", ")
            )

            bindPersonalView(
                inflater,
                displayFieldMap?.get(SalesForceUtils.SalesForceFields.AccountName.keyValue)?.label,
                sf.accountName
            )

            bindPersonalView(
                inflater,
                displayFieldMap?.get(SalesForceUtils.SalesForceFields.ReportsToName.keyValue)?.label,
                sf.reportsToName
            )

            bindPersonalView(
                inflater,
                displayFieldMap?.get(SalesForceUtils.SalesForceFields.Fax.keyValue)?.label,
                sf.fax
            )

            bindPersonalView(
                inflater,
                displayFieldMap?.get(SalesForceUtils.SalesForceFields.AssistantName.keyValue)?.label,
                sf.assistantName
            )

            bindPersonalView(
                inflater,
                displayFieldMap?.get(SalesForceUtils.SalesForceFields.AssistantPhone.keyValue)?.label,
                sf.assistantPhone
            )

            bindPersonalView(
                inflater,
                displayFieldMap?.get(SalesForceUtils.SalesForceFields.LeadSource.keyValue)?.label,
                sf.leadSource
            )

            // Custom fields are shown in the map's key order, each labelled from the description.
            // A null custom value becomes the text "null", which passes the emptiness check and
            // shows as a row if its key has a label.
            sf.customField?.keys?.forEach { key ->
                bindPersonalView(
                    inflater,
                    displayFieldMap?.get(key)?.label,
                    sf.customField?.get(key).toString()
                )
            }
        }
    }

    /**
     * Adds one mailing-address row per address, in list order.
     */
    private fun loadContactAddressData(inflater: LayoutInflater, contact: M800Contact) {
        contact.addresses.forEach { address ->
            val streetAddress = ArrayList<String>()
            // The address country is matched against countryId to show the full country name; with
            // no match the value is null and is passed to addNotEmpty as null.
            val countryFullName =
                countryList.firstOrNull { country -> country.countryId == address.country }?.countryName
            streetAddress.addNotEmpty(
                address.street,
                address.city,
                address.state,
                countryFullName, // display full country name
                address.zipcode
            )

            bindSfAddressView(
                inflater,
                getString(R.string.lc_detailProfile_title_mailingAddress),
                streetAddress.joinToString(", ")
            )
        }
    }

    /**
     * Unlike bindPersonalView, this checks only the description: a null title still adds the row,
     * and an empty description discards the already inflated row without adding it.
     */
    private fun bindSfAddressView(inflater: LayoutInflater, title: String?, description: String?) {
        val itemBinding = LcDetailRowBinding.inflate(inflater, mBinding.llPersonalInfo, false)
        itemBinding.tvTitle.text = title
        itemBinding.tvDescription.text = description
        if (description.isNullOrEmpty()) return
        mBinding.llPersonalInfo.addView(itemBinding.root)
    }
}
