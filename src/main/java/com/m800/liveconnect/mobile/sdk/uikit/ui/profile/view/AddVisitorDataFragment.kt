/*
 * Adds or edits one visitor contact entry (a phone number, an email or a social media account),
 * chosen by a Mode from the page args. onCreate seeds the local state from the args: country code,
 * selected type, input text and verified flag. The country code defaults to the device's ISO
 * country first. onViewCreated then picks one of three setup paths that share a single layout.
 * Each path wires a type picker, an input field whose validator enables the confirm button, and
 * confirm and delete handlers. Create modes return their values as Intent extras to the target
 * fragment's onActivityResult, while edit and delete modes write directly into the binding data
 * object carried in the args.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAddVisitorSocialMediaBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getIconResId
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.LiveConnectCountryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.CountryAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AddVisitorDataPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountryFromIsoCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.isValidEmail
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.contact.M800SocialType

/**
 * Intent extra keys. The create branches of sendVisitorDataResult write the same text as literal
 * strings, so renaming a key here means changing those literals too. The address page also uses
 * KEY_MODE_TYPE.
 */
const val KEY_MODE_TYPE = "key_mode_type"
const val KEY_INPUT = "key_input"
const val KEY_SELECT_EMAIL_TYPE_VALUE = "key_select_email_type_value"
const val KEY_SELECT_MOBILE_TYPE_VALUE = "key_select_mobile_type_value"
const val KEY_SELECT_SOCIAL_MEDIA_VALUE = "key_select_social_media_value"
const val KEY_SELECT_MOBILE_COUNTRY_CODE_VALUE = "key_select_mobile_country_code_value"
const val KEY_PHONE_NUM = "key_phone_num"
const val KEY_EMAIL = "key_email"

/**
 * The args must carry this requestCode for create results to be delivered.
 */
const val REQUEST_VISITOR_DATA = 100

class AddVisitorDataFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_add_visitor_social_media) {

    enum class Mode {
        CREATE_PHONE_NUMBER,
        CREATE_EMAIL,
        CREATE_SOCIAL_MEDIA,
        EDIT_PHONE_NUMBER,
        EDIT_SOCIAL_MEDIA,
        EDIT_EMAIL
    }

    private val mBinding: LcFragmentAddVisitorSocialMediaBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentAddVisitorSocialMediaBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * The chosen type value (phone, email or social type), bound to the layout as the select
     * variable. A null value keeps confirm disabled in all three validators.
     */
    var currentSelectItem: MutableLiveData<String> = MutableLiveData()
    private var currentMode: Mode? = null
    /**
     * Dial code text shown beside the number; for a device country code of 44 it becomes "+44". It
     * is null only when EDIT_PHONE_NUMBER args carry no stored code.
     */
    var currentCountryCode: String? = null
    /**
     * The typed text. In phone mode it is handed to the layout binding. In email and social mode
     * the TextWatchers write it on every change.
     */
    private var userInput: MutableLiveData<String> = MutableLiveData()
    /**
     * Whether the entry being edited is already verified. It switches phone and email edits to a
     * read-only display and keeps social confirm disabled.
     */
    private var isVerify = false
    /**
     * Shared with the phone row through the show_error variable; checkPhoneConfirmButton toggles
     * it.
     */
    private var showError: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the args are read, so create modes, and edit modes other than phone, keep the
        // device's code.
        currentCountryCode =
            "+${getDefaultCountryFromIsoCode(context).countryCode}"
        (pageArgs as AddVisitorDataPageArgs?)?.let { pageArgs ->
            currentMode = pageArgs.mode
            when (pageArgs.mode) {
                Mode.EDIT_PHONE_NUMBER -> {
                    // Replaces the default with the stored code, or with null if the binding data
                    // has none.
                    currentCountryCode =
                        pageArgs.contactVerifiableBindingData?.phoneCountryCode?.value
                    // The LiveData instances are replaced here, before any view binding, so the
                    // layout later binds to the new objects. Only non-null stored values replace
                    // the empty ones.
                    pageArgs.contactVerifiableBindingData?.value?.value?.let {
                        userInput = MutableLiveData(it)
                    }
                    pageArgs.contactVerifiableBindingData?.type?.value?.let {
                        currentSelectItem = MutableLiveData(it)
                    }
                    pageArgs.contactVerifiableBindingData?.verified?.value?.let {
                        isVerify = it
                    }
                }
                Mode.EDIT_SOCIAL_MEDIA, Mode.EDIT_EMAIL -> {
                    pageArgs.contactVerifiableBindingData?.value?.value?.let {
                        userInput = MutableLiveData(it)
                    }
                    pageArgs.contactVerifiableBindingData?.type?.value?.let {
                        currentSelectItem = MutableLiveData(it)
                    }
                    pageArgs.contactVerifiableBindingData?.verified?.value?.let {
                        isVerify = it
                    }
                }
                else -> {}
            }
        }
    }

    override fun getPage(): Page {
        return Page.ADD_VISITOR_DATA
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (pageArgs as AddVisitorDataPageArgs?)?.let { pageArgs ->
            currentMode = pageArgs.mode
        }

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Gives the phone-row EditText and the generic input field fixed, distinct resource ids.
        mBinding.llPhoneInput.edText.id = R.id.liveConnect_input_layout_1
        mBinding.etInput.setEditTextId(R.id.liveConnect_input_layout_2)

        // Each edit branch runs the matching create setup and then overrides the toolbar title,
        // button text and delete visibility. The setup helpers set their own toolbar title first,
        // so these overrides must come after them. A null mode leaves the view unconfigured.
        when (currentMode) {
            Mode.EDIT_PHONE_NUMBER -> {
                setupPhoneNumberView()
                setupToolbar(
                    title = getString(R.string.lc_phone_number_nav_edit_title),
                    showBackButton = true
                )
                // A verified number is shown read-only: the input row is hidden and a display row
                // shows code and number, for example "+44 7700900123".
                if (isVerify) {
                    mBinding.llPhoneInput.root.visibility = View.GONE
                    mBinding.llPhoneDisplay.root.visibility = View.VISIBLE
                    mBinding.llPhoneDisplay.setVariable(
                        BR.item_visible,
                        MutableLiveData(true)
                    )
                    mBinding.llPhoneDisplay.tvTitle.text =
                        getString(R.string.lc_detailProfile_title_mobile)
                    mBinding.llPhoneDisplay.tvValue.text =
                        "$currentCountryCode ${userInput.value.toString()}"
                    mBinding.llPhoneDisplay.ivVerified.visibility = View.VISIBLE
                    mBinding.llPhoneDisplay.ivArrow.visibility = View.GONE
                    // Applies the item_visible variable at once, before the text color is set.
                    mBinding.llPhoneDisplay.executePendingBindings()
                    mBinding.llPhoneDisplay.tvValue.setTextColor(
                        CustomManager.getColorSubBlack()
                    )
                }
                mBinding.btnConfirm.text = getString(R.string.lc_button_title_save)
                mBinding.btnDelete.visibility = View.VISIBLE
            }
            Mode.EDIT_SOCIAL_MEDIA -> {
                setupSocialMediaView()
                mBinding.btnConfirm.text = getString(R.string.lc_button_title_save)
                // The type of an existing social entry cannot be changed, and a verified entry
                // cannot be edited at all.
                mBinding.dropdownTypeSelect.isEnabled = false
                if (isVerify) {
                    mBinding.etInput.isEnabled = false
                }
                mBinding.btnDelete.visibility = View.VISIBLE
            }
            Mode.EDIT_EMAIL -> {
                setupEmailView()
                setupToolbar(
                    title = getString(R.string.lc_edit_email),
                    showBackButton = true
                )
                // Same read-only treatment as a verified phone: the input is hidden and the stored
                // address is shown in the display row.
                if (isVerify) {
                    mBinding.etInput.visibility = View.GONE
                    mBinding.llInputDisplay.root.visibility = View.VISIBLE
                    mBinding.llInputDisplay.setVariable(
                        BR.item_visible,
                        MutableLiveData(true)
                    )
                    mBinding.llInputDisplay.tvTitle.text =
                        getString(R.string.lc_detailProfile_title_mobile)
                    mBinding.llInputDisplay.tvValue.text = userInput.value
                    mBinding.llInputDisplay.ivVerified.visibility = View.VISIBLE
                    mBinding.llInputDisplay.ivArrow.visibility = View.GONE
                    mBinding.llInputDisplay.executePendingBindings()
                    mBinding.llInputDisplay.tvValue.setTextColor(
                        CustomManager.getColorSubBlack()
                    )
                }
                mBinding.btnConfirm.text = getString(R.string.lc_button_title_save)
                mBinding.btnDelete.visibility = View.VISIBLE
            }
            Mode.CREATE_PHONE_NUMBER -> {
                setupPhoneNumberView()
            }
            Mode.CREATE_SOCIAL_MEDIA -> {
                setupSocialMediaView()
            }
            Mode.CREATE_EMAIL -> {
                setupEmailView()
            }
            else -> {

            }
        }
    }

    private fun setupPhoneNumberView() {
        setupToolbar(
            title = getString(R.string.lc_cli_button_addPersonalCLI),
            showBackButton = true
        )
        mBinding.ivImage.setImageResource(R.drawable.lc_image_call)
        mBinding.dropdownTypeSelect.setTitle(getString(R.string.lc_common_text_type))
        // A new number defaults to the mobile type; an edit keeps its stored type.
        if (currentSelectItem.value == null) {
            currentSelectItem.value = LiveConnectPhoneType.MOBILE.value
        }
        // fromValue may return null for an unknown stored value, which leaves the dropdown showing
        // only its hint.
        val type = LiveConnectPhoneType.fromValue(currentSelectItem.value)
        type?.let { mobileType ->
            getString(mobileType.getStringId()).let { mobileTypeText ->
                mBinding.dropdownTypeSelect.setText(mobileTypeText)
            }
        }
        mBinding.setVariable(BR.select, currentSelectItem)
        mBinding.lifecycleOwner = this
        mBinding.dropdownTypeSelect.setHint(
            getString(R.string.lc_common_text_type))
        // Builds the picker from every phone type and marks the current one SELECTED. The listener
        // takes the first selected entry's id, so an empty selection changes nothing.
        mBinding.dropdownTypeSelect.setOnClickListener {
            val mode = LiveConnectSelectListFragment.Mode.SIMPLE_ICON
            val selectItems = LiveConnectPhoneType.values().map { mobileType ->
                SelectData(
                    id = mobileType.value,
                    "",
                    title = getString(mobileType.getStringId()),
                    status = if (mobileType.value == currentSelectItem.value)
                        SelectedStatus.SELECTED else SelectedStatus.NONE,
                    iconResId = mobileType.getIconResId()
                )
            }
            LiveConnectUIManager.navigator.presentPage(
                Page.SELECT,
                LiveConnectSelectPageArgs(
                    mode = mode,
                    dataList = selectItems,
                    toolbarTitle = getString(R.string.lc_common_text_type),
                    listener = object : SelectListener {
                        override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                            selectedDataList.firstOrNull()?.let { selectItem ->
                                currentSelectItem.value = selectItem.id
                            }
                        }
                    }
                )
            )
        }
        mBinding.llPhoneInput.tvHeader.text =
            getString(R.string.lc_detailProfile_title_mobile)
        mBinding.llPhoneInput.setVariable(BR.item_visible, MutableLiveData(true))
        // userInput is bound as the input variable and as the phone row's text value. Unlike the
        // email and social paths, the watcher below does not write userInput; it only revalidates.
        mBinding.setVariable(BR.input, userInput)
        mBinding.llPhoneInput.setVariable(BR.show_error, showError)
        mBinding.llPhoneInput.lifecycleOwner = this
        mBinding.llPhoneInput.tvSelectItem.text = currentCountryCode
        mBinding.llPhoneInput.llSelect.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(
                Page.COUNTRY,
                LiveConnectCountryPageArgs(
                    listener = object :
                        CountryAdapter.OnCountrySelectedListener {
                        // A country with code 0 stores its name instead of a dial code; code 44
                        // stores "+44".
                        override fun onCountrySelected(country: CountryProvider.Country) {
                            currentCountryCode = if (country.countryCode == 0) {
                                country.countryName
                            } else {
                                "+${country.countryCode}"
                            }
                        }
                    }
                )
            )
        }
        mBinding.llPhoneInput.setTextValue(userInput)
        mBinding.llPhoneInput.edText.hint =
            getString(R.string.lc_detailProfile_title_mobile)
        mBinding.llPhoneInput.edText.inputType = InputType.TYPE_CLASS_PHONE
        // Appends a 20-character limit to any filters already on the field instead of replacing
        // them.
        mBinding.llPhoneInput.edText.filters += InputFilter.LengthFilter(20)
        // Validates once up front, so a prefilled edit value enables confirm right away.
        checkPhoneConfirmButton()
        mBinding.llPhoneInput.edText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                checkPhoneConfirmButton()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // Confirm hides the keyboard and pops the page before sending the result.
        mBinding.btnConfirm.setOnClickListener {
            closeKeyboardAndBack()
            sendVisitorDataResult()
        }
        mBinding.btnDelete.setOnClickListener {
            deleteVisitorData()
        }
    }

    /**
     * Three checks in order. A missing country code disables confirm and returns early. Next, the
     * full number decides enabled state and error: "+44" and "7700900123" are checked as
     * "+447700900123". Last, a null type overrides to disabled even for a valid number.
     */
    private fun checkPhoneConfirmButton() {
        if (currentCountryCode == null) {
            mBinding.btnConfirm.isEnabled = false
            return
        }
        if (PhoneUtils.isValidNumber(combinePhoneNumber(userInput.value ?: ""))) {
            mBinding.btnConfirm.isEnabled = true
            showError.value = false
        } else {
            mBinding.btnConfirm.isEnabled = false
            mBinding.llPhoneInput.tvError.text = getString(R.string.lc_verification_text_numberError)
            showError.value = true
        }
        if (currentSelectItem.value == null) {
            mBinding.btnConfirm.isEnabled = false
        }
    }

    /**
     * Prefixes the number with the country code, or returns "" when there is no code.
     * checkPhoneConfirmButton has already returned in that case.
     */
    private fun combinePhoneNumber(number: String): String {
        currentCountryCode?.let {
            return "$it$number"
        }
        return ""
    }

    private fun setupSocialMediaView() {
        setupToolbar(
            title = getString(R.string.lc_add_social_media),
            showBackButton = true
        )
        mBinding.llPhoneInput.root.visibility = View.GONE
        mBinding.ivImage.setImageResource(R.drawable.lc_image_omni)
        mBinding.dropdownTypeSelect.setTitle(getString(R.string.lc_common_text_type))
        // There is no default social type. With a null type the dropdown shows its hint and
        // confirm stays disabled until one is picked.
        val type = M800SocialType.fromValue(currentSelectItem.value)
        type?.let {
            getString(it.getStringId()).let { socialMediaType ->
                mBinding.dropdownTypeSelect.setText(socialMediaType)
            }
        }
        mBinding.setVariable(BR.select, currentSelectItem)
        mBinding.lifecycleOwner = this
        mBinding.dropdownTypeSelect.setHint(
            getString(R.string.lc_contact_text_socialNetwork))
        // Same picker flow as the phone path, built from every social type.
        mBinding.dropdownTypeSelect.setOnClickListener {
            val mode = LiveConnectSelectListFragment.Mode.SIMPLE_ICON
            val selectItems = M800SocialType.values().map {
                SelectData(
                    id = it.value,
                    "",
                    title = getString(it.getStringId()),
                    status = if (it.value == currentSelectItem.value)
                        SelectedStatus.SELECTED else SelectedStatus.NONE,
                    iconResId = it.getIconResId()
                )
            }
            LiveConnectUIManager.navigator.presentPage(
                Page.SELECT,
                LiveConnectSelectPageArgs(
                    mode = mode,
                    dataList = selectItems,
                    toolbarTitle = getString(R.string.lc_common_text_type),
                    listener = object : SelectListener {
                        override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                            selectedDataList.firstOrNull()?.let { selectItem ->
                                currentSelectItem.value = selectItem.id
                            }
                        }
                    }
                )
            )
        }
        // etInput is the generic text field shared by the social and email paths; its counter
        // shows a maximum of 100.
        mBinding.etInput.setTitle(getString(R.string.lc_contact_hint_addSocialContact))
        mBinding.etInput.visibility = View.VISIBLE
        // Prefills the stored value for an edit; for a create, userInput is still empty.
        mBinding.etInput.setText(userInput.value)
        mBinding.etInput.hint =
            getString(R.string.lc_contact_hint_addSocialContact)
        mBinding.etInput.setCounterEnabled(true)
        mBinding.etInput.setCounterMaxLength(100)
        checkSocialMediaConfirmButton()
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Copies the field text into userInput before validating, because the validator
                // reads userInput, not the view.
                userInput.value = editable.toString()
                checkSocialMediaConfirmButton()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        mBinding.btnConfirm.setOnClickListener {
            closeKeyboardAndBack()
            sendVisitorDataResult()
        }
        mBinding.btnDelete.setOnClickListener {
            deleteVisitorData()
        }
    }

    /**
     * Confirm is disabled when the entry is verified, has no type or has no input. Otherwise it is
     * enabled only if the text has a non-whitespace character, so "   " stays disabled.
     */
    private fun checkSocialMediaConfirmButton() {
        if (isVerify ||
            currentSelectItem.value == null ||
            userInput.value == null
        ) {
            mBinding.btnConfirm.isEnabled = false
            return
        }
        mBinding.btnConfirm.isEnabled = TextUtils.getTrimmedLength(userInput.value) > 0
    }

    private fun setupEmailView() {
        setupToolbar(
            title = getString(R.string.lc_add_email),
            showBackButton = true
        )
        mBinding.llPhoneInput.root.visibility = View.GONE
        mBinding.ivImage.visibility = View.GONE
        mBinding.tvDescription.visibility = View.VISIBLE
        val descriptionText = mBinding.root.context.getString(
            R.string.lc_editContact_addemail_description
        )
        // Inserts the app name into the description template.
        mBinding.tvDescription.text =
            String.format(descriptionText, CustomManager.getStringAppName())
        mBinding.dropdownTypeSelect.setTitle(getString(R.string.lc_common_text_type))
        // A new email defaults to the work type; an edit keeps its stored type.
        if (currentSelectItem.value == null) {
            currentSelectItem.value = LiveConnectEmailType.WORK.value
        }
        val type = LiveConnectEmailType.fromValue(currentSelectItem.value)
        type?.let {
            getString(it.getStringId()).let { emailTypeText ->
                mBinding.dropdownTypeSelect.setText(emailTypeText)
            }
        }
        mBinding.setVariable(BR.select, currentSelectItem)
        mBinding.lifecycleOwner = this
        mBinding.dropdownTypeSelect.setHint(
            getString(R.string.lc_common_text_type))
        // Same picker flow as the phone path, built from every email type.
        mBinding.dropdownTypeSelect.setOnClickListener {
            val mode = LiveConnectSelectListFragment.Mode.SIMPLE_ICON
            val selectItems = LiveConnectEmailType.values().map {
                SelectData(
                    id = it.value,
                    "",
                    title = getString(it.getStringId()),
                    status = if (it.value == currentSelectItem.value)
                        SelectedStatus.SELECTED else SelectedStatus.NONE,
                    iconResId = it.getIconResId()
                )
            }
            LiveConnectUIManager.navigator.presentPage(
                Page.SELECT,
                LiveConnectSelectPageArgs(
                    mode = mode,
                    dataList = selectItems,
                    toolbarTitle = getString(R.string.lc_common_text_type),
                    listener = object : SelectListener {
                        override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                            selectedDataList.firstOrNull()?.let { selectItem ->
                                currentSelectItem.value = selectItem.id
                            }
                        }
                    }
                )
            )
        }
        mBinding.etInput.setTitle(getString(R.string.lc_common_text_email_title))
        mBinding.etInput.visibility = View.VISIBLE
        mBinding.etInput.setText(userInput.value)
        mBinding.etInput.hint =
            getString(R.string.lc_common_text_email)
        mBinding.etInput.setCounterEnabled(true)
        mBinding.etInput.setCounterMaxLength(100)
        checkEmailConfirmButton()
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                userInput.value = editable.toString()
                checkEmailConfirmButton()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        mBinding.btnConfirm.setOnClickListener {
            closeKeyboardAndBack()
            sendVisitorDataResult()
        }
        mBinding.btnDelete.setOnClickListener {
            deleteVisitorData()
        }
    }

    /**
     * Validates the text, or "" when it is null, so an empty new field shows the format error
     * immediately. A null type then overrides to disabled.
     */
    private fun checkEmailConfirmButton() {
        if ((userInput.value ?: "").isValidEmail()) {
            mBinding.btnConfirm.isEnabled = true
            mBinding.etInput.setErrorMessage(null)
        } else {
            mBinding.btnConfirm.isEnabled = false
            mBinding.etInput.setErrorMessage(getString(R.string.lc_createContact_incorrectEmailFornat))
        }
        if (currentSelectItem.value == null) {
            mBinding.btnConfirm.isEnabled = false
        }
    }

    /**
     * Sends no result. After popping the page, it hides the entry and clears its value and type
     * directly in the binding data from the args.
     */
    private fun deleteVisitorData() {
        closeKeyboardAndBack()
        (pageArgs as AddVisitorDataPageArgs?)?.let { bindingData ->
            bindingData.contactVerifiableBindingData?.itemVisible?.value = false
            bindingData.contactVerifiableBindingData?.value?.value = null
            bindingData.contactVerifiableBindingData?.type?.value = null
        }
    }

    /**
     * Hiding the keyboard needs the activity; navigating back runs either way.
     */
    private fun closeKeyboardAndBack() {
        activity?.let {
            ViewHelper.hideKeyboard(it)
        }
        LiveConnectUIManager.navigator.back()
    }

    /**
     * Edit modes update the binding data from the args and deliver no Intent. Create modes deliver
     * the Intent with result code 1, the same value as Activity.RESULT_FIRST_USER, only when the
     * request code matches and a target exists.
     */
    private fun sendVisitorDataResult() {
        (pageArgs as AddVisitorDataPageArgs?)?.let { pageArgs ->
            val bindingData = pageArgs.contactVerifiableBindingData
            val targetFragment = pageArgs.targetFragment
            val requestCode = pageArgs.requestCode
            val intent = Intent()
            // Same text as KEY_MODE_TYPE. It is added in every mode, but only create modes deliver
            // the Intent.
            intent.putExtra("key_mode_type", currentMode)
            when (currentMode) {
                Mode.EDIT_PHONE_NUMBER -> {
                    // Compares the stored number and code before they are overwritten below, so
                    // this check must stay ahead of the assignments.
                    if (bindingData?.value?.value != userInput.value ||
                        bindingData?.phoneCountryCode?.value !=
                        mBinding.llPhoneInput.tvSelectItem.text.toString()
                    ) {
                        bindingData?.verified?.value = isVerify
                    }
                    bindingData?.type?.value = currentSelectItem.value
                    bindingData?.value?.value = userInput.value
                    // The code is saved from the displayed label text rather than from
                    // currentCountryCode.
                    bindingData?.phoneCountryCode?.value =
                        mBinding.llPhoneInput.tvSelectItem.text.toString()
                }
                Mode.EDIT_SOCIAL_MEDIA, Mode.EDIT_EMAIL -> {
                    if (bindingData?.value?.value != userInput.value) {
                        bindingData?.verified?.value = isVerify
                    }
                    bindingData?.type?.value = currentSelectItem.value
                    bindingData?.value?.value = userInput.value
                }
                Mode.CREATE_PHONE_NUMBER -> {
                    // As in the edit branch, the country code is read from the label text.
                    intent.putExtra(
                        "key_select_mobile_country_code_value",
                        mBinding.llPhoneInput.tvSelectItem.text.toString()
                    )
                    intent.putExtra("key_select_mobile_type_value", currentSelectItem.value)
                    intent.putExtra("key_phone_num", userInput.value)
                    if (requestCode == REQUEST_VISITOR_DATA && targetFragment != null) {
                        targetFragment.onActivityResult(
                            requestCode,
                            1,
                            intent
                        )
                    }
                }
                Mode.CREATE_SOCIAL_MEDIA -> {
                    intent.putExtra("key_select_social_media_value", currentSelectItem.value)
                    intent.putExtra("key_input", userInput.value)
                    if (requestCode == REQUEST_VISITOR_DATA && targetFragment != null) {
                        targetFragment.onActivityResult(
                            requestCode,
                            1,
                            intent
                        )
                    }
                }
                Mode.CREATE_EMAIL -> {
                    intent.putExtra("key_select_email_type_value", currentSelectItem.value)
                    intent.putExtra("key_email", userInput.value)
                    if (requestCode == REQUEST_VISITOR_DATA && targetFragment != null) {
                        targetFragment.onActivityResult(
                            requestCode,
                            1,
                            intent
                        )
                    }
                }
                else -> {

                }
            }
        }
    }
}
