/*
 * Builds and submits the pre-chat or post-chat survey form. onViewCreated reads the page args,
 * then, in a view-scoped coroutine, loads custom field definitions through the view model and adds
 * the enabled survey fields. Each required field's LiveData is kept in checkEnableList and
 * observed, so the submit button tracks whether all of them are filled. On submit, when
 * verification is on and a number was typed, an SMS code is requested, and the code dialog drives
 * the flow through the handler extensions until onOtpSuccessFinish sends the answers; otherwise
 * the answers go straight to the visitor manager. Server callbacks are moved back to the UI thread
 * through the activity before they touch views or dialogs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPreChatPostChatBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.LiveConnectCountryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.PreChatPostChatEditTextLayout
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.VisitorOtpEditText
import com.m800.liveconnect.mobile.sdk.uikit.utils.BusinessCardHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.network.data.PreChatPostChatData.PreChatPostChatSurvey
import com.m800.sdk.core.internal.visitor.PreChatPostChatFieldStableKeys
import kotlinx.coroutines.launch

/**
 * Maps both the empty string and the literal text "null" to null, so an answer stored as "null"
 * pre-fills nothing; any other text, blank text included, is kept as is.
 */
fun String.setEmptyToNull(): String? {
  return if (isEmpty() || this == "null") null else this
}

/**
 * The pre-chat form a visitor fills before an inquiry starts, or the post-chat form after it ends.
 * The fields follow the survey list of the page args; when the survey asks for a verified phone
 * number, the answers are sent only after the number passes an SMS one-time code.
 */
class PreChatPostChatFragment : LiveConnectBaseFragment(R.layout.fragment_pre_chat_post_chat) {

    enum class Mode { PRE_CHAT, POST_CHAT }

    interface PreChatPostChatListener {
        fun onPreChatPostChatComplete(isSuccess: Boolean)
    }

    internal val mBinding by viewBinding(FragmentPreChatPostChatBinding::bind)
    internal val mViewModel: PreChatPostChatViewModel by lazy {
        ViewModelProvider(this).get(PreChatPostChatViewModel::class.java)
    }

    val COMMA = ","

    /**
     * Stays PRE_CHAT when the page args are of neither survey type.
     */
    var currentMode = Mode.PRE_CHAT
    var listener: PreChatPostChatListener? = null
    /**
     * Setting it also rewrites the country code label inside phoneField, e.g. a country with code
     * 852 shows "+852"; null clears the label, and nothing changes while phoneField is null.
     */
    var currentCountry: CountryProvider.Country? = null
        set(value) {
            field = value
            phoneField?.findViewById<TextView>(R.id.tv_country_code)?.text = value?.let { "+${it.countryCode}" }
        }
    /**
     * The phone row; phoneNumber() reads its country label back, so the code shown is the code
     * submitted.
     */
    var phoneField: View? = null
    /**
     * The open code dialog, kept so result handlers can dismiss it; null until showSmsDialog first
     * runs.
     */
    var otpAlertDialog: AlertDialog? = null
    /**
     * When true and a phone number was entered, submit asks for an SMS code instead of sending the
     * answers.
     */
    var isVerifyNumber = false
    /**
     * Evaluated on every read; after a successful post-chat submit it decides between finishing
     * the activity and opening the directory.
     */
    val isBusinessCard: Boolean get() = BusinessCardHelper.isBusinessCardApp(context)

    /** The input view of each built-in field, by its field key. */
    internal val enabledFields = mutableMapOf<String, View?>()
    /**
     * Binding data of each custom field by key; answers() merges these values in after the
     * built-in fields.
     */
    private val customFieldData = mutableMapOf<String, ContactVerifiableBindingData>()
    /**
     * Values of the required fields; the submit button is enabled only when none of them is null
     * or blank.
     */
    private val checkEnableList = mutableListOf<LiveData<String>>()
    /**
     * Becomes true once setTermsEnableConfirmButton runs; from then on the terms box must also be
     * checked.
     */
    private var isTermsRequired = false

    private var surveyList: List<PreChatPostChatSurvey> = emptyList()
    /**
     * Previous answers from the post-chat args; when present, setPostChatSurvey updates the survey
     * instead of adding it.
     */
    private var fieldAnswers: Map<String, Any>? = null
    /**
     * Post-chat only; setPostChatSurvey does nothing while this is null.
     */
    private var roomId: String? = null

    override fun getPage(): Page = Page.PRE_CHAT_POST_CHAT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other args type leaves the pre-chat defaults, no listener and an empty survey list.
        when (val args = pageArgs) {
            is PreChatPageArgs -> {
                currentMode = Mode.PRE_CHAT
                surveyList = args.surveyList
                listener = args.listener
            }
            is PostChatPageArgs -> {
                currentMode = Mode.POST_CHAT
                surveyList = args.surveyList
                fieldAnswers = args.fieldAnswers
                roomId = args.roomId
                listener = args.listener
            }
        }
        setupToolbar(null)
        // Starts loading the stored pre-chat answers in the view model; the form is built without
        // waiting for them.
        mViewModel.fetchPreChatSurvey()
        mBinding.btnSubmit.setOnClickListener { submit() }
        // Runs in the view's lifecycle scope, so the field build is dropped if the view is
        // destroyed first; a null custom field map is treated as having no custom fields.
        viewLifecycleOwner.lifecycleScope.launch {
            val customData = mViewModel.getCustomFields() ?: emptyMap()
            addSurveyFields(surveyList.filter { it.enabled }, customData, fieldAnswers, requireContext())
            // Sets the button state once all fields are in place.
            updateConfirmButton()
        }
    }

    /**
     * Registers a required value; observing it reruns the enable check on every change, and the
     * observer ends with the view's lifecycle.
     */
    internal fun addToCheckEnableList(liveData: LiveData<String>) {
        checkEnableList.add(liveData)
        liveData.observe(viewLifecycleOwner) { updateConfirmButton() }
    }

    /**
     * Example: required values "Ann" and " " leave the button off because the second is blank;
     * when terms are required, an unchecked box also keeps it off.
     */
    private fun updateConfirmButton() {
        mBinding.btnSubmit.isEnabled = checkEnableList.all { !it.value.isNullOrBlank() } &&
            (!isTermsRequired || mBinding.tvTerms.isChecked)
    }

    /**
     * Renders the terms text as a single HTML link to url; LinkMovementMethod makes the link
     * respond to taps.
     */
    internal fun setupPrivacyLink(url: String) {
        mBinding.tvTerms.text = HtmlCompat.fromHtml(
            "<a href=\"$url\">${getString(R.string.lc_common_text_grayTermsAndPrivacy)}</a>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mBinding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    internal fun setTermsEnableConfirmButton() {
        isTermsRequired = true
        mBinding.tvTerms.setOnCheckedChangeListener { _, _ -> updateConfirmButton() }
        updateConfirmButton()
    }

    /**
     * Only works once phoneField is set; the pick comes back through CountrySelectedListener into
     * currentCountry.
     */
    internal fun setupCountryLayout() {
        phoneField?.findViewById<TextView>(R.id.tv_country_code)?.setOnClickListener {
            LiveConnectUIManager.navigator.presentPage(
                Page.COUNTRY,
                LiveConnectCountryPageArgs(selectedCountry = null, listener = CountrySelectedListener(this))
            )
        }
    }

    /**
     * Adds one row for a custom field, or nothing when the survey entry has no key or customData
     * has no definition for it. Toggle and picklist types get a tappable row that opens a select
     * page, other types get a text input; both write into the shared binding data item, which
     * answers() reads on submit.
     */
    internal fun bindCustomFieldsView(
        customData: Map<String, LiveConnectExternalCustomField>,
        sur: PreChatPostChatSurvey,
        answer: String?,
        inflater: LayoutInflater,
        group: ViewGroup
    ) {
        val key = sur.fieldKey ?: return
        val field = customData[key] ?: return
        // Kept across rebuilds, so a chosen value survives calling addSurveyFields again.
        val item = customFieldData.getOrPut(key) {
            ContactVerifiableBindingData(
                header = field.fieldName,
                key = key,
                type = MutableLiveData(field.fieldType),
                value = MutableLiveData(answer)
            )
        }
        val title = field.fieldName ?: key
        // An unknown type gives a null input type, which falls to the text input branch.
        val inputType = ContactUtils.ExCustomType.fromValue(field.fieldType)?.inputType
        val row: View = when (inputType) {
            ContactUtils.ExCustomInputType.TOGGLE,
            ContactUtils.ExCustomInputType.SINGLE_SELECT,
            ContactUtils.ExCustomInputType.MULTI_SELECT -> {
                val selectRow = LcBindingSelectVerticalLayoutBinding.inflate(inflater, group, false)
                selectRow.tvTitle.text = title
                // Toggle rows show the stored value through toCustomFieldCheckboxValue; the other
                // select types show it unchanged.
                selectRow.tvValue.text = if (inputType == ContactUtils.ExCustomInputType.TOGGLE)
                    item.value.value?.toCustomFieldCheckboxValue(context) else item.value.value
                selectRow.setVariable(BR.item_visible, MutableLiveData(true))
                selectRow.setVariable(BR.item_invalid, item.itemInvalid)
                selectRow.lifecycleOwner = viewLifecycleOwner
                selectRow.root.setOnClickListener {
                    when (inputType) {
                        ContactUtils.ExCustomInputType.TOGGLE -> presentSelect(
                            LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                            listOf(true, false).map {
                                SelectData(id = it.toString(), title = it.toString().toCustomFieldCheckboxValue(context))
                            },
                            title,
                            CustomFieldCheckboxSelectListener(item, selectRow, this)
                        )
                        // Each picklist value becomes an option id and its label the title; a null
                        // picklist gives an empty list.
                        ContactUtils.ExCustomInputType.SINGLE_SELECT -> presentSelect(
                            LiveConnectSelectListFragment.Mode.SINGLE_SELECT,
                            field.picklistValues.orEmpty().map { SelectData(id = it.value, title = it.label) },
                            title,
                            CustomFieldSingleSelectListener(item, selectRow)
                        )
                        else -> presentSelect(
                            LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
                            field.picklistValues.orEmpty().map { SelectData(id = it.value, title = it.label) },
                            title,
                            CustomFieldMultiSelectListener(this, item, selectRow)
                        )
                    }
                }
                selectRow.root
            }
            else -> PreChatPostChatEditTextLayout(requireContext(), null).apply {
                setAttribute(
                    sur.required, true, 0, title, title,
                    String.format(getString(R.string.lc_profile_text_emptyError), title),
                    item.value.value?.setEmptyToNull()
                )
                // Copies each edit back into item.value, so answers() and the required check see
                // the typed text.
                liveData?.observe(viewLifecycleOwner) { item.value.value = it }
            }
        }
        // Only required fields gate the submit button.
        if (sur.required) {
            addToCheckEnableList(item.value)
        }
        // Inserts before the group's last child, e.g. at index 2 when there are 3 children; an
        // empty group gives index -1, which appends.
        group.addView(row, group.childCount - 1)
    }

    /**
     * Opens the select page with the options in the given order, since sort is off.
     */
    private fun presentSelect(
        mode: LiveConnectSelectListFragment.Mode,
        options: List<SelectData>,
        title: String,
        selectListener: SelectListener
    ) {
        LiveConnectUIManager.navigator.presentPage(
            Page.SELECT,
            LiveConnectSelectPageArgs(mode = mode, dataList = options, toolbarTitle = title, listener = selectListener, sort = false)
        )
    }

    /**
     * Returns the country label text followed by the typed number, e.g. "+852" and "91234567" give
     * "+85291234567"; null when no number was typed, and just the number when there is no label.
     */
    private fun phoneNumber(): String? {
        val number = (enabledFields[PreChatPostChatFieldStableKeys.PhoneNumber.value] as? PreChatPostChatEditTextLayout)
            ?.editText?.text?.toString()
        if (number.isNullOrEmpty()) return null
        val countryCode = phoneField?.findViewById<TextView>(R.id.tv_country_code)?.text?.toString().orEmpty()
        return countryCode + number
    }

    /**
     * With verification on, the answers are sent only after the code flow; the request result is
     * posted to the UI thread and, with no resend view, opens the code dialog on success.
     * Otherwise the answers go out at once with the unverified number, or with null.
     */
    private fun submit() {
        val phoneNumber = phoneNumber()
        if (isVerifyNumber && phoneNumber != null) {
            mViewModel.requestOtpCodeSms(phoneNumber) { type ->
                activity?.runOnUiThread { handleRequestOtpCodeSmsResult(type, null, this, phoneNumber) }
            }
        } else if (currentMode == Mode.PRE_CHAT) {
            addPreChatSurvey(phoneNumber)
        } else {
            setPostChatSurvey(phoneNumber)
        }
    }

    /**
     * Later writes win: a built-in phone entry is replaced by the full number with its country
     * code, and a custom field sharing a key replaces both. Empty text fields and null custom
     * values are left out, and only PreChatPostChatEditTextLayout views contribute.
     */
    private fun answers(phoneNumber: String?): Map<String, Any> {
        val answers = mutableMapOf<String, Any>()
        enabledFields.forEach { (key, view) ->
            (view as? PreChatPostChatEditTextLayout)?.editText?.text?.toString()?.takeIf { it.isNotEmpty() }?.let {
                answers[key] = it
            }
        }
        phoneNumber?.let { answers[PreChatPostChatFieldStableKeys.PhoneNumber.value] = it }
        customFieldData.forEach { (key, item) -> item.value.value?.let { answers[key] = it } }
        return answers
    }

    /**
     * Does nothing when there is no current user with an eId; the result is handled on the UI
     * thread and is dropped if the fragment has no activity by then.
     */
    fun addPreChatSurvey(phoneNumber: String?) {
        val eid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId ?: return
        LiveConnectCore.getDefaultInstance()?.visitorManager?.addPreChatPostChatSurvey(
            eid, answers(phoneNumber), PRE_CHAT_SURVEY, null
        ) { _, throwable ->
            activity?.runOnUiThread { onPreChatSurveyResult(throwable) }
        }
    }

    /**
     * Returns silently when the eId, room or visitor manager is missing; both branches share one
     * callback that ends in onPostChatSurveyResultBusinessCard.
     */
    fun setPostChatSurvey(phoneNumber: String?) {
        val eid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId ?: return
        val room = roomId ?: return
        val callback: (Boolean?, Throwable?) -> Unit = { _, throwable ->
            activity?.runOnUiThread { onPostChatSurveyResultBusinessCard(throwable, this) }
        }
        val visitorManager = LiveConnectCore.getDefaultInstance()?.visitorManager ?: return
        // Answers given before are updated; otherwise the post-chat survey is added.
        if (fieldAnswers != null) {
            visitorManager.updatePostChatSurvey(eid, answers(phoneNumber), room, callback)
        } else {
            visitorManager.addPreChatPostChatSurvey(eid, answers(phoneNumber), POST_CHAT_SURVEY, room, callback)
        }
    }

    /**
     * Builds the code dialog from a code input, a hidden retry message and a resend link. Confirm
     * sends the code for verification; resend asks for a new SMS and, on success, only restarts
     * the countdown.
     */
    fun showSmsDialog(phoneNumber: String) {
        val context = context ?: return
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val codeText = VisitorOtpEditText(context, null)
        val errorMessage = TextView(context).apply {
            setText(R.string.lc_verification_dialog_codeErrorRetryMessage)
            visibility = View.INVISIBLE
        }
        val resendTextView = TextView(context).apply { setText(R.string.lc_verification_button_resend) }
        layout.addView(codeText)
        layout.addView(errorMessage)
        layout.addView(resendTextView)
        resendTextView.setOnClickListener {
            mViewModel.requestOtpCodeSms(phoneNumber) { type ->
                activity?.runOnUiThread { handleRequestOtpCodeSmsResult(type, resendTextView, this, phoneNumber) }
            }
        }
        otpAlertDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_verification_text_phoneNumber)
            .setMessage(phoneNumber)
            .setView(layout)
            .setPositiveButton(R.string.lc_common_text_confirm, null)
            .setNegativeButton(R.string.lc_common_text_cancel, null)
            .show()
        // Set after show, so a wrong code keeps the dialog open for another try.
        otpAlertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            mViewModel.verifyOtpCode(phoneNumber, codeText.text.toString()) { type ->
                activity?.runOnUiThread { handleVerifyOtpCodeResult(type, this, errorMessage, phoneNumber) }
            }
        }
        countdownResendTextView(resendTextView)
    }

    /**
     * Disables the link and starts a timer over RESEND_COUNTDOWN_MILLIS, 60 seconds, tied to this
     * fragment and the link.
     */
    fun countdownResendTextView(resendTextView: TextView) {
        resendTextView.isEnabled = false
        ResendCountdownTimer(this, resendTextView, RESEND_COUNTDOWN_MILLIS).start()
    }

    /**
     * Non-cancelable, so the visitor must press OK. The OK listener is set after show and replaces
     * the default one, so the dialog stays until onOtpSuccessFinish submits the answers and
     * dismisses it.
     */
    fun showOtpSuccessDialog(phoneNumber: String) {
        val context = context ?: return
        val dialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_verification_text_success)
            .setMessage(R.string.lc_verification_text_descriptionSuccess)
            .setCancelable(false)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            onOtpSuccessFinish(this, phoneNumber, dialog)
        }
    }

    /**
     * Shown when the SMS or verify limit is reached; its message includes the number, and the form
     * is not submitted.
     */
    fun showOtpFailDialog(phoneNumber: String) {
        val context = context ?: return
        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.lc_verification_text_fail)
            .setMessage(getString(R.string.lc_verification_text_failLimit, phoneNumber))
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .show()
    }

    /**
     * Survey type names passed to the visitor manager, and the resend wait.
     */
    companion object {
        private const val PRE_CHAT_SURVEY = "preChatSurvey"
        private const val POST_CHAT_SURVEY = "postChatSurvey"
        private const val RESEND_COUNTDOWN_MILLIS = 60_000L
    }
}
