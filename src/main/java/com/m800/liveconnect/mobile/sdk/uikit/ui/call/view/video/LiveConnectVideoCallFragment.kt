package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Log tag built from the simple name of the receiver's class, prefixed with "LC#".
private inline val <reified T : Any> T.tag: String
    get() {
        val name = when {
            // Anonymous class names look like "Outer$1"; the text between the last '.' and the
            // first '$' yields the enclosing class name, since simpleName is empty for anonymous
            // classes.
            T::class.java.isAnonymousClass -> T::class.java.name.let {
                it.substring(it.lastIndexOf('.') + 1, it.indexOf('$'))
            }
            // A companion's own simple name is "Companion", so the enclosing class is used
            // instead; this can be null, giving "LC#null".
            T::class.isCompanion -> T::class.java.enclosingClass?.simpleName
            else -> T::class.java.simpleName
        }
        return "LC#$name"
    }

class LiveConnectVideoCallFragment : Fragment() {
    private val mViewModel: LiveConnectVideoCallViewModel by viewModels()

    private fun loadUserData(
        scope: CoroutineScope,
        callInfo: LiveConnectCallInfo?
    ) {
        scope.launch {
            logger.i(this.tag, "loadUserData ")
            if (callInfo == null) return@launch
            val eId =
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            var roomType =
                getRoomType(callInfo.roomId)
            var titleText = callInfo.title ?: ""
            var subtitleText = ""
            var toolbarStatusVisibility =
                if (mViewModel.currentCallSession?.isRemoteVideoEnabled(null) == true) View.GONE else View.VISIBLE
            // The callback-based contact lookup is turned into a suspending value so the UI update
            // below waits for it; a missing eId is passed as an empty string.
            var contact: LiveConnectContact? = deferize<LiveConnectContact?> {
                ContactUtils.getContact(getCurrentServiceId(context), callInfo.eId ?: "") {
                    complete(it)
                }
            }.await()
            // showUserData touches views, so it is switched to the main thread after the lookup
            // finishes on the caller's scope.
            withContext(Dispatchers.Main) {
                showUserData(
                    contact,
                    roomType,
                    toolbarStatusVisibility,
                    titleText,
                    subtitleText
                )
            }
        }
    }

    private val mUpgradeBarUpgradesCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The cast assumes this callback is only registered on an ObservableField holding a
            // list of upgrades.
            val upgradeList = sender as ObservableField<List<Upgrade>>
            CoroutineScope(Dispatchers.Main.immediate).launch {
                // A null value is shown as an empty list so updateUI always gets a non-null list.
                updateUI(upgradeList.get() ?: mutableListOf())
            }
        }
    }

    private suspend fun prepareChatRoomPageArgs(
        serviceId: String,
        callInfo: LiveConnectCallInfo
    ): LiveConnectRoom? {
        val room = deferize<LiveConnectRoom?> {
            RoomRepository.getRoom(serviceId, callInfo.roomId, true) { room, throwable ->
                throwable?.let {
                    logger.errorException(
                        tag,
                        "prepareChatRoomPageArgs, getRoom error",
                        it
                    )
                }
                // Completes even on error, so the caller gets null instead of waiting forever.
                complete(room)
            }
        }.await()
        return room
    }

    private fun showUserData(
        contact: LiveConnectContact?,
        roomType: Any?,
        toolbarStatusVisibility: Int,
        titleText: String,
        subtitleText: String
    ) {

    }

    fun updateUI(upgrades: List<Upgrade>) {

    }
}
