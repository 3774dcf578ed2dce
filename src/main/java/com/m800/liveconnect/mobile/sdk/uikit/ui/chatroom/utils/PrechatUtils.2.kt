package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import android.text.SpannableStringBuilder
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getString
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType.DATE_PICKER
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType.TOGGLE
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.fromIso8601
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonTimeSecondString
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.ChannelType
import com.m800.sdk.core.internal.message.M800Message.PrechatCustomFieldDetail
import com.m800.sdk.core.internal.message.M800Message.PrechatInfo
import com.m800.sdk.core.internal.message.M800Message.PrechatMetaDataField
import com.m800.sdk.core.internal.message.M800Message.PrechatOmniProfile
import com.m800.sdk.core.internal.message.M800Message.PrechatProfile
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceJourney
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.CAMPAIGN
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.DIRECT
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.JOURNEY
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.OMNI
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.TAG
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.TOLLFREE
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.WEBLINK
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyType
import java.io.CharArrayWriter
import java.text.SimpleDateFormat
import java.util.Date

internal fun copyPrechatMessage(
    context: Context,
    chatRoomPresentationModel: ChatRoomPresentationModel,
    chatMessage: ChatMessage
): String {
    // A null prechat info, source or source type gives an empty string, as does any source type
    // without a branch here.
    chatMessage.prechatInfo?.source?.sourceType?.let {
        return when (it) {
            // The non-null assertions repeat the null check of the safe call chain above on the
            // same property.
            WEBLINK -> chatMessage.prechatInfo!!.copyWeblinkPrechatMessage(context)

            CAMPAIGN -> chatMessage.prechatInfo!!.copyCampaignPrechatMessage(
                context,
                chatRoomPresentationModel
            )

            TAG -> chatMessage.prechatInfo!!.copyTagPrechatMessage(context)

            DIRECT -> chatMessage.prechatInfo!!.copyDirectPrechatMessage(context)

            TOLLFREE -> chatMessage.prechatInfo!!.copyTollFreePrechatMessage(context)

            OMNI -> chatMessage.prechatInfo!!.copyOmniPrechatMessage(context)

            // This path asserts that the source and its journey list are present; unlike the other
            // types it has no empty fallback.
            JOURNEY -> chatMessage.prechatInfo!!.copyIvrJourneyPrechatMessage(context)

            else -> ""
        }
    }
    return ""
}

/**
 * Each source formatter writes the with-survey title plus a blank line and the profile when a
 * profile exists, otherwise only the without-survey title; a missing source part gives an empty
 * string.
 */
private fun PrechatInfo.copyWeblinkPrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        source?.weblink?.apply {
            profile?.run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_with_survey_weblink),
                        weblinkUrl
                    )
                )
                append(System.lineSeparator())
                append(System.lineSeparator())
                // The labelled this refers to the prechat info so its metadata fields can be
                // appended after the profile.
                append(concatPrechatProfile(this, this@copyWeblinkPrechatMessage, false, context))
            } ?: run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_without_survey_weblink),
                        weblinkUrl
                    )
                )
            }
        }
        toString()
    }

private fun PrechatInfo.copyCampaignPrechatMessage(
    context: Context,
    chatRoomPresentationModel: ChatRoomPresentationModel
): String = with(CharArrayWriter()) {
    source?.campaign?.apply {
        val campaignName = name
        // The campaign date is formatted with the default locale and time zone as day/month/year
        // without padding, for example 5/3/2024.
        val campaignDate = SimpleDateFormat("d/M/yyyy").format(date)
        val customerAgent =
            getUserName(context, chatRoomPresentationModel, staffEid)
        profile?.run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_with_survey_campaign),
                    campaignName,
                    campaignDate,
                    customerAgent
                )
            )
            append(System.lineSeparator())
            append(System.lineSeparator())
            append(concatPrechatProfile(this, this@copyCampaignPrechatMessage, false, context))
        } ?: run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_without_survey_campaign),
                    campaignName,
                    campaignDate,
                    customerAgent
                )
            )
        }
    }
    toString()
}

private fun PrechatInfo.copyTagPrechatMessage(context: Context): String = with(CharArrayWriter()) {
    source?.tag?.apply {
        val tagName = name
        profile?.run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_with_survey_tag),
                    tagName
                )
            )
            append(System.lineSeparator())
            append(System.lineSeparator())
            append(concatPrechatProfile(this, this@copyTagPrechatMessage, false, context))
        } ?: run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_without_survey_tag),
                    tagName
                )
            )
        }
    }
    toString()
}

private fun PrechatInfo.copyDirectPrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        source?.apply {
            profile?.run {
                append(context.getString(R.string.lc_prechat_title_with_survey_direct))
                append(System.lineSeparator())
                append(System.lineSeparator())
                append(concatPrechatProfile(this, this@copyDirectPrechatMessage, false, context))
            } ?: append(context.getString(R.string.lc_prechat_title_without_survey_direct))
        }
        toString()
    }

private fun PrechatInfo.copyTollFreePrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        source?.tollFree?.apply {
            val virtualTollfreeNo = virtualNumber
            profile?.run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_with_survey_toll_free),
                        virtualTollfreeNo
                    )
                )
                append(System.lineSeparator())
                append(System.lineSeparator())
                // True selects the visitor phone number label for phones in the toll-free profile.
                append(concatPrechatProfile(this, this@copyTollFreePrechatMessage, true, context))
            } ?: run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_without_survey_toll_free),
                        virtualTollfreeNo
                    )
                )
            }
        }
        toString()
    }

private fun PrechatInfo.copyOmniPrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        // The omni title is always written when omni data exists; the profile block is added only
        // when an omni profile is present.
        source?.omni?.run omni@{
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_with_survey_omni),
                    getString(channelType, context),
                    channelDetail
                )
            )
            omniProfile?.run {
                append(System.lineSeparator())
                append(System.lineSeparator())
                append(
                    concatOmniPrechatProfile(
                        this,
                        this@omni.channelType,
                        context
                    )
                )
            }
        }
        toString()
    }

/**
 * Without a platform name only the channel name is used; otherwise for example "Main (Web)".
 */
internal val M800Message.PrechatSourceOmni.channelDetail: String
    get() = if (platformName.isEmpty()) {
        channelName
    } else {
        "$channelName ($platformName)"
    }

private fun PrechatInfo.copyIvrJourneyPrechatMessage(context: Context): String =
    prepareIvrJourneyText(source!!.journeys!!, context)

internal fun prepareIvrJourneyText(
    journeys: List<PrechatSourceJourney>,
    context: Context
):String {
    val journeyMessages: MutableList<String> = mutableListOf()

    journeys.forEach { journey ->
        val journeyTime = journey.startTime ?: Date()
        val computedTime = getCommonTimeSecondString(context, journeyTime)

        val journeyTypeVal = journey.journeyType ?: ""
        // A missing journey type is passed as an empty string, which then goes through the same
        // lookup as any other value.
        val journeyType = LiveConnectVisitorJourneyType.fromValue(journeyTypeVal)
        val journeyMessage = when (journeyType) {

            LiveConnectVisitorJourneyType.CREATE_INQUIRY -> {
                val caseNumber = journey.displayCaseNumber
                val calledAlias = journey.accessNumber
                val callerNumber = journey.callerNumber

                val startInquiry = context.getString(R.string.lc_journey_text_startInquiry)
                // The callee line carries its own trailing newline, so when it is empty the caller
                // id follows the case number line directly.
                val calleeString = if (calledAlias.isNullOrEmpty()) {
                    ""
                } else {
                    "${context.getString(R.string.lc_common_text_callee)} (${journey.accessNumber}) \n"
                }
                val callerIdString = if (callerNumber.isNullOrEmpty()) {
                    ""
                } else {
                    "${context.getString(R.string.lc_keypad_text_callerId)} : $callerNumber"
                }
                "$startInquiry ($caseNumber)\n$calleeString$callerIdString"
            }

            LiveConnectVisitorJourneyType.IVR_INIT -> {
                String.format(
                    context.getString(R.string.lc_journey_ivr_visitor_routed_to),
                    journey.transferTo ?: ""
                )
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_GREETING -> {
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_greeting_prompt)}"
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_KEYPRESS -> {
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_keypress_prompt)}"
            }

            // An invalid keypress and an end event are rendered alike: menu name, then the
            // pressed-number line.
            LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS,
            LiveConnectVisitorJourneyType.IVR_END -> {
                val menuName = journey.menuName ?: ""
                val pressedNumber = journey.keypress ?: ""
                "$menuName\n${String.format(
                    context.getString(R.string.lc_journey_ivr_visitor_pressed_number),
                    pressedNumber
                )}"
            }

            LiveConnectVisitorJourneyType.IVR_TRANSFER -> {
                val menuName = journey.menuName ?: ""
                val ivrText = SpannableStringBuilder()
                val pressedNumber = String.format(
                    context.getString(R.string.lc_journey_ivr_visitor_pressed_number),
                    journey.keypress ?: ""
                )
                val routedTo = String.format(
                    context.getString(R.string.lc_journey_ivr_routed_to),
                    journey.transferTo ?: ""
                )
                // Gives two lines, for example the pressed-number text, a newline, then the
                // routed-to text, placed under the menu name.
                ivrText.append(pressedNumber).append("\n").append(routedTo)
                "$menuName\n$ivrText"
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT ->{
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_time_out_prompt)}"
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_ERROR ->{
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_error_prompt)}"

            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_BYE ->{
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_bye_prompt)}"

            }

            else -> {
                null
            }
        }
        // Journey types without a branch above give null and are left out entirely rather than
        // producing an empty block.
        if (journeyMessage != null) {
            val journeyResponse = SpannableStringBuilder()
            journeyResponse.append(computedTime)
                .append("\n")
                .append(journeyMessage)
            // Later journeys are listed first
            journeyMessages.add(0, journeyResponse.toString())
        }
    }
    // Blocks are separated by a blank line; each block is the time, a newline, then the journey
    // text, so the output has no trailing separator.
    return journeyMessages.joinToString("\n\n")
}

/**
 * Only a lowercase "utm" prefix is rewritten, for example "utm_source" becomes "UTM _source";
 * other keys are returned unchanged.
 */
private fun String.toUtmFormat(): String =
    if (startsWith("utm")) {
        "UTM ${substring(3)}"
    } else {
        this
    }

/**
 * The current user is shown with the "you" string; an eid with no participant data falls back to
 * the unknown string.
 */
private fun getUserName(
    context: Context,
    chatRoomPresentationModel: ChatRoomPresentationModel,
    eid: String?
): String = if (chatRoomPresentationModel.currentUserEid == eid) {
    context.getString(R.string.lc_common_text_you)
} else {
    chatRoomPresentationModel.getParticipantData(eid)?.name ?: context.getString(R.string.mc_unknown)
}

/**
 * Fields are appended in a fixed order and each empty field is skipped, so an all-empty profile
 * with no metadata gives an empty string.
 */
private fun concatPrechatProfile(
    prechatProfile: PrechatProfile,
    prechatInfo: PrechatInfo,
    isFromTollFree: Boolean,
    context: Context
): String {
    var prechatMessage = ""

    prechatProfile.run {
        if (firstName.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_first_name),
                    firstName
                )
        }

        if (lastName.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_last_name),
                    lastName
                )
        }

        if (companyName.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_company_name),
                    companyName
                )
        }

        if (jobTitle.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_job_title),
                    jobTitle
                )
        }

        if (departmentName.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_department),
                    departmentName
                )
        }

        // Toll-free sources label each phone as the visitor phone number; other sources use the
        // plain phone label.
        if (phones.isNotEmpty()) {
            prechatMessage = concatPrechatPhone(prechatMessage, this, isFromTollFree, context)
        }

        if (emails.isNotEmpty()) {
            prechatMessage = concatPrechatEmail(prechatMessage, this, context)
        }

        if (subdomain.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_subdomain),
                    subdomain
                )
        }

        if (customFieldDetail.isNotEmpty()) {
            prechatMessage =
                concatProfileCustomField(
                    context,
                    prechatMessage,
                    customFieldDetail
                )
        }

        // Metadata fields are read from the prechat info, not the profile, and are always appended
        // last.
        prechatInfo.metaDataField.let {
            if (!it.isNullOrEmpty()) {
                prechatMessage =
                    concatProfileMetaDataField(prechatMessage, it)
            }
        }
    }
    return prechatMessage
}

private fun concatOmniPrechatProfile(
    prechatOmniProfile: PrechatOmniProfile,
    channelType: ChannelType,
    context: Context
): String {
    var prechatMessage = ""

    // The channel type's display string serves as the title of the name entry, so the label
    // depends on the channel.
    prechatOmniProfile.run {
        if (name.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    getString(channelType, context),
                    name
                )
        }

        if (phone.isNotEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_visitor_phone_number),
                    phone
                )
        }
    }
    return prechatMessage
}

private fun concatPrechatPhone(
    profileContent: String,
    prechatProfile: PrechatProfile,
    isFromTollFree: Boolean,
    context: Context
): String {
    // Phones are appended in list order; verified ones use the verified format around the number.
    var prechatMessage = profileContent
    prechatProfile.phones.forEach {
        val fieldName = if (!isFromTollFree) {
            context.getString(R.string.lc_prechat_survey_field_phone)
        } else {
            context.getString(R.string.lc_prechat_survey_field_visitor_phone_number)
        }

        val fieldValue = if (it.isVerified) {
            String.format(
                context.getString(R.string.lc_prechat_phone_verified),
                it.phone
            )
        } else {
            it.phone
        }

        prechatMessage = concatProfileContent(prechatMessage, fieldName, fieldValue)
    }
    return prechatMessage
}

private fun concatPrechatEmail(
    profileContent: String,
    prechatProfile: PrechatProfile,
    context: Context
): String {
    var prechatMessage = profileContent
    // Emails are appended in list order under the same label; verified ones use the verified
    // format.
    prechatProfile.emails.forEach {
        val fieldName = context.getString(R.string.lc_prechat_survey_field_email)

        val fieldValue = if (it.isVerified) {
            String.format(
                context.getString(R.string.lc_prechat_email_verified),
                it.email
            )
        } else {
            it.email
        }

        prechatMessage = concatProfileContent(prechatMessage, fieldName, fieldValue)
    }
    return prechatMessage
}

/**
 * Each entry is title, line separator, value, then two line separators, so every entry, including
 * the last, ends with a blank line.
 */
private fun concatProfileContent(
    content: String,
    title: String,
    description: String
): String {
    var concatenatedProfileContent = content
    concatenatedProfileContent += title
    concatenatedProfileContent += System.lineSeparator()
    concatenatedProfileContent += description
    concatenatedProfileContent += System.lineSeparator()
    concatenatedProfileContent += System.lineSeparator()
    return concatenatedProfileContent
}

private fun concatProfileCustomField(
    context: Context,
    profileContent: String,
    customFields: List<PrechatCustomFieldDetail>
): String {
    var concatenatedProfileContent = profileContent

    customFields.forEach { customField ->
        val fieldName = customField.fieldName
        var fieldValue = customField.fieldValue

        // An empty value is appended as is, without converting it by input type.
        if (fieldValue.isNotEmpty()) {
            // The field type is asserted to map to a known custom type; an unmapped type throws
            // here.
            val inputType = ExCustomType.fromValue(customField.fieldType)!!.inputType
            when (inputType) {
                // A date that fromIso8601 does not parse keeps its raw text.
                DATE_PICKER -> fromIso8601(fieldValue)?.let {
                    fieldValue = getCommonDateString(it)
                }

                // Only the exact string "true" maps to yes; any other non-empty value maps to no.
                TOGGLE -> fieldValue = fieldValue.toCustomFieldCheckboxValue(context)

                else -> {}
            }
        }

        // Custom fields use the same title, value, blank-line layout as concatProfileContent.
        concatenatedProfileContent += fieldName
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += fieldValue
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += System.lineSeparator()
    }

    return concatenatedProfileContent
}

private fun concatProfileMetaDataField(
    profileContent: String,
    metaDataFields: List<PrechatMetaDataField>
): String {
    var concatenatedProfileContent = profileContent
    metaDataFields.forEach { metaData ->
        val fieldName = metaData.fieldKey.toUtmFormat()
        val fieldValue = metaData.value
        concatenatedProfileContent += fieldName
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += fieldValue
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += System.lineSeparator()
    }
    return concatenatedProfileContent
}

/**
 * Comparison is case sensitive, so "True" is shown as no.
 */
private fun String.toCustomFieldCheckboxValue(context: Context): String =
    if (this == "true") {
        context.getString(R.string.list_item_option_yes)
    } else {
        context.getString(R.string.list_item_option_no)
    }
