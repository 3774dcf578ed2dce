/*
 * Holds the data shapes for pre-chat and post-chat survey forms. A forms result carries the
 * settings flags plus two survey lists, where each entry describes one form field with optional
 * per-language display text; the answer and OTP verification bodies carry the values sent back.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

/**
 * The private constructor means neither this class nor any subclass of it can be created, so it
 * only serves as a namespace.
 */
abstract class PreChatPostChatData private constructor() {

    @MSonConverterData
    class PreChatPostChatFormsResult {
        var surveyFormSetting: SurveyFormSetting? = null
            /**
             * Callers can read these three properties, but only code inside the class can assign
             * them.
             */
            private set
        var preChatSurvey: List<PreChatPostChatSurvey>? = null
            private set
        var postChatSurvey: List<PreChatPostChatSurvey>? = null
            private set
    }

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
        val updatedAt: String? = null,
        @MSonField(name="custom")
        val isCustomField: Boolean = false
    )

    @MSonConverterData
    class SurveyFormSetting(
        val prechatFormEnable: Boolean = false,
        val postchatFormEnable: Boolean = false,
        val saveVisitorInfoAsContact: Boolean = false,
        val visitorFormSmsVerification: Boolean = false
    )

    @MSonConverterData
    class CustomData(
        val display: List<DisplayData>? = null,
        val url: String? = null
    )

    @MSonConverterData
    class DisplayData(val language: String? = null, val text: String? = null)

    @MSonConverterData
    data class PreChatSurveyResult(
        val eid: String? = null,
        val fieldAnswers: Map<String, Any>? = null,
        val service: String? = null,
    )

    @MSonConverterData
    class PreChatPostChatAnswerBody (
        val fieldAnswers: Map<String, Any?>? = null
    )

    @MSonConverterData
    class PreChatPostOtpVerifyBody (
        val otpType: String? = null,
        val verificationValue: String? = null,
        val otpCode: String? = null
    )
}
