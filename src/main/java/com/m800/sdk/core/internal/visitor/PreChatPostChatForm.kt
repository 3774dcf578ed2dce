package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.network.data.PreChatPostChatData

/**
 * The post-chat survey form of a widget, with the setting that turns the forms on.
 */
class PreChatPostChatForm(private val forms: PreChatPostChatData.PreChatPostChatFormsResult) {

    val setting: PreChatPostChatData.SurveyFormSetting?
        get() = forms.surveyFormSetting

    val postChatSurveyList: List<PreChatPostChatData.PreChatPostChatSurvey>?
        get() = forms.postChatSurvey
}
