/*
 * Declares the staff-side contract layered on CinnoxStaffManager, covering inquiries, display
 * numbers, email and WhatsApp channels, templates, labels, call forwarding and visitor settings.
 * Most operations report back through a callback that takes a nullable result and a nullable
 * Throwable. A few are suspend functions, and getBusyList returns its list directly. Listeners
 * added through registerListener are removed again with unregisterListener.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.plan.LiveConnectTranslationSetting
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.network.data.FeedbackData
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.staff.CinnoxStaffManager

interface LiveConnectStaffManager : CinnoxStaffManager {
    /**
     * Although it suspends, the result still arrives through the callback rather than as a return
     * value.
     */
    suspend fun geCurrentUserRolePermission(callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit)
    /**
     * Returns null rather than a callback result; roomId may itself be null.
     */
    suspend fun getPendingInquiry(roomId: String?): LiveConnectInquiry?

    fun pickUpInquiry(inquiryId: String, isReplyOnCall: Boolean = false, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * The destination is given by three separate nullable ids, while isBlindTransfer must always
     * be stated.
     */
    suspend fun transferInquiry(inquiryId: String, toTagId: String?, toStaffEId: String?, toQueueID: String?, isBlindTransfer: Boolean, callback: (Boolean?, Throwable?) -> Unit)

    fun sendFeedback(feedbackData: FeedbackData, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * channelId defaults to null, so it can be left out when no specific channel is wanted.
     */
    fun getEmailChannels(isEngagementOnly: Boolean, contactEid: String, channelId: String? = null, callback: (List<LiveConnectChannel>?, Throwable?) -> Unit)

    fun fetchCliList(cliType: CinnoxCliType, callback: (List<CinnoxCli>?, Throwable?) -> Unit)

    fun requestDisplayNumberOtpCode(
        number: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Needs an otpCode besides the number and country code; its result carries current and limit
     * counts alongside the created caller id.
     */
    fun createStaffDisplayNumber(
        number: String,
        countryCode: String,
        otpCode: String,
        callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit
    )

    fun updateDisplayNumberAlias(
        id: String,
        displayName: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun deleteStaffDisplayNumber(
        id: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun fetchSmsInboxCliList(
        callback: (List<CinnoxCli>?, Throwable?) -> Unit
    )

    /**
     * name is nullable while number is required; the callback returns the stored
     * CinnoxRecentTransferInfo.
     */
    fun setRecentTransferInfo(
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    )

    fun getRecentTransferInfoList(
        callback: (List<CinnoxRecentTransferInfo>?, Throwable?) -> Unit
    )

    fun getWhatsappEngagementChannels(omniType: String, visitorPhoneNumber: String, visitorEid: String?, callback: (List<LiveConnectWhatsappEngagementChannel>?, Throwable?) -> Unit)

    fun getSignUpEmailInfo(email: String, callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit)

    fun sendOwnerChangeEmail(newEmail: String, firstName: String, lastName: String, aliasName: String, callback: (LiveConnectChangeEmailResult?, Throwable?) -> Unit)

    fun sendResendActivateEmail(eId: String?, callback: (Boolean?, Throwable?) -> Unit)

    fun getVisitorDetailProfile(viistorEid: String,
                                callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit)

    fun getTranslationSetting(callback: (LiveConnectTranslationSetting?, Throwable?) -> Unit)

    fun getStaffCallForwardingSetting(
        callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit
    )

    /**
     * All three settings are nullable, so a caller can pass null for any of them.
     */
    fun updateStaffCallForwardingSetting(
        enabled: Boolean?,
        target: String?,
        type: LiveConnectCallForwardType?,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun updateVisitorLanguage(visitorEid: String, languageCode: String, callback: (Boolean?, Throwable?) -> Unit)

    fun createStickyEngagementInquiry(visitorPstn: String, accessNumberId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit)

    fun initStickyEngagementRelation(visitorPstn: String, accessNumberId: String, callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit)

    fun getInquiryById(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit)

    fun getTemplateDetail(
        omniType: String,
        sourceId: String,
        templateId: String,
        callback: (LiveConnectTemplateDetail?, Throwable?) -> Unit
    )

    /**
     * templateIds is the only nullable filter; omniType, sourceId, sort and status must be given.
     */
    fun getTemplates(
        omniType: String,
        sourceId: String,
        sort: String,
        status: String,
        templateIds: String?,
        callback: (List<LiveConnectTemplate>?, Throwable?) -> Unit
    )

    fun getTemplateSetting(
        omniType: String,
        supplier: String,
        channelId: String,
        callback: (List<LiveConnectTemplateSetting>?, Throwable?) -> Unit
    )

    fun cancelInquiryMergeContact(
        inquiryId: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun mergeInquiryContact(
        inquiryId: String,
        profileData: LiveConnectCustomerContactProfileData,
        callback: (M800Contact?, Throwable?) -> Unit
    )

    fun checkEmailBlockList(emailList: List<String>,
                            callback: (List<CheckBlockResult>?, Throwable?) -> Unit)

    /**
     * blockEmailList has the same shape as the list checkEmailBlockList takes, and channelId is
     * required here, unlike in getEmailChannels.
     */
    fun checkPreparingEmailData(
        isEngagementOnly: Boolean,
        staffEID: String,
        visitorEID: String,
        channelId: String,
        blockEmailList: List<String>,
        callback: (PrecheckEmailData?, Throwable?) -> Unit
    )

    fun createLabel(
        labelName: String,
        labelColor: String,
        callback: (M800Label?, Throwable?) -> Unit
    )
    /**
     * Synchronous; its result is the kind of list that LiveConnectStaffAvailability.genAgentStatus
     * searches for a matching busy id.
     */
    fun getBusyList(): List<BusyData>

    fun triggerCopilot(
        inquiryId: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    //region Global listener
    fun registerListener(listener: LiveConnectStaffManagerListener)

    /**
     * Takes the same listener instance that was passed to registerListener.
     */
    fun unregisterListener(listener: LiveConnectStaffManagerListener)
    //endregion
}
