/*
 * Seeds one ContactProfileBindingData in onCreate and keeps it as the page's single model: every
 * row binds the LiveData items it holds, and makeProfileData reads the same items back when
 * saving. onViewCreated builds the rows for the current mode, then asks the activity-scoped view
 * model for the custom field descriptions, whose callback fills exCustomField through
 * prepareExCustomFieldBindingData. save validates the model, converts it and calls editContact or
 * createContact on the view model. handleContactCreateEditResult turns the outcome into a close,
 * row errors or the general error card. Both result paths post their view work to the UI thread
 * and skip it once the view is gone.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSfVisitorProfileEditBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.contact.MaaiiConnectSalutationType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactAddressImpl
import com.m800.sdk.core.internal.network.service.data.ContactData

/**
 * Creates a customer contact, or edits one, from the page args: an existing contact is edited, a
 * visitor profile (or nothing) is saved as a new contact. SIMPLE_MODE shows the names, phones and
 * emails; FULL_MODE adds the company, job, department, language, group and custom fields. The last
 * name must not be empty; the row says so and nothing is sent.
 */
class LiveConnectVisitorContactEditFragment : LiveConnectBaseFragment(R.layout.lc_fragment_sf_visitor_profile_edit) {

    /**
     * Only one switch exists here, from SIMPLE_MODE to FULL_MODE through tvSwitchFullMode; nothing
     * goes back to simple mode.
     */
    enum class Mode {
        SIMPLE_MODE, FULL_MODE
    }

    /**
     * Binds the fragment's existing view through requireView(), so it may only be read while the
     * view exists.
     */
    private val mBinding: LcFragmentSfVisitorProfileEditBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentSfVisitorProfileEditBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var mViewModel: VisitorProfileViewModel
    private lateinit var mPageArgs: LiveConnectVisitorContactEditPageArgs
    private var mode: Mode = Mode.SIMPLE_MODE
    /**
     * Single-select custom field rows look up their picklist here by the entry's key; a key
     * missing from the map gives an empty option list.
     */
    private var description: Map<String, LiveConnectExternalCustomField> = emptyMap()

    internal var contactProfileBindingData: ContactProfileBindingData = ContactProfileBindingData()

    override fun getPage(): Page = Page.VISITOR_CONTACT_EDIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page opened with any other args type fails here with a ClassCastException.
        mPageArgs = pageArgs as LiveConnectVisitorContactEditPageArgs
        mode = mPageArgs.mode
        // The view model is the activity's, so a saved contact reaches the profile page that
        // opened this one.
        mViewModel = ViewModelProviders.of(requireActivity()).get(VisitorProfileViewModel::class.java)
        // Source order: an existing contact wins over a visitor profile, and with neither the form
        // starts empty.
        contactProfileBindingData = mPageArgs.contact?.toProfileBindingData()
            ?: mPageArgs.visitorProfile?.toProfileBindingData()
            ?: ContactProfileBindingData()
        // A preselected label from the args is appended to whatever labels the source already
        // carried, and reaches the save as one of labelIds.
        mPageArgs.selectLabel?.let { contactProfileBindingData.labels.add(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            title = getString(R.string.lc_detailProfile_title_profile),
            menuId = R.menu.fragment_save_menu,
            showCloseIconForBack = true
        )
        // The watcher receives the whole binding; the note text itself is read straight from
        // etNote in makeProfileData, not from the model.
        mBinding.layoutNote.etNote.addTextChangedListener(NoteCounterTextWatcher(mBinding))
        mBinding.tvSwitchFullMode.setOnClickListener {
            // Only the mode changes and the model is untouched, so the full rows show what was
            // typed in the simple rows, since both modes bind the same items.
            mode = Mode.FULL_MODE
            bindViews()
        }
        bindViews()
        // Runs after the first bind: custom field rows appear only once the descriptions come back
        // and prepareExCustomFieldBindingData rebuilds them.
        loadCustomFields()
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            save()
        }
        return true
    }

    /**
     * Can be called again: every group it fills is cleared first (removeAllViews in bindPhones,
     * bindEmails, addInputRow and bindExCustomFieldViews), so a rebind does not duplicate rows.
     */
    private fun bindViews() {
        val data = contactProfileBindingData
        val isSimple = mode == Mode.SIMPLE_MODE
        mBinding.llSimpleMode.visibility = if (isSimple) View.VISIBLE else View.GONE
        mBinding.llFullMode.visibility = if (isSimple) View.GONE else View.VISIBLE
        mBinding.tvSwitchFullMode.visibility = if (isSimple) View.VISIBLE else View.GONE
        // Any general error from an earlier save is hidden whenever the rows are rebuilt.
        mBinding.llGeneralErrorCard.visibility = View.GONE

        val inflater = LayoutInflater.from(context)
        if (isSimple) {
            // Simple mode rebinds fixed rows that are part of the layout instead of inflating new
            // ones into groups.
            bindInputRow(mBinding.simpleFirstName, getString(R.string.lc_detailProfile_title_firstName), data.firstName)
            bindInputRow(mBinding.simpleLastName, getString(R.string.lc_detailProfile_title_lastName), data.lastName)
            bindSalutation(mBinding.simpleSalutation)
            bindPhones(inflater, mBinding.simplePhoneGroup)
            bindEmails(inflater, mBinding.simpleEmailGroup)
            // A new entry goes into the model first and then gets its row, so the model list and
            // the row order stay aligned.
            mBinding.simpleAddPhone.root.setOnClickListener { addPhone(inflater, mBinding.simplePhoneGroup) }
            mBinding.simpleAddEmail.root.setOnClickListener { addEmail(inflater, mBinding.simpleEmailGroup) }
        } else {
            addInputRow(inflater, mBinding.firstNameGroup, getString(R.string.lc_detailProfile_title_firstName), data.firstName)
            addInputRow(inflater, mBinding.lastNameGroup, getString(R.string.lc_detailProfile_title_lastName), data.lastName)
            bindSalutation(mBinding.fullModeSalutation)
            bindPhones(inflater, mBinding.phoneGroup)
            bindEmails(inflater, mBinding.emailGroup)
            addInputRow(inflater, mBinding.companyGroup, getString(R.string.lc_detailProfile_title_company), data.companyName)
            addInputRow(inflater, mBinding.jobTitleGroup, getString(R.string.lc_detailProfile_title_jobTitle), data.jobTitle)
            addInputRow(inflater, mBinding.departmentGroup, getString(R.string.lc_detailProfile_title_department), data.department)
            addInputRow(inflater, mBinding.languageGroup, getString(R.string.lc_detailProfile_title_supportLanguage), data.language)
            addInputRow(inflater, mBinding.groupGroup, getString(R.string.lc_detailProfile_title_group), data.group)
            mBinding.addPhone.root.setOnClickListener { addPhone(inflater, mBinding.phoneGroup) }
            mBinding.addEmail.root.setOnClickListener { addEmail(inflater, mBinding.emailGroup) }
            // Binds whatever exCustomField holds now, which may still be empty before the
            // descriptions load.
            bindExCustomFieldViews(inflater)
        }
    }

    private fun bindPhones(inflater: LayoutInflater, group: ViewGroup) {
        group.removeAllViews()
        contactProfileBindingData.phones.forEach { addPhoneRow(inflater, group, it) }
    }

    private fun bindEmails(inflater: LayoutInflater, group: ViewGroup) {
        group.removeAllViews()
        contactProfileBindingData.emails.forEach { addEmailRow(inflater, group, it) }
    }

    private fun addPhone(inflater: LayoutInflater, group: ViewGroup) {
        // A new phone starts as MOBILE with no value; blank entries are dropped at save by
        // toVerifiableData, so adding a row and leaving it empty sends nothing.
        val item = ContactVerifiableBindingData(type = MutableLiveData(LiveConnectPhoneType.MOBILE.value))
        contactProfileBindingData.phones.add(item)
        addPhoneRow(inflater, group, item)
    }

    private fun addEmail(inflater: LayoutInflater, group: ViewGroup) {
        // Same for e-mail, defaulting to PERSONAL.
        val item = ContactVerifiableBindingData(type = MutableLiveData(LiveConnectEmailType.PERSONAL.value))
        contactProfileBindingData.emails.add(item)
        addEmailRow(inflater, group, item)
    }

    private fun addPhoneRow(inflater: LayoutInflater, group: ViewGroup, item: ContactVerifiableBindingData) {
        // The row title follows the entry's type; a null or unrecognised type gets the generic
        // other-phone title.
        val title = LiveConnectPhoneType.fromValue(item.type.value)?.let { getString(it.getStringId()) }
            ?: getString(R.string.lc_detailProfile_title_phoneNumberOther)
        addInputRow(inflater, group, title, item, replace = false)
    }

    private fun addEmailRow(inflater: LayoutInflater, group: ViewGroup, item: ContactVerifiableBindingData) {
        // Unknown or null e-mail types fall back to the plain e-mail title.
        val title = LiveConnectEmailType.fromValue(item.type.value)?.let { getString(it.getStringId()) }
            ?: getString(R.string.lc_detailProfile_title_email)
        addInputRow(inflater, group, title, item, replace = false)
    }

    /**
     * A single-value group holds one row, which rebinding replaces; phones and emails pass
     * replace = false to append.
     */
    private fun addInputRow(
        inflater: LayoutInflater,
        group: ViewGroup,
        title: String,
        item: ContactVerifiableBindingData,
        replace: Boolean = true
    ) {
        if (replace) {
            group.removeAllViews()
        }
        // Inflated without attaching, so the row is fully bound before it is added to the group.
        val row = LcBindingInputLayoutBinding.inflate(inflater, group, false)
        bindInputRow(row, title, item)
        group.addView(row.root)
    }

    /**
     * The row shares the item's LiveData for value, error flag, error text and visibility; with
     * the lifecycle owner set, an error set on the item later (as isDataValid and
     * handleContactCreateEditResult do) shows on the row without a rebind.
     */
    private fun bindInputRow(row: LcBindingInputLayoutBinding, title: String, item: ContactVerifiableBindingData) {
        row.tvHeader.text = title
        row.edText.hint = title
        row.textValue = item.value
        row.showError = item.showError
        row.errorMsg = item.errorMsg
        row.itemVisible = item.itemVisible
        // Input beyond 50 characters is cut by the filter, and max_count hands the layout the same
        // limit for its counter.
        row.edText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_INPUT_LENGTH))
        row.setVariable(BR.max_count, MAX_INPUT_LENGTH)
        row.lifecycleOwner = viewLifecycleOwner
    }

    private fun bindSalutation(layout: LcBindingSelectVerticalLayoutBinding) {
        layout.setVariable(BR.item_visible, MutableLiveData(true))
        layout.lifecycleOwner = viewLifecycleOwner
        layout.tvValue.text = contactProfileBindingData.salutation.value.value
        layout.root.setOnClickListener {
            // Options are every salutation type in enum order, kept by sort = false; each id is
            // the type's value and each title its localized string.
            val items = MaaiiConnectSalutationType.values().map {
                SelectData(id = it.value, title = getString(it.getStringId()))
            }
            LiveConnectUIManager.navigator.presentPage(
                Page.SELECT,
                LiveConnectSelectPageArgs(
                    mode = LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                    dataList = items,
                    listener = SalutationSelectListener(this, layout),
                    sort = false
                )
            )
        }
    }

    private fun loadCustomFields() {
        val contact = mPageArgs.contact
        // An existing contact's stored custom values travel with it; otherwise the visitor
        // profile, which may be null, is passed instead.
        if (contact != null) {
            mViewModel.getCustomFields(ExternalCustomFieldCallback(contact, this, contactProfileBindingData))
        } else {
            mViewModel.getCustomFields(PrepareCustomFieldsAction(mPageArgs.visitorProfile, this, contactProfileBindingData))
        }
    }

    /**
     * One binding entry per described field, in the description's order, holding the stored value
     * as text; a field without a stored value starts empty.
     */
    internal fun prepareExCustomFieldBindingData(
        customFields: Map<String, Any>,
        data: ContactProfileBindingData,
        description: Map<String, LiveConnectExternalCustomField>
    ) {
        // Replaces the whole list, so custom values typed before the descriptions arrived are
        // discarded. Example: description with fields a and b and customFields {a: 42} give two
        // entries, a holding "42" and b holding null.
        data.exCustomField = description.values.map { field ->
            ContactVerifiableBindingData(
                header = field.fieldName,
                key = field.fieldKey,
                type = MutableLiveData(field.fieldType),
                value = MutableLiveData(field.fieldKey?.let { customFields[it] }?.toString())
            )
        }.toMutableList()
        this.description = description
        // Only the rows are rebuilt here; in simple mode they are built later by bindViews when
        // the user switches to full mode.
        activity?.runOnUiThread {
            if (view != null && mode == Mode.FULL_MODE) {
                bindExCustomFieldViews(LayoutInflater.from(context))
            }
        }
    }

    private fun bindExCustomFieldViews(inflater: LayoutInflater) {
        val group = mBinding.exCustomFieldGroup
        group.removeAllViews()
        contactProfileBindingData.exCustomField.forEach { item ->
            val title = item.header ?: item.key ?: return@forEach
            // A null or unknown type, or any input type other than toggle and single select, falls
            // to a plain text row.
            when (ContactUtils.ExCustomType.fromValue(item.type.value)?.inputType) {
                ContactUtils.ExCustomInputType.TOGGLE -> {
                    val row = LcBindingSelectVerticalLayoutBinding.inflate(inflater, group, false)
                    // The stored text is shown as its localized checkbox wording, while the model
                    // keeps the raw value.
                    bindSelectRow(row, item, item.value.value.toCustomFieldCheckboxValue(context))
                    row.tvTitle.text = title
                    // Offers exactly two options, with the ids "true" and "false" and their
                    // localized wording as titles.
                    val options = listOf(true, false).map {
                        SelectData(id = it.toString(), title = it.toString().toCustomFieldCheckboxValue(context))
                    }
                    row.root.setOnClickListener {
                        presentSelect(options, CustomFieldCheckboxListener(item, row, this))
                    }
                    group.addView(row.root)
                }
                ContactUtils.ExCustomInputType.SINGLE_SELECT -> {
                    val row = LcBindingSelectVerticalLayoutBinding.inflate(inflater, group, false)
                    bindSelectRow(row, item, item.value.value)
                    row.tvTitle.text = title
                    // Options come from the described field's picklist; a missing key or
                    // description gives an empty list.
                    val options = item.key?.let { description[it] }?.picklistValues.orEmpty().map {
                        SelectData(id = it.value, title = it.label)
                    }
                    row.root.setOnClickListener {
                        presentSelect(options, CustomFieldSingleSelectListener(item, row))
                    }
                    group.addView(row.root)
                }
                else -> {
                    val row = LcBindingInputLayoutBinding.inflate(inflater, group, false)
                    bindInputRow(row, title, item)
                    group.addView(row.root)
                }
            }
        }
        // The header hides when the list is empty, but stays visible if entries exist and were all
        // skipped for lacking header and key.
        mBinding.tvHeaderExCustomFieldInfo.visibility =
            if (contactProfileBindingData.exCustomField.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindSelectRow(row: LcBindingSelectVerticalLayoutBinding, item: ContactVerifiableBindingData, shown: String?) {
        row.tvValue.text = shown
        row.setVariable(BR.item_visible, MutableLiveData(true))
        // item_invalid is bound to the item's own LiveData, so marking it invalid later shows on
        // the row.
        row.setVariable(BR.item_invalid, item.itemInvalid)
        row.lifecycleOwner = viewLifecycleOwner
    }

    private fun presentSelect(options: List<SelectData>, listener: SelectListener) {
        LiveConnectUIManager.navigator.presentPage(
            Page.SELECT,
            LiveConnectSelectPageArgs(
                mode = LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                dataList = options,
                listener = listener,
                sort = false
            )
        )
    }

    /**
     * The last name is the one field a contact must have: an empty one is marked on its row and
     * nothing is sent.
     */
    private fun isDataValid(): Boolean {
        // Also clears an earlier error: a non-blank last name resets errorMsg to null and
        // showError to false.
        val lastName = contactProfileBindingData.lastName
        // Whitespace counts as empty, so a last name of "  " fails.
        val isEmpty = lastName.value.value.isNullOrBlank()
        lastName.errorMsg.value = if (isEmpty) getString(R.string.lc_last_name_empty_error) else null
        lastName.showError.value = isEmpty
        return !isEmpty
    }

    private fun save() {
        if (!isDataValid()) {
            return
        }
        val data = makeProfileData()
        val contact = mPageArgs.contact
        // Only a contact that already has an eId is edited; a contact without one, a visitor
        // profile or an empty form goes to createContact, together with the binding data's eId.
        if (contact?.eId != null) {
            mViewModel.editContact(data) { result, errors, code -> saveValidateResult1(result, errors, code) }
        } else {
            mViewModel.createContact(data, contactProfileBindingData.eId) { result, errors, code ->
                saveValidateResult2(result, errors, code)
            }
        }
    }

    /**
     * Text fields are trimmed, while birthday, ownerId, customer type and level, source, icon and
     * address parts pass unchanged; eid is filled only when the args carry a contact, and a blank
     * note becomes null.
     */
    private fun makeProfileData(): LiveConnectCustomerContactProfileData {
        val data = contactProfileBindingData
        return LiveConnectCustomerContactProfileData(
            eid = if (mPageArgs.contact != null) data.eId else null,
            masterId = data.masterId,
            firstName = data.firstName.value.value?.trim(),
            lastName = data.lastName.value.value?.trim(),
            emails = data.emails.toVerifiableData(),
            phones = data.phones.toVerifiableData(),
            companyName = data.companyName.value.value?.trim(),
            jobTitle = data.jobTitle.value.value?.trim(),
            socialContacts = data.socialContacts.toVerifiableData(),
            birthday = data.birthday.value.value,
            addresses = data.addresses.map {
                M800ContactAddressImpl(
                    ContactData.AddressData(it.street.value, it.city.value, it.state.value, it.zipCode.value, it.country.value)
                )
            },
            language = data.language.value.value?.trim(),
            department = data.department.value.value?.trim(),
            ownerId = data.ownerId.value.value,
            group = data.group.value.value?.trim(),
            customerType = data.customerType.value.value,
            customerLevel = data.customerLevel.value.value,
            source = data.source.value.value,
            note = mBinding.layoutNote.etNote.text?.toString()?.takeIf { it.isNotBlank() },
            icon = data.icon.value.value,
            provider = data.provider,
            customField = data.exCustomField.mapNotNull { item ->
                val key = item.key ?: return@mapNotNull null
                // Empty custom values are left out instead of sent as empty strings; a value of
                // only spaces is kept, since only isNotEmpty is checked.
                val value = item.value.value?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                // Entries without a key were skipped above; if two entries share a key, toMap
                // keeps the later one.
                key to (value as Any)
            }.toMap(),
            labelIds = data.labels.map { it.id }
        )
    }

    /**
     * Drops entries whose value is blank and trims the rest. Example: values "" and " 123 " give
     * one entry holding "123", with its type and verified flag.
     */
    private fun List<ContactVerifiableBindingData>.toVerifiableData(): List<M800ContactVerifiableData> =
        filter { !it.value.value.isNullOrBlank() }.map {
            M800ContactVerifiableData(it.type.value, it.value.value?.trim(), it.verified.value)
        }

    /**
     * A returned contact is saved: the page closes when closeOnSuccess is set, back to fromPage
     * when the args name one. Otherwise validation errors are shown on the rows their fields name,
     * and any other failure in the general error card.
     */
    internal fun handleContactCreateEditResult(
        result: M800Contact?,
        errorResult: List<M800ValidationError>?,
        errorCode: Int?,
        closeOnSuccess: Boolean
    ) {
        // A result that arrives after the view is gone is ignored entirely, including the view
        // model update.
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            if (result != null) {
                // Published through the activity-scoped view model before navigating, so the page
                // that opened this one sees the saved contact.
                mViewModel.contact.value = result
                SalesForceManager.showSfGeneralSuccessToast()
                if (closeOnSuccess) {
                    mPageArgs.fromPage?.let { LiveConnectUIManager.navigator.backToExistingPage(it) }
                        ?: LiveConnectUIManager.navigator.back()
                }
                return@runOnUiThread
            }
            var isShownOnField = false
            // An error may name several fields; every field that maps to a row gets the error's
            // message, and a later error overwrites an earlier one on the same row.
            errorResult?.forEach { error ->
                error.getFields()?.forEach { field ->
                    fieldBindingData(field)?.let {
                        it.errorMsg.value = error.getMessage()
                        it.showError.value = true
                        isShownOnField = true
                    }
                }
            }
            // The dialog is added on top of the card only when there were no validation errors and
            // no error code at all.
            if (!isShownOnField) {
                mBinding.llGeneralErrorCard.visibility = View.VISIBLE
                if (errorResult.isNullOrEmpty() && errorCode == null) {
                    showGeneralErrorDialog()
                }
            }
        }
    }

    /**
     * Standard field names map to their rows; any other name is looked up among custom field keys,
     * and unmatched names, phones and e-mails included, return null so the general card is used.
     */
    private fun fieldBindingData(field: String): ContactVerifiableBindingData? {
        val data = contactProfileBindingData
        return when (field) {
            "firstName" -> data.firstName
            "lastName" -> data.lastName
            "companyName" -> data.companyName
            "jobTitle" -> data.jobTitle
            "department" -> data.department
            "language" -> data.language
            "group" -> data.group
            else -> data.exCustomField.firstOrNull { it.key == field }
        }
    }

    companion object {
        /**
         * Applied by bindInputRow to every text row, custom fields included.
         */
        private const val MAX_INPUT_LENGTH = 50
    }
}
