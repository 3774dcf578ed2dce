/*
 * Builds the sender and recipient phone lists for sending an SMS from a chat room. The interactor
 * first waits for the caller-ID numbers the call manager offers for SMS, then picks recipients by
 * room type: contact phones, the inquiry visitor's profile, the room subject, or a visitor-offnet
 * contact. Phone entries are normalised and ordered by getReceiverNumberDataList. The inquiry is
 * returned as well, but it is only set for inquiry rooms.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.CallerIdNumberData
import com.m800.liveconnect.mobile.sdk.uikit.utils.LOG_TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.call.CliAction
import com.m800.sdk.core.contact.LiveConnectPhoneType
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.runBlocking
import com.m800.sdk.core.contact.LiveConnectContactVerifiableData

class LoadPhoneNumberInteractor(moduleManager: ChatModuleManager) : MessageTaskInteractor<LoadPhoneNumberInteractor.Param, LoadPhoneNumberInteractor.Result>(moduleManager) {

    private val mContext = moduleManager.context
    /**
     * runBlocking blocks the calling thread until the sender lookup callback completes and the
     * recipient list is built, so this should not run on the main thread.
     */
    override fun onExecute(param: LoadPhoneNumberInteractor.Param) = runBlocking {
        val senderListDeferred = deferize<List<CallerIdNumberData>> {
            val callManager = LiveConnectCore.getDefaultInstance()?.callManager
            if (callManager == null) {
                // With no core instance or no call manager, the sender list is simply empty rather
                // than failing.
                complete(emptyList())
            } else callManager.getTrunkOutDisplayNumbers(CliAction.SMS) { list, error ->
                if (error != null) {
                    getLogger().errorException(LOG_TAG, "load sender caller id list error", error)
                    // A lookup error also yields an empty sender list, so the result is still
                    // produced with recipients.
                    complete(emptyList())
                    return@getTrunkOutDisplayNumbers
                }

                // A null list becomes empty, and numbers are sorted as strings, so "+852…" sorts
                // before "852…".
                val callerIds = list?.map { CallerIdNumberData(it) }?.sortedBy { it.number } ?: listOf()
                complete(callerIds)
            }
        }

        val senderList = senderListDeferred.await()
        val currentServiceId = getCurrentServiceId(mContext)
        val args = param.args
        // Stays null for every room type except INQUIRY and OMNI_INQUIRY, and the caller receives
        // it through Result.
        var inquiry: LiveConnectInquiry? = null

        // room is required: a null room throws here, and any unlisted room type gives no
        // recipients.
        val recipientList: List<ReceiverNumberData> = when (args.room!!.type) {
            LiveConnectRoomType.DIRECT -> {
                val contact = ContactUtils.getContact(currentServiceId, args.eId!!)
                getReceiverNumberDataList(contact?.phones)
            }

            LiveConnectRoomType.INQUIRY, LiveConnectRoomType.OMNI_INQUIRY -> {
                // An explicit inquiryId wins; otherwise the room's inquiry is used, falling back
                // to the one passed in args.
                inquiry = if (args.inquiryId != null) {
                    getInquiryById(args.inquiryId!!)
                } else {
                    getInquiryFromRoom(args.room) ?: args.inquiry
                }
                val visitorProfile = getVisitorProfileFromInquiry(inquiry)
                // A PSTN origin number takes precedence and becomes the single recipient; only
                // without it are the profile's phones used.
                visitorProfile?.fromPstn?.let {
                    listOf(ReceiverNumberData(it, phoneType = LiveConnectPhoneType.OTHER))
                } ?: getReceiverNumberDataList(visitorProfile?.phone)

            }

            LiveConnectRoomType.OFFNET -> {
                // For offnet rooms the subject itself is treated as the phone number.
                val subject = args.room.subject
                subject?.let { listOf(ReceiverNumberData(it, phoneType = LiveConnectPhoneType.OTHER)) }
                        ?: emptyList()
            }

            LiveConnectRoomType.VISITOR_OFFNET -> {
                // Stored custom name and avatar for this room are cleared first, so stale values
                // never survive when the cache lookup below finds nothing.
                PreferenceUtils.remove(mContext, "preference_key_call_page_callee_custom_name_prefix" + args.room.id)
                PreferenceUtils.remove(mContext, "preference_key_call_page_callee_custom_AVATAR_prefix" + args.room.id)
                if (args.eId != null) {
                    val contact = ContactUtils.getContact(currentServiceId, args.eId!!)
                    if (contact != null) {
                        getLogger().i(LOG_TAG, "Prepare Visitor Offnet room number, contact $contact")
                        getReceiverNumberDataList(contact.phones)
                    } else {
                        // With no contact for the eId, the phone number from the room's custom
                        // data is looked up in the contact cache.
                        val contactFromCache = getCustomDataPhoneNumber(args.room)?.let { ContactCacheManager.getContactByPhoneNumber(it) }

                        if (contactFromCache == null) {
                            getCustomDataPhoneNumber(args.room)?.let {
                                listOf(ReceiverNumberData(it, phoneType = LiveConnectPhoneType.OTHER))
                            } ?: emptyList()
                        } else {
                            // A cached match stores its name and avatar under room-scoped keys,
                            // restoring what was cleared above.
                            PreferenceUtils.setString(mContext, "preference_key_call_page_callee_custom_name_prefix" + args.room.id,
                                contactFromCache.getFormattedName())

                            PreferenceUtils.setString(mContext, "preference_key_call_page_callee_custom_AVATAR_prefix" + args.room.id,
                                contactFromCache.icon)

                            getReceiverNumberDataList(contactFromCache?.phones)
                        }
                    }
                } else {
                    // Without an eId, the custom-data number is the only candidate, or there is
                    // none.
                    getCustomDataPhoneNumber(args.room)?.let {
                        listOf(ReceiverNumberData(it, phoneType = LiveConnectPhoneType.OTHER))
                    } ?: emptyList()
                }
            }

            else -> {
                emptyList()
            }
        }

        Result(senderList, recipientList, inquiry)
    }

    class Param(val args: LiveConnectChatRoomPageArgs)

    class Result(val senderList: List<CallerIdNumberData>, val recipientList: List<ReceiverNumberData>, val inquiry: LiveConnectInquiry?)
}

/**
 * Drops entries without a number and orders the rest by type: mobile, work, home, other.
 */
fun getReceiverNumberDataList(
    dataList: List<LiveConnectContactVerifiableData>?
): List<ReceiverNumberData> {

    // Entries with a null or empty value are dropped; an unrecognised type maps to OTHER.
    val receiverNumberDataList: List<ReceiverNumberData> = dataList
        ?.filterNot { it.value.isNullOrEmpty() }
        ?.map {
            ReceiverNumberData(
                it.value!!,
                LiveConnectPhoneType.fromValue(it.type) ?: LiveConnectPhoneType.OTHER
            )
        } ?: listOf()

    val prioritySortReceiverNumberDataList: ArrayList<ReceiverNumberData> = ArrayList()

    // Each filter keeps input order within its type, e.g. [HOME a, MOBILE b, unknown c, MOBILE d]
    // becomes [b, d, a, c]. A type other than these four is not carried into the result.
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.MOBILE
    })
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.WORK
    })
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.HOME
    })
    prioritySortReceiverNumberDataList.addAll(receiverNumberDataList.filter {
        it.type == LiveConnectPhoneType.OTHER
    })

    return prioritySortReceiverNumberDataList
}
