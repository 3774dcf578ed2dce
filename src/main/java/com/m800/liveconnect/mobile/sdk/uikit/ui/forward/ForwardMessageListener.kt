/*
 * Watches for outgoing messages still being delivered. For each one in a group room, it hands the
 * message to the fragment's mention view model and counts down the fragment's shared mention-check
 * counter. When that counter reaches zero, it redirects the page using the forwarded messages and
 * the result room ids. New messages count only when they carry no forward info, while synced
 * messages count whatever their forward info. Delete, update and cancel events have empty bodies.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageListener
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForwardMessageListener(private val fragment: LiveConnectMessageForwardFragment): LiveConnectMessageListener {

    override fun onDeleteMessage(message: LiveConnectMessage) {
    }

    override fun onUpdateMessage(message: LiveConnectMessage) {
    }

    override fun onNewMessage(message: LiveConnectMessage, isPlaceholder: Boolean) {
        // Only delivering messages without forward info are handled, and any other new message has
        // no effect.
        if(message.forwardInfo == null && message.outgoingStatus == LiveConnectMessage.LiveConnectOutgoingStatus.DELIVERING){
            // Each message runs its own coroutine on Default, so the counter decrements below are
            // guarded by a lock on the fragment.
            CoroutineScope(Dispatchers.Default).launch {
                val room = fragment.getRoom(fragment.context, message.roomID)
                if(room != null && room.type == LiveConnectRoomType.GROUP){
                    fragment.mMentionViewModel.handleDeliveringMention(room, message)
                    // The decrement and the zero test share one locked block, so at most one
                    // coroutine sees the counter land on zero.
                    val reachedZero = synchronized(fragment) {
                        fragment.mMentnionCheckCount-=1
                        fragment.mMentnionCheckCount==0
                    }
                    if(reachedZero){
                        // For example, with the counter at 2, the first group message leaves 1 and
                        // does not redirect, while the second leaves 0 and redirects. This call
                        // runs on a Default thread, outside the lock.
                        fragment.redirectPageOnForward(fragment.mForwardContentData.map { it.message }, fragment.mResultRoomIds)
                    }
                }
            }
        }
    }

    override fun onCancelledMessage(message: LiveConnectMessage) {
    }

    override fun onSyncMessages(roomId: String, messages: List<LiveConnectMessage>) {
        messages.forEach{
            // Unlike onNewMessage, forwardInfo is not checked here, so forwarded messages that are
            // still delivering also count down.
            if(it.outgoingStatus == LiveConnectMessage.LiveConnectOutgoingStatus.DELIVERING ) {
                CoroutineScope(Dispatchers.Default).launch {
                    val room = fragment.getRoom(fragment.context, it.roomID)
                    if(room != null && room.type == LiveConnectRoomType.GROUP){
                        fragment.mMentionViewModel.handleDeliveringMention(room, it)
                        val reachedZero = synchronized(fragment) {
                            fragment.mMentnionCheckCount-=1
                            fragment.mMentnionCheckCount==0
                        }
                        if(reachedZero){
                            // Inside map, it is the forward content item and no longer the synced
                            // message.
                            fragment.redirectPageOnForward(fragment.mForwardContentData.map { it.message }, fragment.mResultRoomIds)
                        }
                    }
                }
            }
        }
    }

}
