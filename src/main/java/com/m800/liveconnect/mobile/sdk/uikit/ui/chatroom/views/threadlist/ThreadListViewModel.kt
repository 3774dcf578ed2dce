/*
 * Loads the thread rooms that belong to one original room and publishes one preview row per room's
 * last message through LiveData. initData must run before loadThreadList, because the coroutine
 * reads the lateinit page args and would otherwise throw UninitializedPropertyAccessException.
 * Each message passes through the chat message mapper, then the preview utils, before the list is
 * posted. All managers are created lazily from a single ChatModuleManagerImpl.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.RoomFilterType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThreadListViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "ThreadListViewModel"

    /**
     * Supplies the original room id used for the thread query and is assigned only by initData.
     */
    private lateinit var mThreadListPageArgs: LiveConnectThreadListPageArgs

    val mModuleManager by lazy {
        ChatModuleManagerImpl(application.applicationContext)
    }

    internal val mConversationManager by lazy {
        mModuleManager.chatModule.conversationManager
    }

    private val mChatMessageMapper by lazy {
        mModuleManager.chatModule.chatMessageMapper
    }

    private val mPreviewMessageUtils by lazy {
        mModuleManager.utilsModule.previewMessageUtils
    }

    val mThreadItemList = MutableLiveData<List<PreviewMessageData>>()

    fun initData(pageArgs: LiveConnectThreadListPageArgs) {
        mThreadListPageArgs = pageArgs
    }

    fun loadThreadList() {
        CoroutineScope(Dispatchers.IO).launch {
            // Fetch the thread rooms under the original room; falls back to an empty list on error
            val threadRoomList = deferize<List<LiveConnectRoom>> {
                mConversationManager.getConversations(
                    originalRoomId = mThreadListPageArgs.originalRoom.id,
                    type = RoomFilterType.THREAD.value
                ) { roomList, exception ->
                    if (exception != null) {
                        logger.errorException(
                            TAG,
                            "loadThreadList getConversations error",
                            exception
                        )
                    }
                    // A null room list becomes an empty list, so await never gets null and an
                    // empty list is posted.
                    complete(roomList ?: emptyList<LiveConnectRoom>())
                }
            }

            val rooms = threadRoomList.await()
            val lastMessages = mutableListOf<M800Message>()
            // Rooms without a last message are skipped, so three rooms where one has no message
            // give two rows, in room order.
            for (room in rooms) {
                room.getLastMessage()?.let {
                    lastMessages.add(it)
                }
            }

            val chatMessages = lastMessages.map {
                mChatMessageMapper.createChatMessage(it)
            }

            val list = chatMessages.map {
                mPreviewMessageUtils.getPreviewMessageData(it, emptyList())
            }
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            mThreadItemList.postValue(list)
        }
    }
}
