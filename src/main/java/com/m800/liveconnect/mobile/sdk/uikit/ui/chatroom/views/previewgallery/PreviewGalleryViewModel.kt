package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import java.util.Date
import kotlinx.coroutines.sync.Mutex

class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter,
    PreviewMediaListDateDecoration.ItemDecorationAdapter {
    private lateinit var mContext: Context
    private lateinit var mFileUtils: FileUtils
    private lateinit var mParticipantUtils: ParticipantUtils
    private lateinit var mPreferenceUtils: PreferenceUtils
    private var mRoomParticipantData: Map<String, ParticipantData>? = null

    @Volatile
    private var mIsActionCancelled = false

    internal val TAG = "PreviewGalleryViewModel"

    private val mDateUtils = DateUtils(application.applicationContext)
    private val mutex = Mutex()

    val mCurrentUser: LiveConnectUserBase<*>? =
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
    val mCurrentUserEid: String? = mCurrentUser?.eId
    val mIsVisitor: Boolean = mCurrentUser?.type == LiveConnectUserType.VISITOR

    // visitors never keep an inquiry id
    var mInquiryId: String? = null
        set(value) {
            field = if (mIsVisitor) null else value
        }

    //current room
    val mCurrentRoom = MutableLiveData<LiveConnectRoom>()
    val mInquiry = MutableLiveData<LiveConnectInquiry>()
    val mSelectedData = MutableLiveData<ShareMediaData>()

    var mMediaFirstMessageDate: Date? = null
    var mFileFirstMessageDate: Date? = null
    var mIsMonitorMode = false
    var mIsClosed = false
    var mIsRelatedInquiry = false

    val mParticipantDataMap = MutableLiveData<Map<String, ParticipantData>>(emptyMap())
    val mIsFirstLoadMedia = MutableLiveData(true)
    val mChatUnreadCount = MutableLiveData(0)
    val mMediaMessageList = MutableLiveData<MutableList<M800Message>>().apply { value = mutableListOf() }
    val mFileMessageList = MutableLiveData<MutableList<M800Message>>().apply { value = mutableListOf() }
    val mMediaList = MutableLiveData<MutableList<ShareMediaData>>().apply { value = mutableListOf() }
    val mFileList = MutableLiveData<MutableList<ShareMediaData>>().apply { value = mutableListOf() }
    val mSelectedFileSet = MutableLiveData<MutableSet<ShareMediaData>>().apply { value = mutableSetOf() }
    val mSelectedMediaSet = MutableLiveData<MutableSet<ShareMediaData>>().apply { value = mutableSetOf() }
    val mIsSelecting = MutableLiveData(false)
    var mFocusedMediaData = MutableLiveData<ShareMediaData>()
    var mDateGroupMediaMap: Map<String, List<ShareMediaData>> = emptyMap()

    val mIsForwardFocusedMediaValid = MutableLiveData<Boolean?>(null)
    val mIsShareFocusedMediaValid = MutableLiveData<Boolean?>(null)
    val mIsSaveFocusedMediaValid = MutableLiveData<Boolean?>(null)
    val mIsFocusedMediaSaved = MutableLiveData<Boolean?>(null)
    val mForwardValidMediaList = MutableLiveData<List<ShareMediaData>?>(null)
    val mShareValidMediaList = MutableLiveData<List<ShareMediaData>?>(null)
    val mSaveValidMediaList = MutableLiveData<List<ShareMediaData>?>(null)
    val mForwardValidFileList = MutableLiveData<List<ShareMediaData>?>(null)
    val mShareValidFileList = MutableLiveData<List<ShareMediaData>?>(null)
    val mSaveValidFileList = MutableLiveData<List<ShareMediaData>?>(null)
    val mOpenValidFile = MutableLiveData<ShareMediaData?>(null)

    private val mMessageManager: MMessageManager by lazy {
        MMessageManager(application)
    }
    private val messageListener = object : LiveConnectMessageListener {
        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
            if (mCurrentRoom.value?.id != message.roomID) return
            // log tag is derived from the listener's class name
            val logTag = when {
                javaClass.isAnonymousClass -> javaClass.name.let { name ->
                    name.substring(name.lastIndexOf('.') + 1, name.indexOf('$'))
                }
                this::class.isCompanion -> javaClass.enclosingClass?.simpleName
                else -> ""
            }
            getLogger().i("LC#$logTag", "onNewMessage")
            if (message.direction == M800Message.Direction.INCOMING) {
                mChatUnreadCount.postValue((mChatUnreadCount.value ?: 0) + 1)
            }
            // only file and email messages update the media and file preview lists
            if (message.contentType == M800Message.ContentType.FILE ||
                message.contentType == M800Message.ContentType.EMAIL) {
                val shareMediaList = generateShareMediaData(
                    listOf(message),
                    MEDIA_TYPE + FILE_TYPE
                )

                val mediaList = mutableListOf<ShareMediaData>()
                val fileList = mutableListOf<ShareMediaData>()

                shareMediaList.forEach {
                    if (it.mimeType.startsWith("image/") || it.mimeType.startsWith("video/")) {
                        mediaList.add(it)
                    } else {
                        fileList.add(it)
                    }
                }

                if (mediaList.isNotEmpty()) {
                    val mMediaMessageList = this@PreviewGalleryViewModel.mMediaMessageList.value ?: mutableListOf()
                    mMediaMessageList.add(message)

                    val allMediaList = this@PreviewGalleryViewModel.mMediaList.value ?: mutableListOf()
                    allMediaList.addAll(mediaList)

                    updateMediaFirstMessageDate(mMediaMessageList)
                    updateMediaPreviewDataList(allMediaList, true)
                    updateMediaMessageList(mMediaMessageList)
                }

                if (fileList.isNotEmpty()) {
                    val mFileMessageList = this@PreviewGalleryViewModel.mFileMessageList.value ?: mutableListOf()
                    mFileMessageList.add(message)

                    val allFileList = this@PreviewGalleryViewModel.mFileList.value ?: mutableListOf()
                    allFileList.addAll(fileList)

                    updateFileFirstMessageDate(mFileMessageList)
                    updateFilePreviewDataList(allFileList, true)
                    updateFileMessageList(mFileMessageList)
                }

                initOrUpdateParticipantDataMap(listOf(message))
            }
        }

        override fun onUpdateMessage(message: M800Message) {
        }

        override fun onCancelledMessage(message: M800Message) {}

        override fun onDeleteMessage(message: M800Message) {
            if (message.contentType == M800Message.ContentType.FILE) {
                val deletedFileIDs = message.fileInfoList?.map { it.fileID } ?: return

                val isMediaMessage = mMediaMessageList.value?.any { it.messageID == message.messageID } ?: false
                val isFileMessage = mFileMessageList.value?.any { it.messageID == message.messageID } ?: false

                if (isMediaMessage) {
                    val shareMediaList = mMediaList.value?.filter { !deletedFileIDs.contains(it.fileId) }?.toMutableList() ?: mutableListOf()
                    genNewMediaPreviewDataList(shareMediaList)

                    val messageList = mMediaMessageList.value?.filter { it.messageID != message.messageID }?.toMutableList() ?: mutableListOf()
                    genNewMediaMessageList(messageList)
                }

                if (isFileMessage) {
                    val shareMediaList = mFileList.value?.filter { !deletedFileIDs.contains(it.fileId) }?.toMutableList() ?: mutableListOf()
                    genNewFilePreviewDataList(shareMediaList)

                    val messageList = mFileMessageList.value?.filter { it.messageID != message.messageID }?.toMutableList() ?: mutableListOf()
                    genNewFileMessageList(messageList)
                }
            }
        }

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
            if (mCurrentRoom.value?.id != roomId) return
            mChatUnreadCount.postValue((mChatUnreadCount.value ?: 0) + messages.size)
        }
    }
}
