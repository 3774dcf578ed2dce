package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.network.data.PreChatPostChatData
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.internal.visitor.PreChatPostChatForm
import com.m800.sdk.core.internal.visitor.VisitorWidgetInfo
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Visitor-side operations; every call reports through a callback that receives either a result or
 * a Throwable.
 */
interface LiveConnectVisitorManager {
    /**
     * Pages access numbers by limit and offset, optionally narrowed by searchKey or a single id.
     */
    fun getAccessNumber(
            limit:Int,
            offset:Int,
            searchKey:String?,
            id : String?,
            callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit
    )

    /**
     * Method for visitors to obtain agent tag list.
     *
     * @param customKey The custom key for the query.
     * @param limit The maximum number of tags you want in the response.
     * @param offset The page number you want to query.
     * @param callback The callback that handles the response from the API.
     */
    fun getAgentTags(
            customKey: String?,
            limit: Int,
            offset: Int,
            callback: (List<LiveConnectTag>?, Throwable?) -> Unit
    )

    /**
     * Method for visitors to obtain agent tag detail.
     *
     * @param tagId The tag identifier string.
     * @param includeStaffs Whether the result includes staffs in the tag.
     * @param callback The callback that handles the response from the API.
     */
    fun getTag(
            tagId: String,
            includeStaffs: Boolean,
            callback: (LiveConnectTag?, Throwable?) -> Unit
    )

    /**
     * Retrieve Tag relevant information based on current user
     *
     * @param location the location info to get tag
     * @param language the language info to get tag
     * @param callback The callback that handles the response from the API.
     */
    fun getTags(
            domain: String? = null,
            location: String? = null,
            language: LiveConnectLanguage? = null,
            callback: (List<LiveConnectTag>?, Throwable?) -> Unit
    )

    /**
     * Fetches the meta tag names as plain strings.
     */
    fun getMetaTags(callback: (List<String>?, Throwable?) -> Unit)

    /**
     * Method for visitors to request configuration for visitor side setting.
     *
     * @param forceRefresh Boolean value whether to force refresh the configuration.
     * @param callback The callback that handles the response from the API.
     */
    fun getConfiguration(forceRefresh: Boolean, callback: (LiveConnectVisitorConfiguration?, Throwable?) -> Unit)

    /**
     * Method for visitors to start an inquiry with consultant identified
     * by [staffEid] through [type] channel, in [language].
     *
     * @param staffEid The staff eid identifier string.
     * @param type The preferred channel type(closed, audio_video).
     * @param language Language of the inquiry.
     * @param callback The callback that handles the response from the API.
     */
    fun makeInquiryByStaffEid(
            staffEid: String,
            type: LiveConnectChannelType,
            language: LiveConnectLanguage,
            callback: (CinnoxInquiryInitOperation?, Throwable?) -> Unit
    )

    /**
     * Resolves the room for a conversation with the given staff contact.
     */
    fun getRoom(staff: M800Contact, callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * Resolves the room for a conversation with the given tag.
     */
    fun getRoom(tag: LiveConnectTag, callback: (LiveConnectRoom?, Throwable?) -> Unit)

    /**
     * Method for visitors to start an inquiry with consultant which
     * contained in tag identified by [tagId] through [type] channel, in
     * [language].
     *
     * @param tagId The tag identifier string.
     * @param type The preferred channel type(closed, audio_video).
     * @param language Language of the inquiry.
     * @param callback The callback that handles the response from the API.
     */
    fun makeInquiryByTagId(
            tagId: String,
            type: LiveConnectChannelType,
            language: LiveConnectLanguage,
            callback: (CinnoxInquiryInitOperation?, Throwable?) -> Unit
    )

    /**
     * Method for visitors to reply on the inquiry sent by consultant identified
     * by [inquiryId]
     *
     * @param inquiryId The inquiry identifier string.
     * @param isAccept Whether the inquiry is accepted.
     * @param callback The callback that handles the response from the API.
     */
    fun replyInquiry(inquiryId: String, isAccept: Boolean, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Request sms Verification Code for Verify required by prechat setting
     *
     * @param phoneNumber Phone number to obtain OTP code
     * @param callback The callback that handles the response from the API.
     *
     */
    fun requestVisitorOtpCode(phoneNumber: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Send SMS Verification when client has Verify turned on in prechat setting
     *
     * @param phoneNumber Phone number to obtain OTP code
     * @param otpCode SMS Verification Code sent to user's mobile device
     * @param callback The callback that handles the response from the API.
     *
     */
    fun verifyVisitorOtpCode(phoneNumber: String, otpCode: String, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Get PreChat and/or Post Chat surveys
     *
     * @param eid The eid identifier string
     * @param isPreChat Whether to get the prechat survey or the postchat survey
     * @param callback The callback that handles the response from the API.
     *
     */
    fun getPreChatPostChatSurvey(
            eid: String,
            isPreChat: Boolean,
            callback: (PreChatPostChatData.PreChatSurveyResult?, Throwable?) -> Unit
    )

    /**
     * Get PreChat and/or Post Chat forms
     *
     * @param callback The callback that handles the response from the API.
     *
     */
    fun getPreChatPostChatForms(widgetId: String, callback: (PreChatPostChatForm?, Throwable?) -> Unit)

    /**
     * Submit a PreChat or Post Chat survey
     *
     * @param isPreChat Whether the survey is the prechat survey or the postchat survey
     * @param callback The callback that handles the response from the API.
     *
     */
    fun addPreChatPostChatSurvey(
            eid: String,
            survey: Map<String, Any>?,
            type: String,
            roomId: String?,
            callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Update a Post Chat survey
     *
     * @param roomId room Id to patch/update postchat survey
     * @param callback The callback that handles the response from the API.
     *
     */
    fun updatePostChatSurvey(
            eid: String,
            survey: Map<String, Any>?,
            roomId: String,
            callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * The widget settings of the service, or of one widget when widgetId is given.
     */
    fun getWidgetInfo(
            forceRefresh: Boolean,
            widgetId: String? = null,
            callback: (VisitorWidgetInfo?, Throwable?) -> Unit
    )
}
