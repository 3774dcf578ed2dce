/*
 * Declares the staff-side operations the SDK offers, from inquiries and call transfers to settings
 * and display numbers. Most methods are asynchronous and report through a callback that takes a
 * nullable result and a nullable Throwable. getPendingInquiry instead suspends and returns its
 * result directly. Listeners registered here receive the events declared in
 * LiveConnectStaffManagerListener.
 */
package com.m800.sdk.core.staff

import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.network.data.FeedbackData
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile

interface LiveConnectStaffManager {
    fun registerListener(listener: LiveConnectStaffManagerListener)
    fun unregisterListener(listener: LiveConnectStaffManagerListener)
    /**
     * All four filters are nullable, so a caller can leave out any of limit, offset, number or
     * onlyEngagement.
     */
    fun getAccessNumbers(limit: Int?,  offset: Int?, number: String?, onlyEngagement: Boolean?,  callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit)
    fun getVisitorDetailProfile(viistorEid: String, callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit)
    fun createStickyEngagementInquiry(visitorPstn: String, accessNumberId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit)
    /**
     * isReplyOnCall defaults to false, so Kotlin callers can omit it and still pass the callback
     * as a trailing lambda.
     */
    fun pickUpInquiry(inquiryId: String, isReplyOnCall: Boolean = false, callback: (Boolean?, Throwable?) -> Unit)
    fun transferInquiry(inquiryId: String, toTagId: String, toStaffEId: String, callback: (Boolean?, Throwable?) -> Unit)
    fun sendOwnerChangeEmail(newEmail: String, firstName: String, lastName: String, aliasName: String, callback: (LiveConnectChangeEmailResult?, Throwable?) -> Unit)
    fun getSignUpEmailInfo(email: String, callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit)
    fun sendResendActivateEmail(eId: String, callback: (Boolean?, Throwable?) -> Unit)
    fun getInquiryById(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit)
    fun mergeInquiryContact(inquiryId: String, profileData: LiveConnectCustomerContactProfileData, callback: (LiveConnectContact?, Throwable?) -> Unit)
    fun cancelInquiryMergeContact(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit)
    /**
     * Must be called from a coroutine or another suspend function; the inquiry is returned rather
     * than delivered through a callback, and the result may be null.
     */
    suspend fun getPendingInquiry(roomId: String): LiveConnectInquiry?
    fun getStaffCallForwardingSetting(callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit)
    fun updateStaffCallForwardingSetting(
        enabled: Boolean?,
        target: String?,
        type: LiveConnectCallForwardType,
        callback: (Boolean?, Throwable?) -> Unit
    )
    /**
     * The callback parameter itself is nullable, so a caller may send feedback without observing
     * the outcome.
     */
    fun sendFeedback(feedbackData: FeedbackData, callback: ((Boolean?, Throwable?) -> Unit)?)
    /**
     * This method is suspend yet also takes a callback, so callers need a coroutine and still
     * receive the permission result through the callback.
     */
    suspend fun geCurrentUserRolePermission(callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit)

    fun initStickyEngagementRelation(
        visitorPstn: String,
        accessNumberId: String,
        callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit
    )

    fun sendInquiryCallAttendedTransfer(
        inquiryId: String,
        fromCallId: String,
        toCallId: String,
        toUserEid: String,
        toNumber: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Unlike the attended transfer above, this takes a single call ID plus a target tag, and
     * toAccessNumber is the only parameter here that may be null.
     */
    fun sendInquiryCallBlindTransfer(
        inquiryId: String,
        fromCallId: String,
        toUserEid: String,
        toTag: String,
        toAccessNumber: String?,
        toNumber: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Reports through LiveConnectStaffCreateCliResult rather than a plain Boolean, so a failed
     * attempt can still carry the current count and limit.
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
}
