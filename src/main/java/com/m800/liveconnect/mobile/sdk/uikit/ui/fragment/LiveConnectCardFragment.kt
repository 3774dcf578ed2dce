package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCardBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import com.m800.sdk.core.room.LiveConnectRoomEventAction

/**
 * A page made of a card on top and main content below it (lc_fragment_card). Subclasses inflate
 * both parts in onCreateView, call super, then hand them to initialize; scrolling the main content
 * is reported to onMainContentScrolled so the card can shrink.
 */
abstract class LiveConnectCardFragment : LiveConnectBaseFragment() {

    private var _mCardBinding: LcFragmentCardBinding? = null

    // Of the room events, card pages follow only the notification preference carried by cursor updates.
    private val roomPreferenceListener = object : LiveConnectRoomsListener {
        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {
            onRoomPreferenceUpdated(cursor.roomId, cursor.notificationPreference)
        }
        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onRoomTyping(roomId: String, eid: String) {}
        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {}
        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {}
        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {}
        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {}
        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = LcFragmentCardBinding.inflate(inflater, container, false)
        _mCardBinding = binding
        LiveConnectCore.getDefaultInstance()?.roomManager?.registerRoomsListener(roomPreferenceListener)
        return binding.root
    }

    /**
     * Places the card content and the main content into their containers.
     */
    protected fun initialize(cardContent: View, mainContent: View) {
        val binding = _mCardBinding ?: return
        binding.cardContentContainer.removeAllViews()
        binding.cardContentContainer.addView(cardContent)
        binding.mainContentContainer.removeAllViews()
        binding.mainContentContainer.addView(mainContent)
        // The change is negative while the content scrolls further up, positive on the way back.
        mainContent.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            onMainContentScrolled((oldScrollY - scrollY).toFloat())
        }
    }

    /**
     * Called with the vertical change of each scroll of the main content.
     */
    open fun onMainContentScrolled(scrollY: Float) {}

    /**
     * Called while the view exists, whenever a room's cursor reports its notification preference.
     */
    open fun onRoomPreferenceUpdated(roomId: String, preference: M800RoomNotificationPreference) {}

    override fun onDestroyView() {
        super.onDestroyView()
        LiveConnectCore.getDefaultInstance()?.roomManager?.unRegisterRoomsListener(roomPreferenceListener)
        _mCardBinding = null
    }
}
