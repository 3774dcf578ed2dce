package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.EngagementModeArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.data.VisitorProfileData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Log tag "LC#<class>", resolved from the static type of the receiver.
private inline val <reified T : Any> T.TAG: String
    get() {
        val clazz = T::class.java
        val name = when {
            // Anonymous class names look like "Outer$1", so the segment after the last dot and
            // before the first '$' is used. A companion object is logged under its enclosing class
            // instead.
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            T::class.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

class AudioCallViewModel(val context: Context) : BaseCallViewModel() {

    private var isEngagementRoomJoined: MutableLiveData<Boolean>? = null

    private fun checkEngagementInquiry(call: M800CallSession, state: CinnoxCallSession.State) {
        val roomId = call.callInfo.roomId
        // The call data map is keyed by roomId, so without it nothing below can be looked up.
        if (roomId == null) {
            getLogger().e(TAG, "checkEngagementInquiry, no roomId")
            return
        }

        if (!getCallController().isEngagementCall(call)) {
            getLogger().i(TAG, "checkEngagementInquiry, not engagement call, roomId=$roomId")
            return
        }

        if (!isNeedCheckEngagementContact(call, state)) {
            getLogger().i(
                    TAG,
                    "checkEngagementInquiry, no need to check engagement contact, state=$state"
            )
            return
        }

        // The inquiry lookup suspends, so this runs on the IO dispatcher. Results go back through
        // postValue or the listeners, never by writing LiveData directly from this thread.
        CoroutineScope(Dispatchers.IO).launch {
            val isInquiryOngoing = isRoomInquiryOngoing(roomId)
            if (isInquiryOngoing) {
                getLogger().i(TAG, "checkEngagementInquiry, room inquiry is ongoing")
                isEngagementRoomJoined().postValue(true)
                return@launch
            }

            val eid = getCallDataMap()[roomId]?.eId
            val args = prepareEngagementContactArg(roomId, eid)
            if (args == null) {
                getLogger().e(TAG, "checkEngagementInquiry, can't prepare arg to show create contact page")
                return@launch
            }

            // A room that already has an ONGOING inquiry is treated as joined, and no add-contact
            // page is offered for it.
            val isToDestroy =
                    state == CinnoxCallSession.State.TERMINATED || state == CinnoxCallSession.State.DESTROYED
            // Playing the call state through lets the listener tell a call that has finished
            // (TERMINATED or DESTROYED) from one that is still live.
            notifyEngagementAddContactListeners(isToDestroy, args)
        }
    }

    private suspend fun isRoomInquiryOngoing(roomId: String): Boolean {
        val currentServiceName = context.getCurrentServiceName()
        // A missing room counts as no ongoing inquiry.
        val room = deferize { roomInquiryRoom(currentServiceName, roomId) }.await() ?: return false
        return (room.activeInquiry?.status == LiveConnectInquiryStatus.ONGOING)
    }

    private fun prepareEngagementContactArg(roomId: String, eId: String?): LiveConnectVisitorContactEditPageArgs? {
        val phoneNumber = getCallDataMap()[roomId]?.callSession?.remoteDisplayName
        val accessNumber = getCallController().getEngagementCallAccessNumberId(getCallDataMap()[roomId]?.callSession)
        getLogger().i(TAG, "prepareEngagementContactArg, phoneNumber=$phoneNumber, accessNumberId=$accessNumber")
        // The remote display name is used as the phone number. Both it and the access number id
        // are required, and a missing one aborts the page.
        if (phoneNumber == null || accessNumber == null) {
            return null
        }

        // An existing contact is passed as is. Without one, a visitor profile is built from the
        // remote display name as a single mobile phone entry, so exactly one of the two profile
        // arguments is non-null.
        val contact = eId?.let { ContactUtils.getContact(context.getCurrentServiceName(), eId) }
        val engagementDataProfile: LiveConnectVisitorProfile? = when (contact) {
            null -> {
                val inquiryResult = InquiryData.GetInquiryVisitorResult().apply {
                    this.eId = eId
                    this.detailProfile = VisitorProfileData.VisitorDetailProfile().apply {
                        phone = listOf(ContactData.PhoneData(LiveConnectPhoneType.MOBILE.value, phoneNumber, true))
                    }
                }
                LiveConnectVisitorProfileImpl(inquiryResult)
            }
            else -> null
        }

        return LiveConnectVisitorContactEditPageArgs(
                contact,
                engagementDataProfile,
                EngagementModeArgs(phoneNumber, accessNumber)
        )
    }

    /**
     * A check is needed only in a chat state, or when the call ended with a HANGUP result. Other
     * terminations, such as a failure or a missed call, skip it. && binds tighter than ||, so the
     * HANGUP test applies only to TERMINATED.
     */
    private fun isNeedCheckEngagementContact(
            session: M800CallSession,
            state: CinnoxCallSession.State
    ) = state in LiveConnectCallBaseFragment.CHAT_STATES ||
            state == CinnoxCallSession.State.TERMINATED && session.callInfo.terminatedReason?.terminatedResult == CinnoxCallResult.HANGUP
}
