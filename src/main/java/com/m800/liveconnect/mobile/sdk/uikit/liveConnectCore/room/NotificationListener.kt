/*
 * Turns incoming inquiry notifications into events for the room manager's inquiry listeners.
 * onNewNotification passes each notification in a batch to handleNewNotification. That method
 * reads the inquiry id from the notification's data map and starts a background coroutine. The
 * coroutine fetches the inquiry through the manager's inquiryManager, then picks the listener
 * event from the type string. Notifications without a string "inquiry" id are logged and dropped.
 * A failure during the fetch or the dispatch is logged inside the coroutine and not passed back to
 * the caller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.MSON
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.noti.LiveConnectNotification
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.util.deferize

import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationListener(private val manager: LiveConnectRoomManagerImpl) : LiveConnectNotificationListener  {

    fun handleNewNotification(type: String, data: LiveConnectNotification) {
        manager.logger.i(LiveConnectRoomManagerImpl::class.java.simpleName, "onNewNotification type = $type ")
        // The safe cast turns both a missing key and a non-string value into null, so both take
        // the early return below.
        val inquiryId = data.data["inquiry"] as? String
        if (inquiryId == null) {
            manager.logger.error("No inquiryid in notification type $type")
            return
        }

        // Each notification gets its own coroutine on the default dispatcher, so the method
        // returns at once and notifications in one batch finish in no fixed order.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // The callback result of getInquiry is made awaitable here: an error completes it
                // exceptionally, so await throws into the catch block below.
                val inquiry: LiveConnectInquiry = deferize { deferredTask ->
                    manager.inquiryManager.getInquiry(inquiryId) { inquiry, liveConnectException ->
                        if(liveConnectException !=  null) {
                            deferredTask.completeExceptionally(liveConnectException)
                        } else {
                            // If getInquiry reports neither an inquiry nor an error, the non-null
                            // assertion throws, and that ends up in the catch as well.
                            deferredTask.complete(inquiry!!)
                        }
                    }
                }.await()

                // Types not matched here produce no listener event, although the inquiry has still
                // been fetched.
                when (type) {
                    "inquiry.terminate" ->
                        manager.notifyInquiryListener(InquiryTerminate(inquiry))
                    "inquiry.offer" -> {
                        manager.notifyInquiryListener(InquiryOffer(inquiry))
                    }
                    "inquiry.reply" -> {
                        manager.notifyInquiryListener(InquiryReply(inquiry))
                    }
                    "inquiry.picked.up" -> {
                        manager.notifyInquiryListener(InquiryPickedUp(inquiry))
                    }
                    "inquiry.missed" -> {
                        manager.notifyInquiryListener(InquiryMissed(inquiry))
                    }
                    "inquiry.reject" -> {
                        manager.notifyInquiryListener(InquiryReject(inquiry))
                    }
                    "inquiry.transfer.terminate" -> {
                        // Transfer events call a listener method through a lambda rather than
                        // passing an event object.
                        manager.notifyInquiryListener { it.onTransferInquiryTerminate(inquiry) }
                    }
                    "inquiry.transfer.offer" -> {
                        manager.notifyInquiryListener { it.onTransferInquiry(inquiry) }
                    }
                    "inquiry.transfer.picked.up" -> {
                        // The picked-up inquiry is rebuilt from the view model carried in the notification
                        manager.notifyInquiryListener {
                            // The cast is unchecked, so a missing or non-map "inquiryViewModel"
                            // throws here.
                            val inquiryData =
                                data.data["inquiryViewModel"] as Map<String, *>
                            val inquiryDataResult: InquiryData.GetInquiryDataResult? =
                                MSON.getConverter(InquiryData.GetInquiryDataResult::class.java)
                                    ?.fromJsonValue(JSONObject(inquiryData))
                            // If no converter is registered or conversion yields null, this
                            // listener gets no callback for the event.
                            if (inquiryDataResult != null) {
                                val profile = StaffProfileData.Result()
                                // Only the first staff target becomes the profile eid: a null
                                // anywhere in the chain leaves eid null, while an empty list makes
                                // get(0) throw.
                                profile.eid =
                                    inquiryDataResult.agent?.pickedUp?.staffTargets?.get(0)
                                val inquiryRet = LiveConnectInquiryImpl(
                                    inquiryDataResult,
                                    profile,
                                    manager.liveConnectContext.provision.serviceId
                                )
                                it.onTransferInquiryPickedUp(inquiryRet)
                            }
                        }
                    }
                    "inquiry.transfer.missed" -> {
                        manager.notifyInquiryListener { it.onTransferInquiryMissed(inquiry) }
                    }
                }
            } catch (t: Throwable) {
                // Catching Throwable keeps one failed notification from affecting the others.
                manager.logger.errorException("RoomNoti", "Failed due to exception", t)
            }
        }
    }

    override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
        datas.forEach {
            handleNewNotification(type,it)
        }
    }
}
