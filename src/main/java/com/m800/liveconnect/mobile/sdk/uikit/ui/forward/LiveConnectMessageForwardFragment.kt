/*
 * Lets a staff user forward one or more chat messages to rooms and contacts they pick, with
 * optional follow-up text, and then returns to a chat page. onViewCreated reads
 * MessageForwardPageArgs, marks deleted files as invalid, and wires an activity-scoped
 * ForwardViewModel whose LiveData lists drive the adapters: search text loads rooms or recent
 * rooms, tapping a row marks it selected, and tapping a chip removes it. The send menu item starts
 * a background coroutine that splits the selection into room and contact targets, builds forward
 * content for each message and display content for each target, and hands both to the message
 * manager. Its callback sends the follow-up text to each room, shows a toast, and chooses which
 * chat page to open. initUtils must run before the page args are processed, and mViewModel must be
 * set before any setup call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageFactory
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageListener
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessageManager
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectDisplayContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardContent
import com.m800.liveconnect.mobile.sdk.core.message.content.LiveConnectForwardRoomContent
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffProfile
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentForwardMessageBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLimitLengthSubstring
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val WORKSPACE_SEARCH_MIN_CHARACTERS = 2

class LiveConnectMessageForwardFragment : LiveConnectBaseFragment() {
    override val page: Page
        get() = Page.MESSAGE_FORWARD

    /**
     * Shared at activity scope, so selections and search results outlive this view; it is internal
     * so that ForwardViewModelReference and the navigateToForwardedRoom extension can reach it.
     */
    internal lateinit var mViewModel: ForwardViewModel
    internal lateinit var mMentionViewModel: MentionViewModel
    /**
     * Set in the forward callback to the ids of the selected rooms only, with contacts excluded,
     * and passed on to redirectPageOnForward.
     */
    internal var mResultRoomIds: List<String> = arrayListOf()
    /**
     * The messages being forwarded, after updateContentInvalidFile has attached the ids of locally
     * deleted files.
     */
    internal lateinit var mForwardContentData: List<ForwardContentData>
    internal lateinit var mBinding: LcFragmentForwardMessageBinding
    /**
     * Calling toString on the nullable eId chain yields the text "null" when there is no current
     * user, never a Kotlin null.
     */
    internal lateinit var mCurrentUserEid: String
    /**
     * Number of group rooms times the items they receive, computed by getMentionCount just before
     * sending; zero means no group room was chosen.
     */
    internal var mMentnionCheckCount: Int = 0
    private lateinit var mMessageForwardPageArgs: MessageForwardPageArgs
    private lateinit var mPreferenceUtils: PreferenceUtils
    private lateinit var mMessageManager: LiveConnectMessageManager
    /**
     * Mirrors the follow-up field on every edit; only a non-empty value produces extra text
     * messages.
     */
    private var mOptionalMessage: String = ""
    /**
     * Rebuilt by updateForwardIds from mSelectedList at each send, holding the ROOM entries;
     * mForwardEIds below holds the ids of the CONTACTS entries.
     */
    private var mForwardRooms: List<LiveConnectRoom> = emptyList()
    private var mForwardEIds: List<String> = emptyList()
    private lateinit var mSelectedListAdapter: SelectedListAdapter
    private lateinit var mListAdapter: SelectListAdapter
    private lateinit var mParticipantDataMap: Map<String, ParticipantData>
    private lateinit var mMentionUtils: MentionUtils
    private var mImageLoader: ImageLoader? = null
    /**
     * It overrides no callbacks, so every event uses the interface defaults; it is registered in
     * initMessageManager and unregistered in onDestroyView.
     */
    private val mMessageListener = object : LiveConnectMessageListener {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment host adds the returned root view itself.
        mBinding = LcFragmentForwardMessageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because updateContentInvalidFile reads mPreferenceUtils and the view
        // model is wired after it.
        initUtils()
        val pageArgs = getPageArgs()
        if (pageArgs is MessageForwardPageArgs) {
            mMessageForwardPageArgs = pageArgs
            mCurrentUserEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId.toString()
            mParticipantDataMap = pageArgs.participantDataMap
            mForwardContentData = updateContentInvalidFile(pageArgs.forwardContentData)
            mImageLoader = ImageLoader(context)
            // Scoped to the activity, so every instance of this page in the same activity shares
            // one view model.
            mViewModel = ViewModelProviders.of(requireActivity()).get(ForwardViewModel::class.java)
            mViewModel.initServiceId(getCurrentServiceId(requireContext()))
            // first() throws if the list is empty; the first message's room is treated as the room
            // the forward started from.
            mViewModel.initRoomId(pageArgs.forwardContentData.first().message.roomID)
            mMentionViewModel = ViewModelProviders.of(requireActivity()).get(MentionViewModel::class.java)
            // Registration here pairs with releaseMessageManager in onDestroyView.
            initMessageManager()
            setupToolbar()
            setupEditField()
            setupSearchBar()
            setupSelectList()
            setupSelectedList()
            setupPreviewMessageData()
            setupNoResultUI()
        } else {
            getLogger().e("LC#${LiveConnectMessageForwardFragment::class.java.simpleName}", "No PageArgs!!")
            // mViewModel stays uninitialized on this path, which is why onResume and onStop check
            // isInitialized.
            fragmentManager?.popBackStack()
        }
    }

    override fun onDestroyView() {
        releaseMessageManager()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Contact results are cleared on every resume and recent rooms are reloaded. The view
        // model is shared at activity scope and would otherwise keep the last search.
        // The view model is set only when page args were valid. Without that, onViewCreated pops
        // the fragment and the clear and reload must be skipped.
        if (::mViewModel.isInitialized) {
            emptyContactList()
            mViewModel.loadRecentRoom()
        }
    }

    override fun onStop() {
        super.onStop()
        // Dropping selections on stop means a returning user starts with an empty selection and no
        // selected rows; it uses the same guard as onResume.
        if (::mViewModel.isInitialized) {
            clearSelectedList()
        }
    }

    /**
     * Initializes the chat module and caches the preference helper, the mention helper and the
     * message manager from it.
     */
    private fun initUtils() {
        ChatModuleManagerImpl.initialize(context)
        val chatModuleManager = ChatModuleManagerImpl.getInstance()
        mPreferenceUtils = ChatModuleManagerImpl.getInstance().utilsModule.preferenceUtils
        mMentionUtils = ChatModuleManagerImpl.getInstance().utilsModule.mentionUtils
        mMessageManager = chatModuleManager.chatModule.messageManager
    }

    private fun initMessageManager() {
        // Fetches the message manager again before registering the listener, so registration and
        // release in onDestroyView use the same manager.
        ChatModuleManagerImpl.initialize(context)
        mMessageManager = ChatModuleManagerImpl.getInstance().chatModule.messageManager
        mMessageManager.registerMessageListener(mMessageListener)
    }

    private fun releaseMessageManager() {
        mMessageManager.unRegisterMessageListener(mMessageListener)
    }

    /**
     * Keeps the order and count of the input: each FILE message that has a non-empty stored set of
     * deleted file ids is rebuilt with that set as its invalidFileIds, and every other item passes
     * through unchanged. Example: FILE message M1 whose stored set is {f2} becomes
     * ForwardContentData(fileIds, M1, [f2]), while a text message is copied as is. Any
     * invalidFileIds already on M1 are replaced by the stored set.
     */
    private fun updateContentInvalidFile(forwardContentData: List<ForwardContentData>): List<ForwardContentData> {
        val processData = arrayListOf<ForwardContentData>()
        forwardContentData.forEach {
            if (it.message.contentType == LiveConnectMessage.LiveConnectContentType.FILE) {
                // The key is the fixed prefix plus the message id, so each message has its own
                // stored set of deleted files.
                val prefKey = "preference_key_deleted_file_prefix${it.message.messageID}"
                val deletedFiles = mPreferenceUtils.getStringSet(requireContext(), prefKey).toList()
                if (deletedFiles.isNotEmpty()) {
                    processData.add(ForwardContentData(it.fileIds, it.message, deletedFiles))
                    // Skips the pass-through add below, so each input item yields exactly one
                    // output item.
                    return@forEach
                }
            }
            processData.add(it)
        }
        return processData
    }

    private fun emptyContactList() {
        // postValue applies the change later on the main thread, so it can be called from any
        // thread.
        mViewModel.mSelectContactList.postValue(emptyList())
    }

    /**
     * Touches both adapters directly, so it has to run on the main thread; redirectPageOnForward
     * wraps it in runOnUiThread for that reason. The three lists are then posted empty so that the
     * observers agree with the adapters.
     */
    private fun clearSelectedList() {
        mListAdapter.clearData()
        mSelectedListAdapter.clearData()
        mViewModel.mSelectRoomList.postValue(emptyList())
        mViewModel.mSelectContactList.postValue(emptyList())
        mViewModel.mSelectedList.postValue(arrayListOf())
    }

    private fun updateForwardIds() {
        // The id filter makes sure room is non-null before it is unwrapped, so a ROOM entry with
        // no room object is dropped. If mSelectedList has no value, both targets become empty
        // lists.
        mForwardRooms = mViewModel.mSelectedList.value?.filter { it.sourceType == SourceType.ROOM && it.room?.id != null }?.map { it.room!! } ?: emptyList()
        // Each contact entry contributes its ForwardableData id, which is used as the contact's
        // eId key.
        mForwardEIds = mViewModel.mSelectedList.value?.filter { it.sourceType == SourceType.CONTACTS }?.map { it.id } ?: emptyList()
    }

    /**
     * Runs on Dispatchers.Default, so the rest of the send path and its callback run off the main
     * thread, which is why UI work further down goes through runOnUiThread. Nothing is sent when
     * the current profile is not a staff profile or when no target is selected.
     */
    private fun forwardMessage() {
        CoroutineScope(Dispatchers.Default).launch {
            updateForwardIds()
            val currentUserProfile = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.getProfile(false) as? LiveConnectStaffProfile
            if (currentUserProfile != null && (mForwardRooms.isNotEmpty() || mForwardEIds.isNotEmpty())) {
                // Computed before sending, so the forward callback can decide about redirecting
                // from the value captured in isAllSync.
                mMentnionCheckCount = getMentionCount()
                val forwardMessages = mForwardContentData.map { it.message }
                forwardMessage(currentUserProfile, forwardMessages)
            }
        }
    }

    /**
     * Captures isAllSync and the target count before calling the manager. If either content
     * builder returns null, nothing is forwarded, no callback runs and no redirect happens. Inside
     * the callback, the follow-up text is sent before the result is handled, whether or not the
     * forward completed.
     */
    private fun forwardMessage(currentUserProfile: LiveConnectStaffProfile, messages: List<LiveConnectMessage>) {
        val isAllSync = mMentnionCheckCount == 0
        // Rooms and contacts both count: for example, 2 rooms and 1 contact give 3, which is the
        // number the toast reports.
        val totalRoomSize = mForwardRooms.size + mForwardEIds.size
        val forwardContentList = genForwardContentList()
        val forwardRoomContent = genForwardRoomContent(currentUserProfile)
        if (forwardContentList != null && forwardRoomContent != null) {
            mMessageManager.forwardMessage(forwardContentList, forwardRoomContent) { completed, error ->
                mResultRoomIds = mForwardRooms.map { it.id }
                sendOptionalMessage(currentUserProfile)
                handleForwardMessageResult(isAllSync, totalRoomSize, messages, completed, error)
            }
        }
    }

    /**
     * Each group room needs one check per forwarded item, plus one more when follow-up text
     * exists; direct and conference rooms and contacts add nothing. Example: 2 group rooms and 3
     * messages give 2*3 = 6, or 2*3+2 = 8 when the text is "hi".
     */
    private fun getMentionCount(): Int {
        val groupForwardRooms = mForwardRooms.filter { it.type == LiveConnectRoomType.GROUP }
        val mentionForwardRoomCount = groupForwardRooms.size
        return if (mOptionalMessage.isEmpty()) {
            mentionForwardRoomCount * mForwardContentData.size
        } else {
            (mentionForwardRoomCount * mForwardContentData.size) + mentionForwardRoomCount
        }
    }

    /**
     * On success, the toast appears only when there are at least two targets, and the redirect
     * happens here only when no group room was chosen. With group rooms, this method does not
     * redirect. A false or null result logs any throwable and then always redirects.
     */
    private fun handleForwardMessageResult(isAllSync: Boolean, totalRoomSize: Int, messages: List<LiveConnectMessage>, result: Boolean?, throwable: Throwable?) {
        if (result == true) {
            if (totalRoomSize > 1) {
                showToastOnForward(totalRoomSize)
            }
            if (isAllSync) {
                redirectPageOnForward(messages, mResultRoomIds)
            }
        } else {
            throwable?.let {
                getLogger().errorException("LC#${LiveConnectMessageForwardFragment::class.java.simpleName}", "handleForwardMessageResult forwardMessage error", it)
            }
            redirectPageOnForward(messages, mResultRoomIds)
        }
    }

    private fun genForwardContentList(): List<LiveConnectForwardContent>? {
        // The return null inside map leaves the whole function, so one failed factory call makes
        // the entire list null and nothing is forwarded. Message text has its mentions resolved by
        // retrieveMentionText and is then limited to 200 characters.
        return mForwardContentData.map { forwardData ->
            LiveConnectMessageFactory.createForwardContent(
                forwardData.fileIds,
                forwardData.message,
                forwardData.invalidFileIds,
                forwardData.message.text?.let { getLimitLengthSubstring(mMentionUtils.retrieveMentionText(it), 200) }
            ) ?: return null
        }
    }

    private fun genForwardRoomContent(currentUserProfile: LiveConnectStaffProfile): LiveConnectForwardRoomContent? {
        // Maps each room id to a value built from its active inquiry id and display content. Any
        // null display content or map value returns null from the whole function. If a room id
        // appears twice, toMap keeps the last pair.
        val forwardRooms = mForwardRooms.map { oldRoom ->
            val room = oldRoom.id
            val inquiryId = oldRoom.activeInquiryId
            val displayContent = genRoomDisplayContent(currentUserProfile, oldRoom, null) ?: return null
            val forwardRoomMapValue = LiveConnectMessageFactory.createForwardRoomMapValue(inquiryId, displayContent)
            return@map if (forwardRoomMapValue != null) {
                Pair(room, forwardRoomMapValue)
            } else {
                return null
            }
        }.toMap()

        // Every contact gets identical DIRECT display content built from the sender, so it is
        // rebuilt per eId only to pair it with the key.
        val forwardEIds = mForwardEIds.map { eId ->
            val displayContent = genEidDisplayContent(currentUserProfile) ?: return null
            Pair(eId, displayContent)
        }.toMap()

        return LiveConnectMessageFactory.createForwardRoomContent(forwardRooms, forwardEIds)
    }

    /**
     * GROUP and CONFERENCE rooms use their own subject and icon, and such a room must have a
     * subject because the !! throws otherwise. Every other type gets an empty subject and the
     * sender's own avatar. styledText is limited to 200 characters, and null means display content
     * with no text.
     */
    private fun genRoomDisplayContent(currentUserProfile: LiveConnectStaffProfile, room: LiveConnectRoom, styledText: String?): LiveConnectDisplayContent? {
        val sender = getUserNameFromProfile(currentUserProfile)
        var roomType: LiveConnectRoomType?
        var roomSubject: String?
        var roomIcon: String? = null
        if (room.type == LiveConnectRoomType.GROUP || room.type == LiveConnectRoomType.CONFERENCE) {
            roomType = room.type
            roomSubject = room.subject!!
            val profileIcon = room.icon
            roomIcon = profileIcon?.toString()
        } else {
            roomType = room.type
            roomSubject = ""
            val currentAvatar = currentUserProfile.avatarUri
            roomIcon = currentAvatar?.toString()
        }
        return LiveConnectMessageFactory.createDisplayContent(
            roomType,
            roomSubject,
            sender,
            roomIcon,
            getLimitLengthSubstring(styledText, 200))
    }

    /**
     * A contact target is always described as a DIRECT room with an empty subject, the sender's
     * name and avatar, and no text.
     */
    private fun genEidDisplayContent(currentUserProfile: LiveConnectStaffProfile): LiveConnectDisplayContent? {
        val sender = getUserNameFromProfile(currentUserProfile)
        return LiveConnectMessageFactory.createDisplayContent(LiveConnectRoomType.DIRECT, "", sender, currentUserProfile.avatarUri?.toString(), null)
    }

    /**
     * The first message's room is taken as the origin room. The clearing is posted to the UI
     * thread because this is reached from the background forward callback.
     */
    internal fun redirectPageOnForward(forwardMessages: List<LiveConnectMessage>, roomIds: List<String>?) {
        val forwardMessage = forwardMessages.firstOrNull()
        onForwardRedirectPage(roomIds, forwardMessage?.roomID)
        activity?.runOnUiThread {
            clearSelectedList()
        }
    }

    /**
     * Sends one text message to each selected room, and none to contacts. The display content
     * carries the mention-resolved text limited to 200 characters, while the message body is the
     * raw field text. A room whose display content is null is skipped and the loop goes on to the
     * next one.
     */
    private fun sendOptionalMessage(currentUserProfile: LiveConnectStaffProfile) {
        if (mOptionalMessage.isNotEmpty()) {
            val optionalMessage = mMentionUtils.retrieveMentionText(mOptionalMessage)
            mForwardRooms.forEach { room ->
                val displayContent = genRoomDisplayContent(currentUserProfile, room, optionalMessage) ?: return@forEach
                val textMessage = LiveConnectMessageFactory.createTextMessage(room.id, room.activeInquiryId, displayContent, mOptionalMessage)
                textMessage?.let {
                    mMessageManager.sendMessage(textMessage)
                }
            }
        }
    }

    /**
     * Builds preview rows from the forwarded items: one row per file id for an item with fileIds,
     * and one row for an item whose fileIds is null. An empty fileIds list produces no row at all.
     * FILE rows with no remaining files and no text are then dropped and the rest are sorted by
     * creation date. When more than one row remains, only the first is shown and the more label
     * gets the count of the others; for example, 3 rows show one and format the label with 2.
     */
    private fun setupPreviewMessageData() {
        mBinding.rvPreviewMessage.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.setHasFixedSize(true)
            val adapter = PreviewMessageListAdapter()
            adapter.setCurrentUserEid(mCurrentUserEid)
            adapter.setParticipantDataMap(mParticipantDataMap)
            // The click listeners below capture this list, so expanding and collapsing always use
            // the filtered and sorted rows.
            var previewMessageList = mutableListOf<PreviewMessageData>()
            val chatModuleManager = ChatModuleManagerImpl.getInstance()
            mForwardContentData.forEach {
                val chatMessage = ChatMessageMapper(chatModuleManager).createChatMessage(it.message)
                it.fileIds?.forEach { fileId ->
                    previewMessageList.add(PreviewMessageUtils().getPreviewMessageData(
                        chatMessage,
                        fileId,
                        it.invalidFileIds ?: emptyList()
                    ))
                }
                if (it.fileIds == null) {
                    previewMessageList.add(PreviewMessageUtils().getPreviewMessageData(
                        chatMessage,
                        it.invalidFileIds ?: emptyList()
                    ))
                }
            }
            // Drop file messages whose files are all gone and that carry no text
            val listRemove = previewMessageList.filter {
                val textPair: Pair<String, List<MentionData>>? = it.text
                val textContent = textPair?.first
                (it.contentType == LiveConnectMessage.LiveConnectContentType.FILE &&
                        it.fileCount == 0 && TextUtils.isEmpty(textContent))
            }
            previewMessageList.removeAll(listRemove)
            if (previewMessageList.size > 1) {
                previewMessageList.sortBy { it.createdDate }
            }
            if (previewMessageList.size > 1) {
                // Collapsed by default: only the earliest row is shown.
                adapter.setData(listOf(previewMessageList[0]))
                mBinding.tvMorePreviewMessage.text = String.format(
                    recyclerView.resources.getString(R.string.lc_forward_preview_more_messages),
                    previewMessageList.size - 1
                )
                mBinding.tvMorePreviewMessage.visibility = View.VISIBLE
            } else {
                adapter.setData(previewMessageList)
                mBinding.tvMorePreviewMessage.visibility = View.GONE
            }
            recyclerView.adapter = adapter
            // The more and less labels swap visibility, so only one of them is shown after a
            // click; the less label goes back to the first row.
            mBinding.tvMorePreviewMessage.setOnClickListener {
                adapter.setData(previewMessageList)
                mBinding.tvMorePreviewMessage.visibility = View.GONE
                mBinding.tvLessPreviewMessage.visibility = View.VISIBLE
            }
            mBinding.tvLessPreviewMessage.setOnClickListener {
                adapter.setData(listOf(previewMessageList[0]))
                mBinding.tvLessPreviewMessage.visibility = View.GONE
                mBinding.tvMorePreviewMessage.visibility = View.VISIBLE
            }
        }
    }

    private fun setupEditField() {
        mBinding.etFollowUpMessage.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // The whole current text replaces the stored value on every edit, so the value
                    // read at send time is the final field content.
                    mOptionalMessage = editable.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun setupToolbar() {
        val title = context?.getString(R.string.lc_forward_message_toolbar_title)
        super.setupToolbar(title, null, R.menu.fragment_send_forward_message_menu)
        // The send item is enabled only while at least one entry in mSelectedList has the SELECTED
        // status, and it is looked up on every change of that list.
        mViewModel.mSelectedList.observe(viewLifecycleOwner, Observer<List<ForwardableData>> { list ->
            val selectedSize = list.filter { it.status == SelectedStatus.SELECTED }.size
            val enableSendButton = selectedSize > 0
            mBinding.toolbar.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.send)?.isEnabled = enableSendButton
        })
    }

    private fun setupSearchBar() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search runs only when the trimmed text has at least 2 characters. For
                // example, "a " trims to "a", so contact results are cleared and recent rooms
                // reload, while "ab" searches for "ab".
                val enableRoomSearch = s != null && s.toString().trim().length >= 2
                if (enableRoomSearch) {
                    mViewModel.loadRoomDataList(s.toString().trim())
                } else {
                    emptyContactList()
                    mViewModel.loadRecentRoom()
                }
                // The untrimmed text decides this, so a field holding only spaces shows the clear
                // icon even though the recent rooms are listed.
                val enableClearButton = s.toString().isNotEmpty()
                // The view model stores the trimmed keyword, while the adapter receives the raw
                // text.
                mViewModel.mKeyword = s.toString().trim()
                mListAdapter.setKeyword(s.toString())
                mBinding.ivSearch.visibility = if (enableClearButton) View.GONE else View.VISIBLE
                mBinding.ivCancelSearch.visibility = if (enableClearButton) View.VISIBLE else View.GONE
            }
        })
        mBinding.ivCancelSearch.setOnClickListener {
            mListAdapter.setKeyword(null)
            // Clearing the text fires the watcher above, which reloads recent rooms and resets the
            // adapter keyword, so no load is needed here.
            mBinding.etSearch.text.clear()
            mBinding.ivSearch.visibility = View.VISIBLE
            mBinding.ivCancelSearch.visibility = View.GONE
        }
    }

    private fun setupSelectList() {
        // A row whose id is already in mSelectedList is ignored. Otherwise the matching entry in
        // the room or contact list is marked SELECTED in place. This handler does not itself add
        // anything to mSelectedList.
        val itemClickCallback = object : ItemClickCallback {
            override fun onClick(view: View, data: ForwardableData) {
                val selectedIds = mViewModel.mSelectedList.value?.map { it.id } ?: emptyList()
                if (selectedIds.contains(data.id)) {
                    return
                }
                val list =
                    if (data.sourceType == SourceType.ROOM) mViewModel.mSelectRoomList else mViewModel.mSelectContactList
                val selectedList = list?.value ?: return
                val selected = selectedList.firstOrNull { it.id == data.id } ?: return
                selected.status = SelectedStatus.SELECTED
                // Reposts the same list instance after mutating it, so its observer runs again and
                // pushes the new status to the adapter.
                list.postValue(list.value)
            }
        }
        mBinding.rvForwardRoomSelect.let {
            it.layoutManager = LinearLayoutManager(context)
            it.setHasFixedSize(true)
            mListAdapter = SelectListAdapter(itemClickCallback)
            it.adapter = mListAdapter
        }
        initSelectableRoomObserver()
    }

    /**
     * Whenever the room or contact list emits, any entry whose id is already in mSelectedList is
     * marked SELECTED before the list reaches the adapter, so fresh search results keep earlier
     * choices. Statuses are only ever set here and never cleared.
     */
    private fun initSelectableRoomObserver() {
        mViewModel.mSelectRoomList.observe(
            viewLifecycleOwner,
            Observer<List<ForwardableData>> { selectableData ->
                val selectedIds = mViewModel.mSelectedList.value?.map { it.id } ?: emptyList()
                selectableData.forEach {
                    if (selectedIds.contains(it.id)) {
                        it.status = SelectedStatus.SELECTED
                    }
                }
                mListAdapter.setData(selectableData, SourceType.ROOM)
            })
        mViewModel.mSelectContactList.observe(
            viewLifecycleOwner,
            Observer<List<ForwardableData>> { selectableData ->
                val selectedIds = mViewModel.mSelectedList.value?.map { it.id } ?: emptyList()
                selectableData.forEach {
                    if (selectedIds.contains(it.id)) {
                        it.status = SelectedStatus.SELECTED
                    }
                }
                mListAdapter.setData(selectableData, SourceType.CONTACTS)
            })
    }

    /**
     * A horizontal strip of chosen targets. Tapping one posts a new mSelectedList without that id
     * and has the list adapter unmark it under its source type.
     */
    private fun setupSelectedList() {
        mBinding.rvSelectedList.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
            val itemClickCallback = object : ItemClickCallback {
                override fun onClick(view: View, data: ForwardableData) {
                    val selectedList = mViewModel.mSelectedList.value?.filter { it.id != data.id } ?: emptyList()
                    mViewModel.mSelectedList.postValue(selectedList.toMutableList())
                    mListAdapter.removeSelectId(data.id, data.sourceType)
                }
            }
            mSelectedListAdapter = SelectedListAdapter(itemClickCallback)
            it.adapter = mSelectedListAdapter
            handleSelectedListChange()
        }
    }

    private fun handleSelectedListChange() {
        // The divider is shown only when at least one target is selected.
        mViewModel.mSelectedList.observe(viewLifecycleOwner, Observer<List<ForwardableData>> { list ->
            mSelectedListAdapter.setData(list ?: emptyList())
            mBinding.selectedListDivider.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        })
    }

    private fun setupNoResultUI() {
        // With zero selectable rows, typed text shows the no-result message and an empty field
        // shows the no-recent-room layout. Any other size hides both.
        mViewModel.mSelectableListSize.observe(
            viewLifecycleOwner,
            Observer<Int> { size ->
                val enableClearButton = mBinding.etSearch.text.toString().isNotEmpty()
                if (size == 0) {
                    mBinding.tvNoResult.visibility =
                        if (enableClearButton) View.VISIBLE else View.GONE
                    mBinding.rlNoRecentRoom.visibility =
                        if (enableClearButton) View.GONE else View.VISIBLE
                } else {
                    mBinding.rlNoRecentRoom.visibility = View.GONE
                    mBinding.tvNoResult.visibility = View.GONE
                }
            })
    }

    /**
     * Only the send item triggers an action, but true is returned for every item, so every menu
     * click counts as handled.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.send -> {
                forwardMessage()
            }
        }
        return true
    }

    /**
     * Nothing happens if mConnections has no value or the origin entry has no room, and first
     * throws if no connection has the origin room id. A non-conference origin with exactly one
     * room target fetches that room: if it exists, navigateNewContactRoom opens it, otherwise the
     * origin chat opens. Every other case, including a forward to contacts only (roomIds is then
     * empty), returns to the origin chat.
     */
    private fun onForwardRedirectPage(roomIds: List<String>?, originalRoomId: String?) {
        mViewModel.mConnections.value?.let { connections ->
            val connectionChatRoomData = connections.first { it.roomId == originalRoomId }
            connectionChatRoomData.room?.let { room ->
                if (room.type != LiveConnectRoomType.CONFERENCE) {
                    if (roomIds?.size == 1) {
                        CoroutineScope(Dispatchers.Default).launch {
                            val newRoom = getRoom(this@LiveConnectMessageForwardFragment.context, roomIds[0])
                            if (newRoom != null) {
                                navigateNewContactRoom(roomIds[0], originalRoomId)
                            } else {
                                navigateCurrentChatRoom(originalRoomId)
                            }
                        }
                    } else {
                        navigateCurrentChatRoom(originalRoomId)
                    }
                } else {
                    navigateCurrentChatRoom(originalRoomId)
                }
            }
        }
    }

    /**
     * Fetches the room again and, if it exists, rewrites the origin connection entry's room and
     * roomId in place before navigating. The order matters: navigateCurrentChatRoom finds its
     * entry by the new roomId, so updating roomId first is what lets that lookup succeed.
     */
    internal fun navigateNewContactRoom(roomId: String, originalRoomId: String?) {
        CoroutineScope(Dispatchers.Default).launch {
            val newRoom = getRoom(this@LiveConnectMessageForwardFragment.context, roomId)
            mViewModel.mConnections.value?.let { connections ->
                val connectionChatRoomData = connections.first { it.roomId == originalRoomId }
                newRoom?.let { room ->
                    connectionChatRoomData.room = room
                    connectionChatRoomData.roomId = room.id
                    navigateCurrentChatRoom(room.id)
                } ?: kotlin.run {
                    navigateCurrentChatRoom(originalRoomId)
                }
            }
        }
    }

    /**
     * Builds chat page args from the connection entry with this room id, closes this page and
     * presents the chat page. first throws when no entry matches, and isGroupChatRoom is always
     * passed as false.
     */
    internal fun navigateCurrentChatRoom(originalRoomId: String?) {
        mViewModel.mConnections.value?.let { connections ->
            val connectionChatRoomData = connections.first { it.roomId == originalRoomId }
            val chatRoomArgs = LiveConnectChatRoomPageArgs(
                connectionChatRoomData.roomId,
                connectionChatRoomData.room,
                connectionChatRoomData.eId,
                userName = connectionChatRoomData.userName,
                firstName = connectionChatRoomData.firstName,
                lastName = connectionChatRoomData.lastName,
                customIdName = connectionChatRoomData.tagName,
                connectionChatRoomData.avatarUrl,
                connectionChatRoomData.noNameToUseInAvatar,
                isGroupChatRoom = false,
                roomType = connectionChatRoomData.room?.type,
                omniType = connectionChatRoomData.omniType,
                isPstn = connectionChatRoomData.isPstn,
                contactAccessible = connectionChatRoomData.contactAccessible)
            LiveConnectUIManager.navigator.closeAndPresentPage(Page.CHAT, chatRoomArgs)
        }
    }

    /**
     * A null context returns null without any query. Otherwise the room manager lookup for the
     * current service id is wrapped by deferize and awaited.
     */
    internal suspend fun getRoom(context: Context?, roomId: String): LiveConnectRoom? {
        return context?.let {
            val serviceId = getCurrentServiceId(it)
            deferize {
                LiveConnectCore.getDefaultInstance()?.roomManager?.getRoom(serviceId, roomId)
            }.await()
        }
    }

    private fun showToastOnForward(roomSize: Int) {
        // Called from the background callback, so the toast is posted to the UI thread; it shows
        // nothing if the fragment has no context by then.
        activity?.runOnUiThread {
            context?.let {
                val message: String = String.format(getString(R.string.lc_forward_noti_msg_forwarded), roomSize)
                LiveConnectToast.makeText(it, message, Toast.LENGTH_SHORT)?.show()
            }
        }
    }
}
