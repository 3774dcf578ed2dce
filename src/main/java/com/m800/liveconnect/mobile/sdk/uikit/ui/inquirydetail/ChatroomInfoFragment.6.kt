package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslationSupportRoomType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Profile screen for a chat room. This part configures the space view: read mode, edit mode,
 * description preview and member list entry.
 */
class ChatroomInfoFragment : LiveConnectBaseFragment() {

    companion object {
        private const val KEY_CONVERSATION_JID = "KEY_JID"
    }

    /**
     * Resolved on first access; throws IllegalStateException if the argument is missing or is not
     * a JID, so later reads are never null.
     */
    private val conversationJID: JID? by lazy {
        arguments?.getSerializable(KEY_CONVERSATION_JID)?.let { it as? JID }.also { jid ->
            jid ?: error("Unknown o blank conversationJID")
        }
    }

    lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding

    var mCurrentRoom: LiveConnectRoom? = null
    lateinit var mViewModel: ChatroomInfoViewModel

    private var mOrigin: String? = null

    // Sets up the space views, their text watchers, observers and click handlers.
    private fun setupSpaceRoom() {
        setChatRoomSetting()
        setupTranslationToggle(type = ChatTranslationSupportRoomType.SPACE)
        setSpaceSettingNotification()
        setupSpaceAvatar()
        setupObservable()
        setupSpaceActionBtn()

        // Member actions are shown only for GROUP rooms, not EXTERNAL_GROUP.
        mMainContentBinding.spaceActionGroup.isVisible = (mCurrentRoom?.type == M800RoomType.GROUP)
        mMainContentBinding.contactInformationGroup.isVisible = false
        mMainContentBinding.spaceInformationGroup.isVisible = true
        mMainContentBinding.wordCountSpace.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged also fires when the name observer below calls setText, so
                // editingName follows both typed text and values pushed from the view model.
                // postValue delivers on the main thread, and rapid posts may merge into the last
                // one.
                mViewModel.editingName.postValue(s?.toString())
            }
        })
        mMainContentBinding.wordCountDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mViewModel.editingDescription.postValue(s?.toString())
            }
        })

        mViewModel.name.observe(viewLifecycleOwner) {
            mMainContentBinding.tvName.text = it
            // Filling the edit field here keeps it in step with the displayed name, so entering
            // edit mode starts from the current value.
            mMainContentBinding.wordCountSpace.setText(it)
        }

        mViewModel.isEditing.observe(viewLifecycleOwner) {
            if (it) {
                toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = false
                toolbar?.menu?.findItem(R.id.save)?.isVisible = true
                mMainContentBinding.apply {
                    tvName.isVisible = false
                    tvDescription.isVisible = false
                    wordCountSpace.isVisible = true
                    tvSpaceDescriptionView.isVisible = false
                    wordCountDescription.isVisible = true
                }
            } else {
                toolbar?.menu?.findItem(R.id.contact_edit)?.isVisible = true
                toolbar?.menu?.findItem(R.id.save)?.isVisible = false
                mMainContentBinding.apply {
                    tvName.isVisible = true
                    tvDescription.isVisible = true
                    wordCountSpace.isVisible = false
                    tvSpaceDescriptionView.isVisible = true
                    wordCountDescription.isVisible = false
                }
            }
            // Re-evaluated on every mode switch, in addition to the name-validation observers
            // below.
            checkShowSpaceError()

            // Rebuilt on each toggle so the avatar gets the current editMode. Blank jid and
            // displayName leave the icon URL and ROOM default type to decide the image.
            val spaceAvatar = UserData(
                jid = "",
                displayName = "",
                avatarUrl = mViewModel.iconUrl.value,
                defaultAvatarType = AvatarDefaultType.ROOM,
                roomType = mCurrentRoom?.type
            )
            mMainContentBinding.ivAvatar.setData(
                userData = spaceAvatar,
                chatRoom = mCurrentRoom,
                editMode = it
            )
        }

        mViewModel.isSpaceNameSpecialCharacter.observe(viewLifecycleOwner) {
            checkShowSpaceError()
        }

        mViewModel.isSpaceNameExisted.observe(viewLifecycleOwner) {
            checkShowSpaceError()
        }

        mViewModel.isSpaceNameEmpty.observe(viewLifecycleOwner) {
            // Save stays disabled while the edited name is empty.
            toolbar?.menu?.findItem(R.id.save)?.isEnabled = !it
        }

        // One-time read, not an observer. If currentSpace has no value yet, or the check is not
        // false, the name field stays editable.
        mViewModel.currentSpace.value?.let {
            if (it.operationSet?.canEditDisplayName() == false) {
                mMainContentBinding.wordCountSpace.isEnabled = false
            }
        }

        mViewModel.description.observe(viewLifecycleOwner) {
            mMainContentBinding.apply {
                tvSpaceDescription.text = it.text
                wordCountDescription.setText(it.text)
            }
        }
        // Runs after every layout pass, not once, so the "see more" row follows text changes and
        // expansion. Only the last line is checked because ellipsizing with a line limit truncates
        // there. A lineCount of 0 means no laid-out text, so the row stays hidden.
        mMainContentBinding.tvSpaceDescription.viewTreeObserver.addOnGlobalLayoutListener {
            val lineCount = mMainContentBinding.tvSpaceDescription.lineCount
            if (lineCount > 0) {
                if (mMainContentBinding.tvSpaceDescription.layout.getEllipsisCount(lineCount - 1) > 0) {
                    mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = true
                } else {
                    mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = false
                }
            } else {
                mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = false
            }
        }
        mMainContentBinding.tvSpaceDescriptionView.apply {
            setOnLongClickListener {
                // Copies the full description. Ellipsizing only affects the layout, so text still
                // holds every character.
                getCopyPasteUtils().copyTextMessage(mMainContentBinding.tvSpaceDescription.text.toString())
                Toast.makeText(this@ChatroomInfoFragment.context, R.string.lc_im_shareText_copy, Toast.LENGTH_SHORT).show()
                true
            }

            setOnClickListener {
                mMainContentBinding.llSpaceDescriptionSeeMore.isVisible = false
                // Removes the line cap. The next layout pass then finds no ellipsis, so the
                // listener above keeps "see more" hidden.
                mMainContentBinding.tvSpaceDescription.maxLines = Int.MAX_VALUE
            }
        }

        mMainContentBinding.tvDescription.text =
            getString(
                if (mCurrentRoom?.isPublic == true) {
                    R.string.lc_space_profile_public_space
                } else {
                    R.string.lc_space_profile_private_space
                }
            )
        mViewModel.currentSpace.observe(viewLifecycleOwner) { currentSpace ->
            if (mCurrentRoom?.type == M800RoomType.EXTERNAL_GROUP) {
                // External groups get no public/private row.
                mMainContentBinding.spaceSettingType.root.isVisible = false
            } else {
                if (currentSpace.isPublic) {
                    mMainContentBinding.spaceSettingType.tvSpaceTitle.text =
                        getString(R.string.lc_text_space_setting_public)
                    mMainContentBinding.spaceSettingType.ivIcon.setImageResource(R.drawable.locker_unlock)
                    // The row is made non-clickable and its arrow is hidden in both branches, so
                    // the privacy type is display-only here.
                    mMainContentBinding.spaceSettingType.llSpaceSettingContainer.isClickable = false
                    mMainContentBinding.spaceSettingType.ivArrow.visibility = View.GONE
                } else {
                    mMainContentBinding.spaceSettingType.tvSpaceTitle.text =
                        getString(R.string.lc_text_space_setting_private)
                    mMainContentBinding.spaceSettingType.ivIcon.setImageResource(R.drawable.locker_lock)
                    mMainContentBinding.spaceSettingType.llSpaceSettingContainer.isClickable =
                        false
                    mMainContentBinding.spaceSettingType.ivArrow.visibility = View.GONE
                }
            }
            mMainContentBinding.spaceSettingMember.tvSpaceTitle.text =
                getString(R.string.lc_cell_title_member)
            mMainContentBinding.spaceSettingMember.tvSpaceDescription.text =
                currentSpace.participants.size.toString()
            mMainContentBinding.spaceSettingMember.ivIcon.setImageResource(R.drawable.public_space)
        }
        mMainContentBinding.spaceSettingMember.llSpaceSettingContainer.setOnClickListener {
            // Profile release and event dispatch run on the IO dispatcher. Navigation has to
            // return to Main because the nav controller is bound to UI components.
            CoroutineScope(Dispatchers.IO).launch {
                LiveConnectChatServiceImplInternal.getInstance().releaseAllProfiles()
                LiveConnectChatServiceImplInternal.getInstance()
                    .sendEvent(SpaceLoadEvents.CLICK_FOR_SPACE_MEMBER_LIST)
                launch(Dispatchers.Main) {
                    findNavController().navigate(
                        ProfileViewFragmentDirections.actionProfileViewFragmentToSpaceMemberListFragment(
                            source = mOrigin,
                            conversationJID = conversationJID,
                        )
                    )
                }
            }
        }
    }

}
