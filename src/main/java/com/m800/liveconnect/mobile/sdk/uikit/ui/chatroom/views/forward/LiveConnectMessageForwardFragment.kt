/*
 * Lets a staff user choose recent rooms or searched contacts, preview the messages being
 * forwarded, add optional follow-up text, and send them all. Selection state lives in the
 * activity-scoped ForwardViewModel: mSelectRoomList and mSelectContactList feed the pick list, and
 * mSelectedList holds the chosen targets and drives the chip row and the send button. Sending runs
 * on an IO coroutine. updateForwardIds takes a snapshot of the selection, forwardMessage builds
 * the forward payload, and its callback sends the follow-up text and then decides whether to
 * redirect at once. When group rooms are targeted, the redirect waits until the message listener's
 * handlers have counted mMentnionCheckCount down to zero.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentForwardMessageBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.closeAndPresentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CreditCardHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.showContainCreditCardDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLimitLengthSubstring
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryRoomForChat
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize

/**
 * Has the same value as the literal threshold in setupSearchBar, where a trimmed keyword of at
 * least 2 characters starts a search.
 */
const val WORKSPACE_SEARCH_MIN_CHARACTERS = 2

/**
 * The view models it reads come from requireActivity(), so selection state outlives this
 * fragment's view. That is why onStop and onForwardRedirectPage explicitly clear it.
 */
internal class LiveConnectMessageForwardFragment : LiveConnectBaseFragment() {

    private lateinit var mBinding: LcFragmentForwardMessageBinding
    private lateinit var mViewModel: ForwardViewModel
    private lateinit var mMessageForwardPageArgs: MessageForwardPageArgs
    private lateinit var mForwardContentData: List<ForwardContentData>
    private lateinit var mImageLoader: ImageLoader
    private lateinit var mParticipantDataMap: Map<String, ParticipantData>
    private lateinit var mCurrentUserEid: String

    /**
     * Kept equal to the follow-up field's text by setupEditField. When it is empty, no follow-up
     * text is sent and getMentionCount adds nothing for it.
     */
    private var mOptionalMessage = ""
    /**
     * Built on first access with whatever context the fragment has at that moment. The message
     * manager, preference utils and mention utils below all come from this one instance.
     */
    private val mChatModuleManager by lazy { ChatModuleManagerImpl(context) }
    private val mMessageManager by lazy { mChatModuleManager.chatModule.messageManager }
    private val mPreferenceUtils by lazy { mChatModuleManager.utilsModule.preferenceUtils }
    /**
     * Activity-scoped. handleNewMessage and handleSyncMessage pass delivering group-room messages
     * to it.
     */
    var mMentionViewModel : MentionViewModel? = null
    /**
     * Pending delivery checks in group rooms. getMentionCount sets it before each send, and the
     * handlers in other files decrement it under synchronized(this). Reaching zero triggers
     * onForwardRedirectPage; it is non-private so those extension functions can touch it.
     */
    var mMentnionCheckCount = 0

    private val mMentionUtils by lazy { mChatModuleManager.utilsModule.mentionUtils }
    private lateinit var mListAdapter: SelectListAdapter
    private lateinit var mSelectedListAdapter: SelectedListAdapter

    /**
     * Snapshot of the selected rooms, taken by updateForwardIds at send time. Later selection
     * changes do not affect an in-flight send.
     */
    private var mForwardRooms: List<LiveConnectRoom> = emptyList()
    /**
     * Snapshot of selected contact ids taken at send time. Each one is forwarded as a direct
     * target, not as a room.
     */
    private var mForwardEIds: List<String> = emptyList()
    /**
     * Set to the forwarded room ids in the forward callback.
     */
    private var mResultRoomIds: List<String> = mutableListOf()

    override fun getPage(): Page {
        return Page.MESSAGE_FORWARD;
    }

    override fun onResume() {
        super.onResume()
        // Contact results depend on a search keyword, so they are dropped on resume and only
        // recent rooms are reloaded.
        // mViewModel stays uninitialised when onViewCreated returned early for missing page args,
        // hence the guard.
        if (this::mViewModel.isInitialized) {
            emptyContactList()
            mViewModel.loadRecentRoom()
        }
    }

    /**
     * Clears both adapters and all three selection lists, so coming back to the page starts with
     * nothing selected. The guard has the same reason as onResume's.
     */
    override fun onStop() {
        super.onStop()
        if (this::mViewModel.isInitialized) {
            clearSelectedList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LcFragmentForwardMessageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The order matters: page args must be read first, and mViewModel must exist before any setup
     * method observes its LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The return exits onViewCreated itself. All later lateinit fields then stay unset, and
        // setup is skipped.
        mMessageForwardPageArgs = pageArgs as? MessageForwardPageArgs ?: let {
            getLogger().e(TAG, "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }
        // If there is no core or no current user, the safe-call chain yields null and toString()
        // turns it into the text "null".
        mCurrentUserEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId.toString()
        mParticipantDataMap = mMessageForwardPageArgs.participantDataMap
        // Swaps in file and email entries whose invalid file ids are stored in preferences. The
        // first access to mPreferenceUtils here also creates mChatModuleManager.
        mForwardContentData = updateContentInvalidFile(mMessageForwardPageArgs.forwardContentData, view.context)
        mImageLoader = ImageLoader(view.context)

        mViewModel = ViewModelProviders
            .of(requireActivity())
            .get(ForwardViewModel::class.java)
        // The recent rooms offered are the conversation list's, which the activity's connection view model holds.
        mViewModel.mConnections.value = ViewModelProviders.of(requireActivity()).get(ConnectionViewModel::class.java).liveConnections.value
        mViewModel.initServiceName(getCurrentServiceName(view.context))
        // forwardContentData must be non-empty, because first() throws NoSuchElementException on
        // an empty list. The first item's room is taken as the source room.
        mViewModel.initRoomId(mMessageForwardPageArgs.forwardContentData.first().message.roomID.orEmpty())

        mMentionViewModel = ViewModelProviders
            .of(requireActivity())
            .get(MentionViewModel::class.java)

        // Paired with releaseMessageManager in onDestroyView, so the listener lives only as long
        // as the view.
        initMessageManager()
        // setupSearchBar and setupSelectedList reference mListAdapter, which setupSelectList
        // creates. Their callbacks only run on user input, which comes after this method returns.
        setupToolbar_2()
        setupEditField()
        setupSearchBar()
        setupSelectList()
        setupSelectedList()
        setupPreviewMessageData()
        setupNoResultUI()
    }

    override fun onDestroyView() {
        // Unregisters before super so no delivery callback arrives for a view that is being torn
        // down.
        releaseMessageManager()
        super.onDestroyView()
    }

    private fun setupEditField() {
        mBinding.etFollowUpMessage.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the final text is kept. forwardMessage reads it at send time for the
                // credit-card check, the mention count and the follow-up message.
                mOptionalMessage = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
    }

    private fun setupSearchBar() {
        mBinding.etSearch.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The trimmed length decides the case. For example, " ab " searches for "ab",
                // while "a" or blank input clears contact results and reloads recent rooms.
                if(s != null && s.toString().trim().length >= 2) {
                    mViewModel.loadRoomDataList(s.toString().trim())
                } else {
                    emptyContactList()
                    mViewModel.loadRecentRoom()
                }
                // Uses the untrimmed text, so a lone space still swaps the search icon for the
                // cancel icon even though no search runs.
                val searchKeywordNotEmpty = s.toString().isNotEmpty()
                // The view model gets the trimmed keyword, but the adapter below gets the raw
                // text.
                mViewModel.mKeyword = s.toString().trim()
                mListAdapter.setKeyword(s.toString())
                mBinding.ivSearch.visibility = if (searchKeywordNotEmpty) View.GONE else View.VISIBLE
                mBinding.ivCancelSearch.visibility = if (searchKeywordNotEmpty) View.VISIBLE else View.GONE
            }
        })

        // Clearing the text fires onTextChanged with empty input, which reloads recent rooms and
        // sets the adapter keyword to "" after the null set here.
        mBinding.ivCancelSearch.setOnClickListener {
            mListAdapter.setKeyword(null)
            mBinding.etSearch.text.clear()
            mBinding.ivSearch.visibility = View.VISIBLE
            mBinding.ivCancelSearch.visibility = View.GONE
        }
    }

    private fun initMessageManager() {
        mMessageManager.registerMessageListener(mMessageListener)
    }

    private fun releaseMessageManager() {
        mMessageManager.unRegisterMessageListener(mMessageListener)
    }

    private fun setupSelectList() {
        val itemClickCallback = object: ItemClickCallback{
            override fun onClick(view: View, data: ForwardableData) {
                // Ignores taps on items already in mSelectedList, so a target cannot be chosen
                // twice.
                val selectedIDs = mViewModel.mSelectedList.value?.map { item -> item.id }.orEmpty()
                if (selectedIDs.contains(data.id)) {
                    return
                }
                // Only flips the tapped item's status to SELECTED in its source list. This
                // callback does not itself add the item to mSelectedList.
                if (data.sourceType == SourceType.ROOM) {
                    mViewModel.mSelectRoomList.value
                        ?.find { list -> list.id == data.id }
                        ?.also { selectedCondition ->
                            selectedCondition.status = SelectedStatus.SELECTED
                            // Reposts the same list instance, because the status was changed in
                            // place. Observers re-run and pass it to the adapter again.
                            mViewModel.mSelectRoomList.postValue(mViewModel.mSelectRoomList.value)
                        }
                } else {
                    mViewModel.mSelectContactList.value
                        ?.find { list -> list.id == data.id }
                        ?.also { selectedCondition ->
                            selectedCondition.status = SelectedStatus.SELECTED
                            mViewModel.mSelectContactList.postValue(mViewModel.mSelectContactList.value)
                        }
                }
            }
        }
        mBinding.rvForwardRoomSelect.layoutManager =
            LinearLayoutManager(context)
        mBinding.rvForwardRoomSelect.setHasFixedSize(true)

        mListAdapter = SelectListAdapter(itemClickCallback)
        mBinding.rvForwardRoomSelect.adapter = mListAdapter
        initSelectableRoomObserver()
    }

    /**
     * Fresh room and contact lists arrive from loads and searches with their own status. Both
     * observers re-mark every item whose id is already in mSelectedList; for example, a room
     * picked before a search shows as selected when it reappears in the results. Status is only
     * set here, never cleared.
     */
    private fun initSelectableRoomObserver() {
        mViewModel.mSelectRoomList.observe(
            viewLifecycleOwner,
            Observer { list ->
                val selectedIds = mViewModel.mSelectedList.value?.map { it.id }.orEmpty()
                list.forEach {
                    if (selectedIds.contains(it.id)) {
                        it.status = SelectedStatus.SELECTED
                    }
                }
                mListAdapter.setData(list, SourceType.ROOM)
            }
        )
        mViewModel.mSelectContactList.observe(
            viewLifecycleOwner,
            Observer { list ->
                val selectedIds = mViewModel.mSelectedList.value?.map { it.id }.orEmpty()
                list.forEach {
                    if (selectedIds.contains(it.id)) {
                        it.status = SelectedStatus.SELECTED
                    }
                }
                mListAdapter.setData(list, SourceType.CONTACTS)
            }
        )
    }

    /**
     * Posted rather than set, so the contact list empties on a later main-thread pass, not
     * synchronously.
     */
    private fun emptyContactList() {
        mViewModel.mSelectContactList.postValue(listOf())
    }

    /**
     * A horizontal row of chosen targets. Tapping one removes it from mSelectedList and tells
     * mListAdapter to unselect that id for its source type.
     */
    private fun setupSelectedList() {
        mBinding.rvSelectedList.also { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.setHasFixedSize(true)
            val itemClickCallback = object: ItemClickCallback {
                override fun onClick(view: View, data: ForwardableData) {
                    // Builds a new filtered list instead of mutating the current one, so observers
                    // receive a distinct value.
                    val filteredSelectedItems = mViewModel.mSelectedList.value?.filter { it.id != data.id } ?: listOf()
                    mViewModel.mSelectedList.postValue(filteredSelectedItems.toMutableList())
                    mListAdapter.removeSelectId(data.id, data.sourceType)
                }
            }
            mSelectedListAdapter = SelectedListAdapter(itemClickCallback)
            rv.adapter = mSelectedListAdapter
        }
        handleSelectedListChange()
    }

    private fun handleSelectedListChange() {
        mViewModel.mSelectedList.observe(
            viewLifecycleOwner,
            Observer { list ->
                mSelectedListAdapter.setData(list ?: emptyList())
                // The divider shows only while at least one target is selected.
                mBinding.selectedListDivider.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }
        )
    }

    /**
     * Returns true for every menu item, but only the send item does anything.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.send) {
            forwardMessage()
        }
        return true
    }

    /**
     * Keeps the input order and copies only FILE and EMAIL entries. For example, a file message
     * "m1" with the set {"f2"} stored under the key prefix plus "m1" becomes
     * ForwardContentData(fileIds, message, ["f2"]). Entries with an empty stored set, and all
     * other content types, pass through unchanged.
     */
    private fun updateContentInvalidFile(contentData: List<ForwardContentData>, context: Context): List<ForwardContentData> {
        val messageForwardContentData = mutableListOf<ForwardContentData>()
        contentData.forEach { content->
            if(content.message.contentType == M800Message.ContentType.FILE ||
                content.message.contentType == M800Message.ContentType.EMAIL) {
                val key = "preference_key_deleted_file_prefix" + content.message.messageID
                val invalidFileIds = mPreferenceUtils.getStringSet(context, key).toList()
                if (invalidFileIds.isNotEmpty()){
                    messageForwardContentData.add(ForwardContentData(content.fileIds,
                        content.message,invalidFileIds))
                } else {
                    messageForwardContentData.add(content)
                }
            } else {
                messageForwardContentData.add(content)
            }
        }
        return messageForwardContentData;
    }

    private fun forwardMessage() {
        // A card number in the follow-up text blocks the whole send, and shows a dialog instead.
        if(mOptionalMessage.isNotEmpty() && CreditCardHelper.containsCreditCard(mOptionalMessage)) {
            showContainCreditCardDialog(activity)
            return
        }
        // Runs off the main thread. Every result path later returns to the UI through
        // runOnUiThread or the navigator.
        CoroutineScope(Dispatchers.IO).launch {
            // The snapshot must come before getMentionCount and the payload builders, which read
            // mForwardRooms and mForwardEIds.
            updateForwardIds()
            (LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.getProfile(false) as? LiveConnectStaffProfile)
                ?.also { profile ->
                if (mForwardRooms.isNotEmpty() || mForwardEIds.isNotEmpty()) {
                    // Set before anything is sent, so each delivering message the listener sees
                    // counts down from the full total.
                    mMentnionCheckCount = getMentionCount()
                    forwardMessage(profile)
                }
            }
        }
    }

    /**
     * isAllSync is captured before sending: it is true when no group room is targeted, so nothing
     * will count down. totalRoomSize counts rooms plus contacts; for example, 2 rooms and 1
     * contact give 3. When genForwardRoomContent returns null, nothing is sent and no callback
     * runs.
     */
    private fun forwardMessage(currentUserProfile: LiveConnectStaffProfile) {
        val isAllSync = mMentnionCheckCount == 0
        val totalRoomSize = mForwardRooms.size + mForwardEIds.size
        val forwardContentList = genForwardContentList()
        val forwardRoomContent = genForwardRoomContent(currentUserProfile)
        forwardRoomContent?.also { content ->

            mMessageManager.forwardMessage(forwardContentList, content) { isSuccess, error ->
                mResultRoomIds = mForwardRooms.map { it.id }
                // The follow-up text is sent only after the forward callback, so it follows the
                // forwarded messages in each room.
                sendOptionalMessage(currentUserProfile)
                handleForwardMessageResult(isAllSync, totalRoomSize, isSuccess, error)
            }
        }
    }

    /**
     * On success, a snackbar appears when there is more than one target. The page redirects at
     * once only when no mention checks are pending; otherwise the handlers redirect when the count
     * hits zero. On failure, the error is logged and the page redirects regardless of pending
     * checks.
     */
    private fun handleForwardMessageResult(isAllSync: Boolean, totalRoomSize: Int, isSuccess: Boolean?, error: Throwable?) {
        if (isSuccess == true) {
            if (totalRoomSize > 1) {
                showToastOnForward(totalRoomSize)
            }
            if (isAllSync) {
                onForwardRedirectPage()
            }
        } else {
            error?.let {
                getLogger().errorException(TAG, "handleForwardMessageResult forwardMessage error", it)
            }
            onForwardRedirectPage()
        }
    }

    /**
     * Builds one forward content per item. A non-null text has its mentions converted by
     * retrieveMentionText and then passes through getLimitLengthSubstring(200); a null text stays
     * null.
     */
    private fun genForwardContentList(): List<M800ForwardContent> {
        return mForwardContentData.map { contentData ->
            M800MessageFactory.createForwardContent(
                contentData.fileIds,
                contentData.message,
                contentData.invalidFileIds,
                contentData.message.text?.let { text ->
                    val beforePlainText = mMentionUtils.retrieveMentionText(context, text)
                    beforePlainText.getLimitLengthSubstring(200)
                }
            )
        }
    }

    /**
     * Maps each room id to its active inquiry id and display content, and each eId to a
     * direct-room display content. If an id appears twice, toMap keeps the last entry.
     */
    private fun genForwardRoomContent(currentUserProfile: LiveConnectStaffProfile) : M800ForwardRoomContent? {
        val roomMap = mForwardRooms.map { room ->
            room.id to M800MessageFactory.createForwardRoomMapValue(
                room.activeInquiryId,
                genRoomDisplayContent(currentUserProfile, room, null)
            )
        }.toMap()
        val eIdMap = mForwardEIds.map { eId -> eId to genEidDisplayContent(currentUserProfile) }.toMap()
        return M800MessageFactory.createForwardRoomContent(roomMap, eIdMap)
    }

    /**
     * styledText is null for the forward payload and holds the mention-converted follow-up text
     * when sendOptionalMessage calls this.
     */
    private fun genRoomDisplayContent(currentUserProfile: LiveConnectStaffProfile, room: LiveConnectRoom, styledText: String?): M800DisplayContent {
        val userName = getUserNameFromProfile(currentUserProfile)
        return when (room.type) {
            M800RoomType.INQUIRY,
            M800RoomType.OMNI_INQUIRY-> {
                // Inquiry rooms take their title and icon from the matching mSelectedList entry.
                // If no entry matches, the title is "" and the icon is null.
                val data = mViewModel.mSelectedList.value?.find { it.id == room.id }
                M800MessageFactory.createDisplayContent(
                    room.type.value,
                    data?.title ?: "",
                    userName,
                    data?.iconUrl,
                    styledText.getLimitLengthSubstring(200)
                )
            }
            M800RoomType.GROUP,
            M800RoomType.CONFERENCE,
            M800RoomType.EXTERNAL_GROUP -> {
                // Group, conference and external group rooms must have a subject here, because a
                // null subject makes !! throw a NullPointerException.
                val title = room.subject!!
                M800MessageFactory.createDisplayContent(
                    room.type.value,
                    title,
                    userName,
                    room.icon?.toString(),
                    styledText.getLimitLengthSubstring(200)
                )
            }
            else -> {
                // Other room types get an empty title and the sender's own avatar instead of a
                // room icon.
                M800MessageFactory.createDisplayContent(
                    room.type.value,
                    "",
                    userName,
                    currentUserProfile.avatarUri?.toString(),
                    styledText.getLimitLengthSubstring(200)
                )
            }
        }
    }

    /**
     * Every eId target gets the same content: the direct room type, an empty title, and the
     * sender's name and avatar.
     */
    private fun genEidDisplayContent(currentUserProfile: LiveConnectStaffProfile): M800DisplayContent {
        return M800MessageFactory.createDisplayContent(
            M800RoomType.DIRECT.value,
            "",
            getUserNameFromProfile(currentUserProfile),
            currentUserProfile.avatarUri?.toString(),
            null)
    }

    private fun updateForwardIds() {
        // Keeps only ROOM entries that carry a room with an id. For example, [roomA, contact c1, a
        // ROOM entry without a room] gives rooms [roomA] and eIds [c1].
        mForwardRooms = mViewModel
            .mSelectedList
            .value
            ?.filter { it.sourceType == SourceType.ROOM && it.room?.id != null }
            ?.map { it.room!! }
            .orEmpty()

        mForwardEIds = mViewModel
            .mSelectedList
            .value
            ?.filter { it.sourceType == SourceType.CONTACTS }
            ?.map { it.id }
            .orEmpty()
    }

    // One check per forwarded message in each group room, plus one per group room for the optional message
    private fun getMentionCount () : Int {
        val mentionEnableCount = mForwardRooms.filter { room -> room.type.isGroupRoom()
        }.size
        // For example, 2 group rooms and 3 forwarded messages give 2*3 = 6. With follow-up text
        // the result is 6 + 2 = 8. Non-group rooms and contact targets add nothing.
        return if(mOptionalMessage.isEmpty()){
             mentionEnableCount * mForwardContentData.size
        } else{
            mentionEnableCount * mForwardContentData.size + mentionEnableCount
        }
    }

    private fun showToastOnForward(roomSize: Int) {
        // Posted to the UI thread because the forward callback calls it. If the fragment has lost
        // its context, nothing is shown.
        activity?.runOnUiThread {
            LiveConnectSnackBar
                .makeText(context ?: return@runOnUiThread,
                    String.format(this.getString(R.string.lc_forward_noti_msg_forwarded),roomSize),
                    BaseTransientBottomBar.LENGTH_SHORT)
                ?.show()
        }
    }

    /**
     * Called from handleForwardMessageResult and from the delivery handlers in other files, so it
     * can run off the main thread. It goes back if the source room is a conference tab. With
     * exactly one target it opens that room or direct chat; with several targets it goes back.
     */
    fun onForwardRedirectPage() {
        val recentForwardContent = mForwardContentData.firstOrNull()
        val currentRoomID = recentForwardContent?.message?.roomID
        val conferenceTab = mViewModel.mConnections.value?.find {
            it.roomId == currentRoomID && it.room?.type == M800RoomType.CONFERENCE
        }
        // The source room is looked up in the connection list copied in onViewCreated. A
        // conference source always returns to it, whatever the targets were.
        if (conferenceTab != null) {
            LiveConnectUIManager.getNavigator().back()
            activity?.runOnUiThread { clearSelectedList() }
            return
        }
        // True only for exactly one target, either one room or one eId, since a send needs at
        // least one.
        val loadAllData = (mForwardRooms.size + mForwardEIds.size) == 1
        if (loadAllData) {
            if (mForwardRooms.isNotEmpty()) {
                val room = mViewModel.mAllCurrentRoom.find { it?.room?.id == mForwardRooms[0].id }
                // A room missing from mAllCurrentRoom is fetched by id first. A conference target
                // goes back instead of opening.
                if (room != null) {
                    if (room.type == M800RoomType.CONFERENCE) {
                        LiveConnectUIManager.getNavigator().back()
                    } else {
                        switchToChatRoom(room)
                    }
                } else {
                    loadAndSwitchToChatRoom(mForwardRooms[0].id)
                }
            }
            if (mForwardEIds.isNotEmpty()) {
                loadAndSwitchToDirectRoom(mForwardEIds[0])
            }
        } else {
            LiveConnectUIManager.getNavigator().back()
        }
        // Runs on the UI thread because this method may be called from an IO coroutine.
        activity?.runOnUiThread { clearSelectedList() }
    }

    /**
     * Bridges queryRoomForChat into a suspending call with deferize. If no room is found, the page
     * goes back instead of opening a chat.
     */
    private fun loadAndSwitchToChatRoom(roomId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val currentServiceName = getCurrentServiceName(context)
            val room = deferize {
                queryRoomForChat(currentServiceName, roomId)
            }.await()

            if (room != null) {
                switchToChatRoom(room)
            } else {
                LiveConnectUIManager.getNavigator().back()
            }
        }
    }

    /**
     * If queryOrCreateStaffRoom returns null, the page goes back rather than staying on the
     * forward page.
     */
    private fun loadAndSwitchToDirectRoom(eId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val room = queryOrCreateStaffRoom(getCurrentServiceName(context), eId)

            if (room != null) {
                switchToChatRoom(room)
            } else {
                LiveConnectUIManager.getNavigator().back()
            }
        }
    }

    /**
     * Launches its own IO coroutine and stops if the fragment is detached. When
     * prepareDataForRecentConnectionParallel returns null, nothing happens, not even back
     * navigation.
     */
    private fun switchToChatRoom(room: LiveConnectRoom) {
        CoroutineScope(Dispatchers.IO).launch {
            val context = context ?: return@launch
            val data = ConnectionUtils.prepareDataForRecentConnectionParallel(context, room, getCurrentServiceName(context))
            if (data != null) {
                closeAndPresentChatPage(
                    chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                        ChatRoomInfo(data.roomId, data.room),
                        ChatProfileInfo(data.eId, data.userName, data.avatarUrl),
                        ChatInquiryInfo(data.inquiry)
                    )
                )
            }
        }
    }

    /**
     * Returns null at once for a null context. The delivery handlers in other files use it to find
     * a message's room.
     */
    suspend fun getRoom(context: Context?, roomId: String): LiveConnectRoom? {
        return context?.let {
            val currentServiceName = getCurrentServiceName(context)
            deferize {
                queryRoomForChat(currentServiceName, roomId)
            }.await()
        }
    }

    /**
     * The adapters are cleared synchronously and the LiveData values are posted. Callers in this
     * file reach it from onStop or through runOnUiThread.
     */
    private fun clearSelectedList() {
        mListAdapter.clearData()
        mSelectedListAdapter.clearData()
        mViewModel.mSelectRoomList.postValue(listOf())
        mViewModel.mSelectContactList.postValue(listOf())
        mViewModel.mSelectedList.postValue(arrayListOf())
    }

    /**
     * Sends follow-up text only to rooms, never to eId targets, one message per room. The display
     * content carries the mention-converted text, while the message body is the raw
     * mOptionalMessage.
     */
    private fun sendOptionalMessage(currentUserProfile: LiveConnectStaffProfile) {
        if(mOptionalMessage.isNotEmpty()) {
            val beforePlainText = mMentionUtils.retrieveMentionText(context, mOptionalMessage)
            mForwardRooms.forEach { room ->
                val displayContent = genRoomDisplayContent(currentUserProfile, room, beforePlainText)
                displayContent?.let {
                    val message = M800MessageFactory.createTextMessage(
                        room.id,
                        room.activeInquiryId,
                        displayContent,
                        mOptionalMessage
                    )
                    if (message != null) {
                        mMessageManager.sendMessage(message)
                    }
                }
            }
        }
    }

    private fun setupPreviewMessageData() {
        val rv = mBinding.rvPreviewMessage
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        rv.setHasFixedSize(true)

        val previewMessageListAdapter = PreviewMessageListAdapter(mMessageManager).apply {
            setCurrentUserEid(mCurrentUserEid)
            setParticipantDataMap(mParticipantDataMap)
        }

        val previewMessageToAdd = mutableListOf<PreviewMessageData>();
        mForwardContentData.forEach { content ->
            val messageToForward =
                ChatMessageMapper(mChatModuleManager).createChatMessage(content.message)
            messageToForward.isForceShowOriginal = true
            // An entry without fileIds gives one preview. An entry with fileIds gives one preview
            // per file id, so a message with 3 files gives 3 previews.
            if (content.fileIds == null) {
                val previewMessageData =
                    PreviewMessageUtils().getPreviewMessageData(
                        messageToForward,
                        content.invalidFileIds ?: listOf());
                previewMessageToAdd.add(previewMessageData);
            } else {
                content.fileIds?.forEach { fileId ->
                    val previewMessageData =
                        PreviewMessageUtils().getPreviewMessageData(
                            messageToForward,
                            fileId,content.invalidFileIds ?: listOf());
                    previewMessageToAdd.add(previewMessageData);
                }
            }
        }

        // Drops FILE and EMAIL previews that have no files left and an empty first text. Other
        // content types are always kept.
        var previewMessages = previewMessageToAdd.filterNot { msg ->
            if (msg.contentType == M800Message.ContentType.FILE ||
                msg.contentType == M800Message.ContentType.EMAIL)
                msg.fileCount == 0 && TextUtils.isEmpty(msg.text?.first);
            else false
        }.toMutableList()

        if (previewMessages.size > 1) {
            previewMessages.sortBy { it.date }
        }

        // Collapsed, only the earliest preview is shown. For example, 4 previews show the first,
        // with the "more" label formatted with 3.
        if (previewMessages.size > 1) {
            previewMessageListAdapter.setData(listOf(previewMessages[0]))
            mBinding.tvMorePreviewMessage.text = String.format(
                rv.resources.getString(R.string.lc_forward_preview_more_messages),
                previewMessages.size - 1)
            mBinding.tvMorePreviewMessage.visibility = View.VISIBLE
        } else {
            previewMessageListAdapter.setData(previewMessages)
            mBinding.tvMorePreviewMessage.visibility = View.GONE
        }
        rv.adapter = previewMessageListAdapter

        // Each expand adds one divider decoration and each collapse removes one, so the count
        // stays at most one across toggles.
        mBinding.tvMorePreviewMessage.setOnClickListener {
            rv.addItemDecoration(
                PreviewMessageDividerItemDecorator(
                    CustomManager.getColorShape(
                        R.drawable.preview_message_divider,
                        CustomManager.getColorBackgroundLight()
                    ) as Drawable
                )
            )
            previewMessageListAdapter.setData(previewMessages)
            mBinding.tvMorePreviewMessage.visibility = View.GONE
            mBinding.tvLessPreviewMessage.visibility = View.VISIBLE
        }
        mBinding.tvLessPreviewMessage.setOnClickListener {
            if (rv.itemDecorationCount > 0) {
                rv.removeItemDecorationAt(0)
            }
            // Index 0 exists here because the "less" label only appears after expanding, which
            // requires more than one preview.
            previewMessageListAdapter.setData(listOf(previewMessages[0]))
            mBinding.tvLessPreviewMessage.visibility = View.GONE
            mBinding.tvMorePreviewMessage.visibility = View.VISIBLE
        }
    }

    /**
     * New messages count only when they have no forwardInfo and are DELIVERING. Synced messages
     * count whenever they are DELIVERING. Each message gets its own coroutine, which is why the
     * handlers decrement the count under synchronized.
     */
    private val mMessageListener = object : LiveConnectMessageListener {
        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
            if (message.forwardInfo == null && message.outgoingStatus == M800Message.OutgoingStatus.DELIVERING) {
                CoroutineScope(Dispatchers.IO).launch {
                    handleNewMessage(message)
                }
            }
        }

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
            messages.forEach { message ->
                if (message.outgoingStatus == M800Message.OutgoingStatus.DELIVERING) {
                    CoroutineScope(Dispatchers.IO).launch {
                        handleSyncMessage(message)
                    }
                }
            }
        }

        override fun onUpdateMessage(message: M800Message) {}
        override fun onCancelledMessage(message: M800Message) {}
        override fun onDeleteMessage(message: M800Message) {}
    }

    /**
     * The send item is enabled only while some mSelectedList entry has status SELECTED.
     */
    private fun setupToolbar_2() {
        setupToolbar(
            context?.getString(R.string.lc_forward_message_toolbar_title),
            menuId = R.menu.fragment_send_forward_message_menu
        )

        mViewModel
            .mSelectedList
            .observe(viewLifecycleOwner, Observer { list ->
                val selectedCount = list.filter { it.status == SelectedStatus.SELECTED}.size
                val enableSend = selectedCount > 0
                val sendMenu = mBinding.toolbar.menu.findItem(R.id.send)
                sendMenu?.isEnabled = enableSend
            })
    }

    private fun setupNoResultUI() {
        // With zero items, the "no result" view shows when there is search text, and the "no
        // recent room" view shows otherwise. The raw text is checked, so a lone space counts as a
        // keyword.
        mViewModel.mSelectableListSize.observe(
            viewLifecycleOwner, Observer {
                val keywordNotEmpty =  mBinding.etSearch.text.toString().isNotEmpty()
                if (it == 0) {
                    mBinding.tvNoResult.visibility = if (keywordNotEmpty) View.VISIBLE else View.GONE
                    mBinding.rlNoRecentRoom.visibility = if (keywordNotEmpty) View.GONE else View.VISIBLE
                } else {
                    mBinding.tvNoResult.visibility = View.GONE
                    mBinding.rlNoRecentRoom.visibility = View.GONE
                }
            })
    }


}
