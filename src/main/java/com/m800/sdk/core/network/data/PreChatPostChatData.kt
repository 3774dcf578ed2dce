/*
 * Holds the data shapes for pre-chat and post-chat survey forms: the fetched form field
 * definitions with their settings, the visitor's field answers sent back, an OTP verification
 * body, and a survey result carrying answers with an eid and service. The nested classes are plain
 * holders grouped under a sealed class they do not extend, each marked with MSonConverterData, and
 * they carry no logic of their own.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData

sealed class PreChatPostChatData {

    /**
     * This is the response of get prechat and postchat forms
     */
    @MSonConverterData
    class PreChatPostChatFormsResult {
        /**
         * Private setters stop callers outside the class from reassigning these; each starts null
         * and stays null if nothing fills it.
         */
        var preChatSurvey: List<PreChatPostChatSurvey>? = null
            private set
        var postChatSurvey: List<PreChatPostChatSurvey>? = null
            private set
        var surveyFormSetting: SurveyFormSetting? = null
            private set
    }

    /**
     * One form field definition; enabled and required default to false, so a field built without
     * those flags reads as disabled and optional.
     */
    @MSonConverterData
    class PreChatPostChatSurvey(
            val createdAt: String? = null,
            val customData: CustomData? = null,
            val enabled: Boolean = false,
            val fieldKey: String? = null,
            val fieldType: String? = null,
            val formType: String? = null,
            val id: String? = null,
            val required: Boolean = false,
            val service: String? = null,
            val updatedAt: String? = null
    )

    /**
     * Settings of the prechat and postchat forms
     */
    @MSonConverterData
    class SurveyFormSetting(
            val prechatFormEnable: Boolean = false,
            val postchatFormEnable: Boolean = false,
            val saveVisitorInfoAsContact: Boolean = false,
            val visitorFormSmsVerification: Boolean = false
    )

    /**
     * Per-language display texts for a field, each DisplayData pairing a language with its text,
     * plus an optional url.
     */
    @MSonConverterData
    class CustomData(val display: List<DisplayData>? = null, val url: String? = null)

    @MSonConverterData
    class DisplayData(val language: String? = null, val text: String? = null)

    /**
     * Field answer for prechat and postchat form fields
     */
    @MSonConverterData
    class PreChatPostChatAnswerBody(
            val fieldAnswers: FieldAnswers? = null
    )

    /**
     * Every answer defaults to null except terms, which defaults to the string "true", so a
     * FieldAnswers built without it still carries terms as "true".
     */
    @MSonConverterData
    class FieldAnswers(
            val companyName: String? = null,
            val department: String? = null,
            val email: String? = null,
            val firstName: String? = null,
            val jobTitle: String? = null,
            val lastName: String? = null,
            val phone: String? = null,
            val terms: String? = "true",
            val message: String? = null
    )

    /**
     * The OTP type, the value being verified and the entered code all default to null.
     */
    @MSonConverterData
    class PreChatPostOtpVerifyBody(
            val otpType: String? = null,
            val verificationValue: String? = null,
            val otpCode: String? = null
    )

    /**
     * Only this class is a data class, so it alone gets value equality, hashCode, toString and
     * copy from its three properties.
     */
    @MSonConverterData
    data class PreChatSurveyResult(
            val eid: String? = null,
            val fieldAnswers: FieldAnswers? = null,
            val service: String? = null
    )
}
