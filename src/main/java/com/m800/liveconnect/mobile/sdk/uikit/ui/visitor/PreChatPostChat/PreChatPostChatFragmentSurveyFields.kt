/*
 * Builds the form rows of the pre-chat/post-chat fragment from a list of survey entries, in list
 * order, inside the binding's fieldsLayout. Custom fields go to bindCustomFieldsView. Built-in
 * keys get a PreChatPostChatEditTextLayout that is configured through setAttribute, stored in
 * enabledFields under its key and, when required, has its liveData passed to addToCheckEnableList.
 * Because each branch first reads the view stored under its key by an earlier call, running this
 * function again rebuilds the rows without losing what the visitor typed. The greeting, terms and
 * verify-phone entries change fragment state or fixed views instead of adding rows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.PreChatPostChatEditTextLayout
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.addRedStar
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.network.data.PreChatPostChatData
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.internal.visitor.PreChatPostChatFieldStableKeys
import com.m800.sdk.core.internal.network.data.PreChatPostChatData.PreChatPostChatSurvey

/**
 * Reads the survey's required flag. Every branch uses it twice: as the first argument to
 * setAttribute and to decide whether the field's liveData joins the enable-check list.
 */
private val PreChatPostChatSurvey.isRequired: Boolean get() = required

/**
 * fieldAnswers may be null, so every lookup falls back to mViewModel.preChatSurvey. The context
 * parameter builds the new field views, while the inflater uses the fragment's own context.
 */
internal fun PreChatPostChatFragment.addSurveyFields(
    surveyList: List<PreChatPostChatSurvey>,
    customData: Map<String, LiveConnectExternalCustomField>,
    fieldAnswers: Map<String, Any?>?,
    context: Context
) {
    // Only the custom-field branch uses this inflater. The built-in phone row inflates its layout
    // separately through View.inflate.
    val inflater = android.view.LayoutInflater.from(this.context)

    for (sur in surveyList) {
        // A survey key that matches none of the branches below adds nothing and changes nothing.
        when (sur.isCustomField) {
            true -> {
                // The safe cast means a non-String answer reaches bindCustomFieldsView as null
                // instead of failing.
                val answer = fieldAnswers?.get(sur.fieldKey) as? String
                bindCustomFieldsView(customData, sur, answer, inflater, mBinding.fieldsLayout)
            }
            // Each field restores the currently typed text first, then the given answers, then the saved pre-chat survey.
            else -> when (sur.fieldKey) {
                PreChatPostChatFieldStableKeys.Email.value -> {
                    // On the first build nothing is stored under the key yet, so the safe cast
                    // gives null and the fallback chain below decides the value.
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.Email.value] as? PreChatPostChatEditTextLayout)
                    // The value is typed Any? because it mixes the EditText's Editable with plain
                    // map values. An EditText's text is non-null even when empty, so once a field
                    // exists its current text, blank or not, always wins over the answers and the
                    // saved survey.
                    val lastInputEmail: Any? = inputLayout?.editText?.text
                        ?: fieldAnswers?.get(PreChatPostChatFieldStableKeys.Email.value)
                        ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.Email.value)
                    val emailField = PreChatPostChatEditTextLayout(context, null)

                    // The arguments are, in order: required, a flag, a number, a title, a hint, an
                    // empty-field error message and the initial text. The error message is made by
                    // formatting lc_profile_text_emptyError with the field's label. Email passes
                    // 100 here, while the name, company, department and job-title rows pass 50.
                    emailField.setAttribute(
                        sur.isRequired,
                        true,
                        100,
                        getString(R.string.lc_prechat_survey_field_email),
                        getString(R.string.lc_prechat_survey_field_email),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_email)),
                        lastInputEmail?.toString()?.setEmptyToNull()
                    )

                    // Only required fields take part in the enable check, so optional fields never
                    // hold the confirm state back.
                    if (sur.isRequired) {
                        emailField.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    // This replaces any earlier entry for the key, so the next rebuild reads the
                    // text from this new view.
                    enabledFields[PreChatPostChatFieldStableKeys.Email.value] = emailField
                    // Inserting at childCount - 1 places the row just before the layout's last
                    // child. For example, with children A, B and a trailing view, index 2 puts the
                    // row between B and that view. On an empty layout the index is -1, which
                    // addView treats as appending.
                    mBinding.fieldsLayout.addView(emailField, mBinding.fieldsLayout.childCount - 1)
                }

                PreChatPostChatFieldStableKeys.LastName.value -> {
                    // This has the same three-step fallback as the email branch. Here the field is
                    // stored before the required check, which makes no difference to the outcome.
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.LastName.value] as? PreChatPostChatEditTextLayout)
                    val lastInputLastName = inputLayout?.editText?.text
                        ?: fieldAnswers?.get(PreChatPostChatFieldStableKeys.LastName.value)
                        ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.LastName.value)
                    val lastNameField = PreChatPostChatEditTextLayout(context, null)

                    lastNameField.setAttribute(
                        sur.isRequired,
                        true,
                        50,
                        getString(R.string.lc_prechat_survey_field_last_name),
                        getString(R.string.lc_prechat_survey_field_last_name),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_last_name)),
                        lastInputLastName?.toString()?.setEmptyToNull()
                    )

                    enabledFields[PreChatPostChatFieldStableKeys.LastName.value] = lastNameField

                    if (sur.isRequired) {
                        lastNameField.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    mBinding.fieldsLayout.addView(lastNameField, mBinding.fieldsLayout.childCount - 1)
                }

                PreChatPostChatFieldStableKeys.FirstName.value -> {
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.FirstName.value] as? PreChatPostChatEditTextLayout)
                    val lastInputFirstName = inputLayout?.editText?.text
                        ?: fieldAnswers?.get(PreChatPostChatFieldStableKeys.FirstName.value)
                        ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.FirstName.value)
                    val firstNameField = PreChatPostChatEditTextLayout(context, null)

                    firstNameField.setAttribute(
                        sur.isRequired,
                        true,
                        50,
                        getString(R.string.lc_prechat_survey_field_first_name),
                        getString(R.string.lc_prechat_survey_field_first_name),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_first_name)),
                        lastInputFirstName?.toString()?.setEmptyToNull()
                    )

                    enabledFields[PreChatPostChatFieldStableKeys.FirstName.value] = firstNameField

                    if (sur.isRequired) {
                        firstNameField.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    mBinding.fieldsLayout.addView(firstNameField, mBinding.fieldsLayout.childCount - 1)
                }

                // Unlike the other rows, the phone row is a whole inflated layout with a title, a
                // country code view and a number input, held in the fragment's phoneField.
                PreChatPostChatFieldStableKeys.PhoneNumber.value -> {
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.PhoneNumber.value] as? PreChatPostChatEditTextLayout)
                    // The typed number is kept as a String var so that a stored answer can fill it
                    // in later, but only when nothing was typed.
                    var lastInputPhone = inputLayout?.editText?.text?.toString()
                    // The old country code must be read before phoneField is reassigned on the
                    // next line. After that, only the new layout can be reached.
                    val lastInputCountryCode = phoneField?.findViewById<TextView>(R.id.tv_country_code)?.text?.toString()

                    // The layout is inflated with no parent. It is attached only at the end of
                    // this branch.
                    phoneField = View.inflate(this.context, R.layout.layout_pre_chat_post_chat_phone_field, null)
                    val phoneLayout = phoneField?.findViewById<PreChatPostChatEditTextLayout>(R.id.et_number)
                    val phoneTitle = phoneField?.findViewById<TextView>(R.id.tv_phone_title)
                    val countryTextView = phoneField?.findViewById<TextView>(R.id.tv_country_code)

                    // A required phone row marks its separate title view with addRedStar, because
                    // the edit layout itself is given a null hint below.
                    if (sur.isRequired && phoneTitle != null) {
                        phoneTitle.addRedStar()
                    }

                    // This restricts the keyboard to digits. Any country code is entered through
                    // the separate country view.
                    phoneLayout?.editText?.inputType = android.text.InputType.TYPE_CLASS_NUMBER

                    // Here the typed text is not part of the chain. A phone number comes only from
                    // the given answers or the saved pre-chat survey. When neither has one, the
                    // country view keeps whatever the new layout shows by default.
                    when (val phoneNumber = fieldAnswers?.get(PreChatPostChatFieldStableKeys.PhoneNumber.value) ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.PhoneNumber.value)) {
                        null -> {}
                        else -> {
                            // The extracted pair supplies the number as first and the country code
                            // as second. Values the visitor already entered still take priority
                            // over both parts.
                            PhoneUtils.extractNumberAndCountryCode(phoneNumber.toString()).also {
                                countryTextView?.text = lastInputCountryCode ?: it.second
                                lastInputPhone = lastInputPhone ?: it.first
                            }
                        }
                    }

                    // This runs after the country code text has been filled in and before the
                    // number field is configured.
                    setupCountryLayout()

                    // The phone row passes 0 and a null hint, unlike the other text rows.
                    phoneLayout?.setAttribute(
                        sur.isRequired,
                        true,
                        0,
                        getString(R.string.lc_prechat_survey_field_visitor_phone_number),
                        null,
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_visitor_phone_number)),
                        lastInputPhone?.setEmptyToNull()
                    )

                    // The inner edit layout is stored, not the whole phoneField, so the next
                    // rebuild can read the typed number through editText.
                    enabledFields[PreChatPostChatFieldStableKeys.PhoneNumber.value] = phoneLayout

                    if (sur.isRequired) {
                        phoneLayout?.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    // The whole inflated row is added so that the title and the country code
                    // appear together with the number.
                    mBinding.fieldsLayout.addView(phoneField, mBinding.fieldsLayout.childCount - 1)
                }

                PreChatPostChatFieldStableKeys.CompanyName.value -> {
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.CompanyName.value] as? PreChatPostChatEditTextLayout)
                    // This follows the email branch's fallback: typed text, then the given
                    // answers, then the saved survey.
                    val lastInputCompanyName: Any? = inputLayout?.editText?.text
                        ?: fieldAnswers?.get(PreChatPostChatFieldStableKeys.CompanyName.value)
                        ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.CompanyName.value)
                    val companyNameField = PreChatPostChatEditTextLayout(context, null)

                    companyNameField.setAttribute(
                        sur.isRequired,
                        true,
                        50,
                        getString(R.string.lc_prechat_survey_field_company_name),
                        getString(R.string.lc_prechat_survey_field_company_name),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_company_name)),
                        lastInputCompanyName?.toString()?.setEmptyToNull()
                    )

                    enabledFields[PreChatPostChatFieldStableKeys.CompanyName.value] = companyNameField

                    if (sur.isRequired) {
                        companyNameField.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    mBinding.fieldsLayout.addView(companyNameField, mBinding.fieldsLayout.childCount - 1)
                }

                PreChatPostChatFieldStableKeys.Department.value -> {
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.Department.value] as? PreChatPostChatEditTextLayout)
                    // Uses the same fallback and 50 argument as the other plain text rows.
                    val lastInputDepartment: Any? = inputLayout?.editText?.text
                        ?: fieldAnswers?.get(PreChatPostChatFieldStableKeys.Department.value)
                        ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.Department.value)
                    val departmentField = PreChatPostChatEditTextLayout(context, null)

                    departmentField.setAttribute(
                        sur.isRequired,
                        true,
                        50,
                        getString(R.string.lc_prechat_survey_field_department),
                        getString(R.string.lc_prechat_survey_field_department),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_department)),
                        lastInputDepartment?.toString()?.setEmptyToNull()
                    )

                    enabledFields[PreChatPostChatFieldStableKeys.Department.value] = departmentField

                    if (sur.isRequired) {
                        departmentField.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    mBinding.fieldsLayout.addView(departmentField, mBinding.fieldsLayout.childCount - 1)
                }

                PreChatPostChatFieldStableKeys.JobTitle.value -> {
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.JobTitle.value] as? PreChatPostChatEditTextLayout)
                    // Again typed text comes first, then the given answers, then the saved survey.
                    val lastInputJobTitle: Any? = inputLayout?.editText?.text
                        ?: fieldAnswers?.get(PreChatPostChatFieldStableKeys.JobTitle.value)
                        ?: mViewModel.preChatSurvey?.get(PreChatPostChatFieldStableKeys.JobTitle.value)
                    val jobTitleField = PreChatPostChatEditTextLayout(context, null)

                    jobTitleField.setAttribute(
                        sur.isRequired,
                        true,
                        50,
                        getString(R.string.lc_prechat_survey_field_job_title),
                        getString(R.string.lc_prechat_survey_field_job_title),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_prechat_survey_field_job_title)),
                        lastInputJobTitle?.toString()?.setEmptyToNull()
                    )

                    enabledFields[PreChatPostChatFieldStableKeys.JobTitle.value] = jobTitleField

                    if (sur.isRequired) {
                        jobTitleField.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    mBinding.fieldsLayout.addView(jobTitleField, mBinding.fieldsLayout.childCount - 1)
                }

                PreChatPostChatFieldStableKeys.Greetings.value -> {
                    // The size check keeps the get(0) fallback below from indexing an empty list.
                    // A missing or empty display list leaves the greeting untouched.
                    if ((sur.customData?.display?.size ?: 0) >= 1) {
                        // Prefer the device language, then English, then the first entry.
                        val displayData = sur.customData?.display?.find { it.language == LiveConnectDeviceUtil.getLanguage() }
                            ?: sur.customData?.display?.find { it.language == "en" }
                            ?: sur.customData?.display?.get(0)

                        // A blank or missing text leaves the greeting view's current text and
                        // visibility as they were.
                        if (displayData?.text.isNullOrEmpty().not()) {
                            mBinding.tvGreetingSentence.text = displayData?.text
                            mBinding.tvGreetingSentence.isVisible = true
                        }
                    }
                }

                PreChatPostChatFieldStableKeys.Terms.value -> {
                    // Without a URL the terms view is neither set up nor shown, and
                    // setTermsEnableConfirmButton is not called.
                    sur.customData?.url?.let {
                        setupPrivacyLink(it)
                        mBinding.tvTerms.isVisible = true
                        setTermsEnableConfirmButton()
                    }
                }

                PreChatPostChatFieldStableKeys.Message.value -> {
                    // The message row is the binding's fixed etMessage view. It is made visible
                    // here but never added to fieldsLayout.
                    mBinding.etMessage.isVisible = true
                    // On a rebuild, the view stored under this key is etMessage itself, so its own
                    // current text is fed back into it.
                    val inputLayout = (enabledFields[PreChatPostChatFieldStableKeys.Message.value] as? PreChatPostChatEditTextLayout)
                    val lastInputMessage = inputLayout?.editText?.text?.toString()

                    // Unlike the other rows, the message passes false as the second argument. It
                    // also restores only typed text, never the given answers or the saved survey.
                    mBinding.etMessage.setAttribute(
                        sur.isRequired,
                        false,
                        100,
                        getString(R.string.lc_common_text_message),
                        getString(R.string.lc_common_text_message),
                        String.format(getString(R.string.lc_profile_text_emptyError), getString(R.string.lc_common_text_message)),
                        lastInputMessage?.setEmptyToNull()
                    )

                    if (sur.isRequired) {
                        mBinding.etMessage.liveData?.let {
                            addToCheckEnableList(it)
                        }
                    }
                    enabledFields[PreChatPostChatFieldStableKeys.Message.value] = mBinding.etMessage
                }

                PreChatPostChatFieldStableKeys.VerifyPhoneNumber.value -> {
                    // This only sets a fragment flag and adds no view.
                    isVerifyNumber = true
                }
            }
        }
    }
}
