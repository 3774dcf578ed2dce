/*
 * Gathers what an SMS/email compose screen in a chat room needs: sender caller IDs, recipient
 * phone numbers, recipient emails, a contact and the inquiry. Execution blocks on an asynchronous
 * SMS caller-ID fetch first. It then picks recipient numbers by room type, from a contact, the
 * inquiry's visitor profile, room custom data or the room subject. Last, it reads the visitor
 * profile's contactAccessible flag. When that flag is true, emails come from the other side's
 * contact. When it is false, they come from the inquiry's customer emails.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorEid
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.M800RoomType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.contact.M800ContactVerifiableData

/**
 * Drops entries with null or empty values and maps unknown type codes to OTHER. It then orders the
 * result by type: MOBILE, WORK, HOME, OTHER, keeping the input order within each type. Example:
 * [("123", HOME), ("", MOBILE), ("456", MOBILE)] gives [("456", MOBILE), ("123", HOME)]. A null
 * input list gives an empty list.
 */
fun getReceiverNumberDataList(dataList: List<M800ContactVerifiableData>?): List<ReceiverNumberData> {
    val onceValidateNumberList = dataList?.filter { item ->
        !item.value.isNullOrEmpty()
    }?.map { item ->
        ReceiverNumberData(item.value!!, LiveConnectPhoneType.fromValue(item.type)
                                                           ?: LiveConnectPhoneType.OTHER)
    } ?: listOf()

    val validateNumberList = ArrayList<ReceiverNumberData>()

    // Any phone type outside these four filters is left out of the returned list.
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.MOBILE })
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.WORK })
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.HOME })
    validateNumberList.addAll(onceValidateNumberList.filter { it.type == LiveConnectPhoneType.OTHER })

    return validateNumberList
}

/**
 * Runs as a message task, taking the page arguments and producing a Result built fresh on each
 * call.
 */
class LoadNumberAndEmailInteractor(moduleManager: ChatModuleManager) :
    MessageTaskInteractor<LoadNumberAndEmailInteractor.Param, LoadNumberAndEmailInteractor.Result>(moduleManager) {

    class Param(val args: LiveConnectChatRoomPageArgs)

    class Result(
        val senderList: List<CinnoxCli>,
        val recipientList: List<ReceiverNumberData>,
        val receiverEmailList: List<M800ContactVerifiableData>,
        val visitorContact: M800Contact?,
        val inquiry: LiveConnectInquiry?
    )

    private val mContext = moduleManager.context

    /**
     * runBlocking holds the calling thread until the caller-ID callback completes the deferred and
     * all lookups below finish.
     */
    override fun onExecute(param: Param): Result {
        return runBlocking {
            // The deferred is completed from the fetch callback on both the error and success
            // paths. If no core instance or staff manager exists, the sender list is completed
            // as empty.
            val senderCallerIdList = deferize<List<CinnoxCli>> {
                // If no staff manager exists, the list completes empty, and the safe call on the
                // next line then skips the fetch.
                if (LiveConnectCore.getDefaultInstance()?.staffManager == null) complete(listOf())
                LiveConnectCore.getDefaultInstance()?.staffManager?.fetchCliList(CinnoxCliType.SMS) { cliList, e ->
                    if (e != null) {
                        getLogger().errorException("LC#" + CompletableDeferred::class.java.simpleName, "load sender caller id list error", e)
                        complete(listOf())
                    } else {
                        // Caller IDs are sorted by number; a null list with no error becomes
                        // empty.
                        complete(cliList?.sortedBy { it.number } ?: listOf())
                    }
                }
            }.await()


            val args = param.args
            var receiverNumberListResult = listOf<ReceiverNumberData>()
            var visitorContactResult: M800Contact? = null
            var inquiryResult: LiveConnectInquiry? = null

            val serviceName = getCurrentServiceName(mContext)
            // Every branch below depends on a room; the `!!` throws if the arguments carry none.
            val room = args.roomInfo.room!!

            when (room.type) {

                // Handle Direct room
                M800RoomType.DIRECT -> {
                    // Direct rooms require the profile's eId; a missing eId throws. A missing
                    // contact yields an empty recipient list.
                    val otherParticipantEId = args.profileInfo.eId!!
                    val otherParticipant = ContactUtils.getContact(serviceName, otherParticipantEId)
                    receiverNumberListResult = getReceiverNumberDataList(otherParticipant?.phones)
                }

                // Handle Inquiry and Omni Inquiry room
                M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> {
                    // Prefers the inquiry found on the room and falls back to the one in the page
                    // arguments; this result also feeds the email logic below.
                    inquiryResult = getInquiryFromRoom(args.roomInfo.room) ?: args.inquiryInfo.inquiry
                    val visitorProfile = getVisitorProfileFromInquiry(inquiryResult)
                    val pstn = visitorProfile?.fromPstn
                    // A PSTN origin number overrides the profile's phone list and is offered as
                    // the only recipient, typed OTHER.
                    receiverNumberListResult = if (pstn != null) {
                        listOf(ReceiverNumberData(pstn, LiveConnectPhoneType.OTHER))
                    } else {
                        getReceiverNumberDataList(visitorProfile?.phone)
                    }
                }

                // Handle Sms inbox room
                M800RoomType.SMS_INBOX -> {
                    // Missing custom data becomes an empty string, so the contact lookup and phone
                    // match run with empty values.
                    val selectedCustomerEId = args.roomInfo.room?.getCustomDataSmsInboxVisitorEid() ?: ""
                    val selectedPhoneNumber = args.roomInfo.room?.getCustomDataPhoneNumber() ?: ""
                    val contact = ContactUtils.getContact(serviceName, selectedCustomerEId)
                    // The match uses the raw custom-data number, while the recipient gets the
                    // prefix-checked form; only the type is taken from the matched contact phone.
                    val verifiedPhoneData = contact?.phones?.firstOrNull { it.value == selectedPhoneNumber }
                    val phoneNumberWithPrefix = PhoneUtils.checkPhoneNumberPrefix(selectedPhoneNumber) ?: ""
                    receiverNumberListResult = if (verifiedPhoneData != null) {
                        val verifiedPhoneType = LiveConnectPhoneType.fromValue(verifiedPhoneData.type) ?: LiveConnectPhoneType.OTHER
                        listOf(ReceiverNumberData(phoneNumberWithPrefix, verifiedPhoneType))
                    } else {
                        listOf(ReceiverNumberData(phoneNumberWithPrefix, LiveConnectPhoneType.OTHER))
                    }
                }

                // Offnet rooms use the room subject as the number; a null subject leaves the
                // recipient list empty.
                M800RoomType.OFFNET -> {
                    val phoneNumber = args.roomInfo.room!!.subject
                    if (phoneNumber != null) {
                        receiverNumberListResult = listOf(ReceiverNumberData(phoneNumber, LiveConnectPhoneType.OTHER))
                    }
                }

                M800RoomType.VISITOR_OFFNET -> {
                    // Both per-room callee preferences are cleared first, so they only hold values
                    // when the cache lookup below finds a contact.
                    PreferenceUtils.remove(mContext, "preference_key_call_page_callee_custom_name_prefix" + args.roomInfo.room!!.id)
                    PreferenceUtils.remove(mContext, "preference_key_call_page_callee_custom_AVATAR_prefix" + args.roomInfo.room!!.id)
                    val agentEId = args.profileInfo.eId
                    if (agentEId != null) {
                        val contact = ContactUtils.getContact(serviceName, agentEId)
                        // Lookup order is the agent's contact, then a cached contact found by the
                        // room's phone number, then that raw number alone typed OTHER.
                        when {
                            contact != null -> {
                                getLogger().i("LC#" + CoroutineScope::class.java.simpleName, "Prepare Visitor Offnet room number, contact $contact")
                                receiverNumberListResult = getReceiverNumberDataList(contact.phones)
                            }
                            else -> {
                                val phoneNumber = args.roomInfo.room!!.getCustomDataPhoneNumber()
                                val receiverContact = phoneNumber?.let { ContactCacheManager.getContactByPhoneNumber(it) }
                                if (receiverContact != null) {
                                    // Stores the cached contact's formatted name and icon under
                                    // the room-specific keys; a null icon is saved as an empty
                                    // string.
                                    PreferenceUtils.setString(mContext, "preference_key_call_page_callee_custom_name_prefix" + args.roomInfo.room!!.id, receiverContact.getFormattedName())
                                    PreferenceUtils.setString(mContext, "preference_key_call_page_callee_custom_AVATAR_prefix" + args.roomInfo.room!!.id, receiverContact.icon.orEmpty())
                                    receiverNumberListResult = getReceiverNumberDataList(receiverContact.phones)
                                } else {
                                    val number = args.roomInfo.room!!.getCustomDataPhoneNumber()
                                    if (number != null) {
                                        receiverNumberListResult = listOf(ReceiverNumberData(number, LiveConnectPhoneType.OTHER))
                                    }
                                }
                            }
                        }
                    } else {
                        // Without an agent eId, only the room's custom-data number can be used; if
                        // it is null, the list stays empty.
                        val number = args.roomInfo.room!!.getCustomDataPhoneNumber()
                        if (number != null) {
                            receiverNumberListResult =listOf(ReceiverNumberData(number, LiveConnectPhoneType.OTHER))
                        }
                    }
                }

                else -> {

                }
            }

            // Defaults to true. The resolved inquiry's visitor profile is read first; the
            // arguments' inquiry is used only when that profile is null, as in rooms that never
            // set inquiryResult.
            var contactAccessible = true
            inquiryResult?.visitor?.profile?.let {
                contactAccessible = it.contactAccessible
            } ?: run {
                args.inquiryInfo.inquiry?.visitor?.profile?.let {
                    contactAccessible = it.contactAccessible
                }
            }

            val emailList = mutableListOf<M800ContactVerifiableData>()
            // Only this branch sets visitorContact, using the other side's contact resolved
            // against the signed-in user's eId.
            if (contactAccessible) {
                val room = args.roomInfo.room!!
                val currentEId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                val otherSideStaffContact = getOtherSideStaffContactFromRoom(mContext, room, currentEId)
                visitorContactResult = otherSideStaffContact
                emailList.addAll(otherSideStaffContact?.emails ?: emptyList())
            } else {
                // Customer emails are added only when the inquiry visitor's eId differs from the
                // profile eId in the arguments; a null inquiry adds nothing.
                if (inquiryResult?.visitor?.eId != args.profileInfo.eId) {
                    inquiryResult?.visitor?.profile?.customerEmail?.let {
                        emailList.addAll(it)
                    }
                }
            }

            // The last expression of runBlocking, so it becomes onExecute's return value.
            Result(
                senderList = senderCallerIdList,
                recipientList = receiverNumberListResult,
                receiverEmailList = emailList,
                visitorContact = visitorContactResult,
                inquiry = inquiryResult
            )
        }
    }

}
