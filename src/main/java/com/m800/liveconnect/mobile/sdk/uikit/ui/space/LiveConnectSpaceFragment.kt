/*
 * Creates a new group space from a form and opens its chat once the room exists. The subject and
 * description fields copy their text into fields as the user types, the public and private rows
 * flip mIsPublic, and the avatar row stores a cropped image URI in mRoomIcon. Members come from
 * mSpacePageArgs and can be edited on a member list page that writes a new list back. The create
 * menu item checks the subject, uploads a local icon first if there is one, then calls
 * createGroup. createGroup creates the room on the IO dispatcher and returns to the main
 * dispatcher to show an error or call directToSpace.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import java.util.Locale
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Date
import java.util.UUID

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSpaceBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberListListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarCropHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.Failure
import com.m800.liveconnect.mobile.sdk.uikit.utils.Success
import com.m800.liveconnect.mobile.sdk.uikit.utils.createGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.file.M800FileType
import com.m800.sdk.core.internal.file.M800InternalFileManager
import com.m800.sdk.core.internal.file.M800StorageType
import com.m800.sdk.core.internal.file.M800UploadFile
import com.m800.sdk.core.internal.file.ProgressListener
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveConnectSpaceFragment : LiveConnectBaseFragment() {
    internal lateinit var mBinding: LcFragmentSpaceBinding
    /**
     * Holds the raw field text until create is pressed, when it is trimmed and lowercased in
     * place; that stored value becomes the room subject and the chat page's userName.
     */
    internal var mSubject: String = ""
    internal var mDescription: String = ""
    /**
     * Starts as true; only the two row click listeners change it, and onResume copies it back onto
     * the checkboxes.
     */
    internal var mIsPublic: Boolean = true
    /**
     * Null means the room gets no icon; after cropping it is a local URI, and after a good upload
     * it is the http URL from getFileUrl.
     */
    internal var mRoomIcon: Uri? = null
    /**
     * Assigned in onViewCreated before any setup runs; onSelectedMembers replaces its
     * selectedDataList.
     */
    internal lateinit var mSpacePageArgs: LiveConnectSpacePageArgs
    private lateinit var avatarCropHelper: AvatarCropHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentSpaceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the args are not a LiveConnectSpacePageArgs, the page pops itself and returns before
        // mSpacePageArgs is assigned or any listener is set.
        val spacePageArgs = pageArgs as? LiveConnectSpacePageArgs
        if (spacePageArgs == null) {
            logger.e("LC#LiveConnectSpaceFragment", "No PageArgs!!")
            this.fragmentManager?.popBackStack()
            return
        }

        mSpacePageArgs = spacePageArgs

        // The args must be stored first, because setupToolbar_2 and initMemberSelection both read
        // selectedDataList.
        setupAvatar()
        setupToolbar_2()
        initSpaceSubjectWordCount()
        initSpaceDescriptionWordCount()
        initSpaceSetting()
        initMemberSelection()
    }

    override fun getPage(): Page {
        return Page.SPACE
    }

    override fun onResume() {
        // Runs on every resume, for example after coming back from the member list page, so both
        // checkboxes match mIsPublic again.
        setupSpaceIsPublic()
        super.onResume()
    }

    private fun updateToolBarMenu() {
        // With fewer than two selected members (say one) the create item is disabled; this runs
        // only from setupToolbar_2, so member changes made later do not re-evaluate it.
        if (mSpacePageArgs.selectedDataList.size < 2) {
            toolbar?.menu?.findItem(R.id.create)?.let {
                it.isEnabled = false
            }
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.create -> {
                // For example "  My Space " becomes "my space"; the result is stored back so later
                // checks, createGroup and directToSpace all use it.
                mSubject = mSubject.trim().lowercase(Locale.getDefault())
                if (mSubject == "") {
                    // Any earlier error is cleared before the new message is set, so only one
                    // message shows at a time.
                    hideValidationError()
                    mBinding.etSpace.errorMessage =
                        getString(R.string.lc_new_space_name_empty)
                } else if (!StringUtils.checkSpaceSubjectIsLetterOrDigit(mSubject)) {
                    hideValidationError()
                    mBinding.etSpace.errorMessage =
                        getString(R.string.lc_creat_groupchat_error_invalid_name)
                } else {
                    // An icon whose scheme starts with "http" (http or https) is passed to
                    // createGroup as is; any other non-null URI, such as the cropped file, is
                    // uploaded first, and the upload callback calls createGroup; with no icon the
                    // room is created without one.
                    if (mRoomIcon != null && mRoomIcon!!.scheme?.startsWith("http") == true) {
                        createGroup(mRoomIcon.toString())
                    } else if (mRoomIcon != null) {
                        uploadAvatar(mRoomIcon!!)
                    } else {
                        createGroup()
                    }
                }
            }
        }
        // Returns true for every menu item, not only R.id.create.
        return true
    }

    private fun setupToolbar_2() {
        setupToolbar(
            title = getString(R.string.lc_common_text_new_space),
            menuId = R.menu.fragment_create_space_menu
        )
        updateToolBarMenu()
    }

    private fun setupSpaceIsPublic() {
        if (mIsPublic) {
            mBinding.spacePublic?.checkbox?.isChecked = true
            mBinding.spacePrivate?.checkbox?.isChecked = false
        } else {
            mBinding.spacePublic?.checkbox?.isChecked = false
            mBinding.spacePrivate?.checkbox?.isChecked = true
        }
    }

    private fun setupAvatar() {
        avatarCropHelper = AvatarCropHelper(WeakReference(this))
        mBinding.avatarLayout.setOnClickListener {
            showAvatarLoading(true)
            // The spinner shown before cropping is hidden after either result; on Success the
            // value is cast to Uri and used both as the preview and as the icon for create.
            avatarCropHelper.getCroppedAvatar { resultUri ->
                when (resultUri) {
                    is Success -> {
                        (resultUri.value as Uri).let { cropUri ->
                            mRoomIcon = cropUri
                            mBinding.avatarUrl = cropUri.toString()
                        }
                    }
                    is Failure -> {
                        logger.e("LC#LiveConnectSpaceFragment", "update, updateProperty error: ${resultUri.errorMessage}")
                    }
                }
                showAvatarLoading(false)
            }
        }
    }

    internal fun showAvatarLoading(isShow: Boolean) {
        mBinding.liveConnectLoginProgress.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun uploadAvatar(uri: Uri) {
        // java.io.File(URI) needs an absolute file-scheme URI and throws IllegalArgumentException
        // otherwise, so this path expects the cropped image to be a local file URI.
        val file = File(URI(uri.toString()))
        (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.fileManager?.let { fileManager ->
            val uniqueId = UUID.randomUUID().toString()
            // The random UUID gives each upload a distinct name ("room-icon-" plus the UUID); the
            // declared size is the file's current length in bytes.
            val m800UploadFile = M800UploadFile(
                "room-icon-$uniqueId",
                "image/jpeg",
                file.length(),
                M800StorageType.SYSTEM_STORAGE,
                M800FileCategory.IMAGE,
                M800FileType.IMAGE,
                null,
                "space"
            )
            (fileManager as M800InternalFileManager).retrieveServiceFileUploadInfo(listOf(m800UploadFile), { m800FileUploadInfo, throwable ->
                if (m800FileUploadInfo != null) {
                    // Only the first entry is used, since exactly one file was requested; when the
                    // info is null the spinner is hidden and no room is created.
                    m800FileUploadInfo.fileInfoList[0].let { m800FileInfo ->
                        fileManager.uploadFile(
                            m800FileInfo.fileId,
                            file,
                            m800FileUploadInfo.method,
                            m800FileInfo.uploadUrl,
                            m800FileInfo.headers,
                            object : ProgressListener {
                                // The progress callbacks do nothing; the result of the upload is
                                // handled only by the completion lambda below.
                                override fun onFileDeleted() {
                                }

                                override fun onTransferFailed() {
                                }

                                override fun onTransferStarted() {
                                }

                                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                                }

                                override fun onTransferFinished(fileSize: Long) {
                                }
                            },
                            { err ->
                                if (err == null) {
                                    // On success the new URL becomes both the preview and
                                    // mRoomIcon, and createGroup gets it, so directToSpace later
                                    // passes the same URL to the chat page; when err is not null
                                    // nothing further happens.
                                    getFileUrl(m800FileInfo).let { resultUrl ->
                                        mBinding.avatarUrl = getFileUrl(m800FileInfo)
                                        mRoomIcon = Uri.parse(resultUrl)
                                        createGroup(mRoomIcon.toString())
                                    }
                                }
                            })
                    }
                } else {
                    showAvatarLoading(false)
                }
            })
        } ?: run {
            logger.e("LC#LiveConnectSpaceFragment", "uploadAvatar, can't get file manager")
        }
    }

    internal fun getFileUrl(m800FileInfo: M800FileInfo): String {
        // The current time in milliseconds is added as a query, so the same origin URL U at time
        // 1234 gives "U?t=1234", and each call gives a different string.
        val now = Date()
        return "${m800FileInfo.fileUrls[M800FileResourceType.ORIGIN]}?t=${now.time}"
    }

    private fun initSpaceSubjectWordCount() {
        mBinding.etSpace.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Copies the text unchanged on every edit; trimming, lowercasing and checking
                    // happen only when create is pressed.
                    mSubject = s.toString()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun initSpaceDescriptionWordCount() {
        mBinding.etDescription.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The description is never checked and goes to createGroupRoom exactly as
                    // typed.
                    mDescription = s.toString()
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun initSpaceSetting() {
        mBinding.spacePublic?.root?.setOnClickListener {
            // Clicking the row that is already selected does nothing; otherwise both checkboxes
            // toggle, which keeps exactly one checked as long as they began opposite, as
            // setupSpaceIsPublic sets them.
            if (!mIsPublic) {
                mBinding.spacePublic?.checkbox?.toggle()
                mBinding.spacePrivate?.checkbox?.toggle()
                mIsPublic = true
            }
        }
        mBinding.spacePrivate?.root?.setOnClickListener {
            if (mIsPublic) {
                mBinding.spacePrivate?.checkbox?.toggle()
                mBinding.spacePublic?.checkbox?.toggle()
                mIsPublic = false
            }
        }
    }

    internal fun hideValidationError() {
        mBinding.etSpace.errorMessage = null
    }

    private fun initMemberSelection() {
        // Both counters show the size of selectedDataList when the view is created;
        // onSelectedMembers refreshes them after the member list page returns.
        mBinding.tvSpaceMembers?.text = String.format(getString(R.string.lc_new_space_selected_members), mSpacePageArgs.selectedDataList.size.toString())
        mBinding.spaceMember?.tvDescription?.text = mSpacePageArgs.selectedDataList.size.toString()

        mBinding.spaceMember?.llSpaceMemberContainer?.setOnClickListener {
            // Each SelectData is mapped to a MemberData and the list is sorted by title; a null
            // title makes the !! throw, and the member whose id matches the signed-in user's eId
            // is compared to set the flag used by the isOwner lookup below.
            CoroutineScope(Dispatchers.IO).launch {
                val currentEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                val membersList = mSpacePageArgs.selectedDataList.map {
                    MemberData(
                        it.id,
                        it.lastName.orEmpty(),
                        it.title!!,
                        it.iconUrl,
                        it.id == currentEid,
                        it.availableColor,
                        it.avatarCrmType
                    )
                }.sortedBy { it.title }

                val memberListPageArgs = LiveConnectMemberListPageArgs(
                    room = null,
                    dataList = membersList,
                    feature = LiveConnectMemberListFragment.Feature.ADD_MEMBER,
                    isShowDelete = true,
                    isShowToolbar = true,
                    isShowHeader = true,
                    currentUser = membersList.firstOrNull { it.isOwner },
                    opponentEid = mSpacePageArgs.opponentEid,
                    contactId = null,
                    listener = object : MemberListListener {
                        override fun onSelectedMembers(selectedMembers: List<MemberData>) {
                            // The returned members are stored as PRESELECTED_INCLUDE entries with
                            // an empty subTitle, and both counters are updated, so a later
                            // createGroup uses this new participant list.
                            mSpacePageArgs.selectedDataList = selectedMembers.map {
                                SelectData(
                                    id = it.eid,
                                    subTitle = "",
                                    lastName = it.lastName,
                                    title = it.title,
                                    iconUrl = it.iconUrl,
                                    status = SelectedStatus.PRESELECTED_INCLUDE,
                                    avatarCrmType = it.crmType
                                )}
                            mBinding.tvSpaceMembers?.text = String.format(getString(R.string.lc_new_space_selected_members), mSpacePageArgs.selectedDataList.size)
                            mBinding.spaceMember?.tvDescription?.text = mSpacePageArgs.selectedDataList.size.toString()
                        }
                    }
                )
                LiveConnectUIManager.navigator.presentPage(
                    page = Page.MEMBER_LIST,
                    args = memberListPageArgs
                )
            }
        }
    }

    internal fun directToSpace(group: LiveConnectRoom) {
        // This is null when there is no icon; otherwise it is the http URL, either the one picked
        // or the one made after upload.
        val fileUrl = mRoomIcon?.toString()
        val chatRoomPageArgs = LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(group.id, group),
            profileInfo = ChatProfileInfo(userName = mSubject, avatarUrl = fileUrl),
            operationInfo = ChatOperationInfo(fromPage = Page.SPACE),
        )
        // Two pages are taken off the navigator stack before the chat is shown, so the chat page
        // takes their place.
        LiveConnectUIManager.navigator.back()
        LiveConnectUIManager.navigator.back()
        LiveConnectUIManager.navigator.presentPage(
            page = Page.CHAT,
            args = chatRoomPageArgs
        )
    }

    internal fun createGroup(roomIcon: String? = null) {
        context?.let {
            // The service name is read on the IO dispatcher; an empty name ends the coroutine with
            // no room created and no message shown.
            CoroutineScope(Dispatchers.IO).launch {
                val from = getCurrentServiceName(it)
                if (from.isEmpty()) {
                    return@launch
                }
                val group = createGroupRoom(
                    serviceName = from,
                    subject = mSubject,
                    participants = mSpacePageArgs.selectedDataList.map { data -> data.id },
                    isPublic = mIsPublic,
                    description = mDescription,
                    icon = roomIcon
                )
                // Any null result from createGroupRoom is shown as the "name already exists" error
                // on the subject field, on the main dispatcher.
                if (group == null) {
                    withContext(Dispatchers.Main) {
                        hideValidationError()
                        mBinding.etSpace.errorMessage =
                            getString(R.string.lc_new_space_name_existed)
                    }
                } else {
                    withContext(Dispatchers.Main) { directToSpace(group) }
                }
            }
        } ?: run {
            // With no context attached, only a warning is logged and no room is created.
            logger.w("LC#LiveConnectSpaceFragment", "createGroup, context is null")
        }
    }
}
