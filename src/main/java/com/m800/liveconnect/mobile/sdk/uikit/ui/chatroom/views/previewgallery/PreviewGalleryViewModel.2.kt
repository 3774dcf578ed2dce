package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import java.util.Date

/**
 * Holds the room's shared media and file messages, selections and participant names for the
 * preview gallery, and supplies date data to the file and media list decorations.
 */
class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application), PreviewFileListDateDecoration.ItemDecorationAdapter, PreviewMediaListDateDecoration.ItemDecorationAdapter {
    private lateinit var mContext: Context
    private lateinit var mPreferenceUtils: PreferenceUtils
    private lateinit var mFileUtils: FileUtils
    private lateinit var mParticipantUtils: ParticipantUtils
    private var mMediaFirstMessageDate: Date? = null
    private var mFileFirstMessageDate: Date? = null
    /**
     * Volatile so a cancel flag set on one thread is seen by work running on another.
     */
    @Volatile
    var mIsActionCancelled = false
    private val mCurrentRoom = MutableLiveData<LiveConnectRoom>()
    private val mInquiry = MutableLiveData<LiveConnectInquiry>()
    private var mInquiryId: String? = null
    var mRoomParticipantData: Map<String, ParticipantData>? = null
    private val mSelectedData = MutableLiveData<ShareMediaData>()
    val mParticipantDataMap = MutableLiveData<Map<String, ParticipantData>>()
    val mIsFirstLoadMedia = MutableLiveData<Boolean>()
    val mChatUnreadCount = MutableLiveData<Int>()
    val mMediaMessageList = MutableLiveData<MutableList<M800Message>>()
    val mFileMessageList = MutableLiveData<MutableList<M800Message>>()
    val mMediaList = MutableLiveData<MutableList<ShareMediaData>>()
    val mFileList = MutableLiveData<MutableList<ShareMediaData>>()
    val mSelectedFileSet = MutableLiveData<MutableSet<ShareMediaData>>()
    val mSelectedMediaSet = MutableLiveData<MutableSet<ShareMediaData>>()
    val mIsSelecting = MutableLiveData<Boolean>()
    var mFocusedMediaData = MutableLiveData<ShareMediaData>()
    val mIsForwardFocusedMediaValid = MutableLiveData<Boolean>()
    val mIsShareFocusedMediaValid = MutableLiveData<Boolean>()
    val mIsSaveFocusedMediaValid = MutableLiveData<Boolean>()
    val mIsFocusedMediaSaved = MutableLiveData<Boolean>()
    val mForwardValidMediaList = MutableLiveData<MutableList<ShareMediaData>>()
    val mShareValidMediaList = MutableLiveData<MutableList<ShareMediaData>>()
    val mSaveValidMediaList = MutableLiveData<MutableList<ShareMediaData>>()
    val mForwardValidFileList = MutableLiveData<MutableList<ShareMediaData>>()
    val mShareValidFileList = MutableLiveData<MutableList<ShareMediaData>>()
    val mSaveValidFileList = MutableLiveData<MutableList<ShareMediaData>>()
    val mOpenValidFile = MutableLiveData<ShareMediaData>()
    /**
     * Resolved on first use and throws if the core instance or its message manager is null at that
     * point, unlike initialize, which skips listener registration when either is missing.
     */
    private val mMessageManager by lazy { LiveConnectCore.getDefaultInstance()!!.messageManager!! }
    private val messageListener = MessageListener()

    fun clear() {
        mMediaMessageList.value = ArrayList()
        mMediaList.value = ArrayList()
        mFileList.value = ArrayList()
        mSelectedFileSet.value = LinkedHashSet()
        mSelectedMediaSet.value = LinkedHashSet()
        mMediaFirstMessageDate = null
        mFileFirstMessageDate = null
        // Reset marks the next media load as a first load again.
        mIsFirstLoadMedia.value = true
    }

    fun reInit() {
        setMInquiryId(null)
        mFocusedMediaData.value = null
        mCurrentRoom.value = null
        mInquiry.value = null
        mSelectedData.value = null
        clear()
        onCleared()
    }

    /**
     * Must run before any participant lookup, since the utility fields are lateinit and throw if
     * read first.
     */
    fun initialize(preferenceUtils: PreferenceUtils, autoUpdate: Boolean = true) {
        this.mContext = getApplication<Application>().applicationContext
        this.mPreferenceUtils = preferenceUtils
        this.mFileUtils = FileUtils()
        this.mParticipantUtils = ParticipantUtils(mContext)
        // Passing false unregisters the listener, so calling initialize again with false stops
        // live updates from the message manager.
        if (autoUpdate) {
            LiveConnectCore.getDefaultInstance()?.messageManager?.registerMessageListener(messageListener)
        } else {
            LiveConnectCore.getDefaultInstance()?.messageManager?.unRegisterMessageListener(messageListener)
        }
        initOrUpdateParticipantDataMap()
    }

    private suspend fun initParticipantDataMap() {
        // Without a current room there is nothing to build, and the posted map is left as it was.
        val currentRoom = mCurrentRoom.value ?: return
        // Conference rooms are treated as group rooms when resolving participant data.
        val isGroup = currentRoom.type.isGroupRoom() || currentRoom.type == M800RoomType.CONFERENCE
        val participantData = mParticipantUtils.getParticipantDataMap(currentRoom.participants, isGroup)
                .toMutableMap()

        if (currentRoom.type == M800RoomType.INQUIRY || currentRoom.type == M800RoomType.OMNI_INQUIRY) {
            // A stored inquiry id takes priority, and the room's own inquiry is used when there is
            // no id or the lookup returns null.
            val inquiry = if (mInquiryId == null) {
                currentRoom.getInquiryFromRoom()
            } else {
                getInquiryById(mInquiryId!!) ?: currentRoom.getInquiryFromRoom()
            }
            val profile = inquiry.getVisitorProfileFromInquiry()

            // Add the inquiry's visitor when not already in the map
            if (profile != null) {
                val eid = profile.eid
                // An entry already built from the room participants wins over the visitor profile,
                // and a visitor with no eid is never added.
                if (eid != null && !participantData.containsKey(eid)) {
                    participantData[eid] = ParticipantData(eid,
                            profile.getVisitorNameFromVisitorProfile(),
                            "", "",
                            profile.avatarUri?.toString())
                }
            }
        }

        // Kept in a plain field as well as posted, because postValue applies later and
        // getParticipantDataMap needs the room data straight away.
        mRoomParticipantData = participantData
        mParticipantDataMap.postValue(participantData)
    }

    private suspend fun updateParticipantDataMap(selectedList: List<M800Message>) {
        val currentRoom = mCurrentRoom.value ?: return
        val participantData = getParticipantDataMap()

        // Messages without a sender eid are dropped, and only eids not already in the map are
        // looked up.
        participantData.putAll(mParticipantUtils.getParticipantDataMapFromEidList(eidList = selectedList.mapNotNull {
            it.senderEID
        }.filter { !participantData.containsKey(it) }, roomType = currentRoom.type))
        mParticipantDataMap.postValue(participantData)
    }

    private fun getParticipantDataMap(): MutableMap<String, ParticipantData> {
        // Starts from a copy of the posted map, so editing it never changes the live value. Room
        // entries fill only the keys it lacks, so sender data fetched earlier is not overwritten.
        val participantData = mParticipantDataMap.value?.toMutableMap() ?: LinkedHashMap()
        mRoomParticipantData?.keys?.filter { !participantData.containsKey(it) }
                ?.forEach { key -> mRoomParticipantData?.get(key)?.let { participantData[key] = it } }

        return participantData
    }
}
