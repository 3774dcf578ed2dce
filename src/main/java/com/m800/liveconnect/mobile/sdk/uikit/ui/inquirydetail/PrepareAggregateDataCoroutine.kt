/*
 * Turns up to inquiryListLimit inquiries, in list order, into SimpleInquiryData rows and posts
 * them to aggregateInquiryList. Each row gathers the update time, localised language, location,
 * voicemail state, case number, chat-room arguments for the inquiry's history, a translated tag,
 * the visitor's profile message and the labels. A null context is tolerated: the service name
 * falls back to an empty string and the language name becomes null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.createInquiryHistoryRoomArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTagName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal fun InquiryDetailViewModel.prepareAggregateDataCoroutine(
    context: Context?,
    inquiryList: List<LiveConnectInquiry>,
    inquiryListLimit: Int
) {
    var inquiries = mutableListOf<SimpleInquiryData>()

    val currentService: String = context?.let { getCurrentServiceName(it) } ?: ""

    for (inquiry in inquiryList) {

        // The limit is checked before each add, so a limit of 3 over 5 inquiries yields 3 rows,
        // and a limit of 0 or less yields an empty list.
        if (inquiries.size >= inquiryListLimit) break

        val caseNumber: String = inquiry.displayCaseNumber
        val updatedTime = inquiry.updatedTime()
        val visitorProfile = getVisitorProfileFromInquiry(inquiry)

        val languageDisplayName: String? =
            context?.let { ctx -> inquiry.language?.let { it.localiseLanguageKey(ctx) } }
        val location = getLocationString(context, visitorProfile)
        val voiceMailFile = inquiry.voiceMailFile
        val hasVoiceMail: Boolean = inquiry.hasVoiceMail()
        var initialRoomArgs: LiveConnectChatRoomPageArgs =
            createInquiryHistoryRoomArgs(inquiry, visitorProfile, currentService)

        val tag = getTagFromInquiry(inquiry)
        val tagTranslated: String? = getTagName(tag)

        val newInquiryData =
            SimpleInquiryData(
                updatedTime,
                languageDisplayName,
                location,
                hasVoiceMail,
                voiceMailFile,
                caseNumber,
                initialRoomArgs,
                tagTranslated,
                inquiry.visitor?.profile?.message,
                inquiry.labels
            )
        inquiries.add(newInquiryData)
    }

    // postValue can be called off the main thread, and an empty inquiryList still posts an empty
    // list.
    aggregateInquiryList.postValue(inquiries)
}
