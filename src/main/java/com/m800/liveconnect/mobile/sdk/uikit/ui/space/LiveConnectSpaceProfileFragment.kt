/*
 * Shows a space's profile screen, built from a card binding (avatar, name, description, edit
 * controls) and a main binding (settings rows plus join, transfer, delete and leave actions), both
 * bound to one fragment-scoped view model. onCreate seeds that view model from the page arguments
 * and restores edit state, onCreateView inflates the two bindings, and onViewCreated wires click
 * listeners and LiveData observers in a fixed order. Button handlers call view model operations;
 * their results come back as LiveData flags and prepared member lists, which the observers turn
 * into navigation, error toasts or dialogs. Edit state (flag, name, description) is written to the
 * saved bundle and read back in onCreate, and onResume reloads room data only while not editing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDeleteSpaceConfirmBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceProfileCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceProfileMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarCropHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.file.LiveConnectFileInfo
import com.m800.sdk.core.file.LiveConnectFileResourceType
import com.m800.sdk.core.room.LiveConnectRoomNotificationPreference
import com.m800.sdk.core.room.LiveConnectRoomType
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectSpaceProfileFragment : LiveConnectCardFragment() {

    override val page = Page.SPACE_PROFILE

    /**
     * Obtained through ViewModelProvider(this), so it is scoped to this fragment, outlives
     * configuration changes, and is the single source both bindings and all observers read from.
     */
    internal lateinit var mCardViewModel: LiveConnectSpaceProfileCardViewModel
    /**
     * Created in onCreateView; any use before that throws UninitializedPropertyAccessException, so
     * listeners and observers are only wired from onViewCreated on.
     */
    private lateinit var mCardContentBinding: LcSpaceProfileCardContentBinding
    private lateinit var mMainContentBinding: LcSpaceProfileMainContentBinding
    /**
     * Dismissed in onDestroyView if it is still showing, so an open dialog does not outlive the
     * fragment's view.
     */
    internal var mDeleteCurrentSpaceDialog: AlertDialog? = null

    /**
     * Assigned in setupAvatar and used when the avatar is tapped to start picking an image.
     */
    internal lateinit var avatarCropHelper: AvatarCropHelper
    /**
     * Kept so that repeated preference failures reuse the check in
     * showChangeNotificationPreferenceFailDialog and do not stack several dialogs.
     */
    internal var changeNotificationPreferenceFailDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCardViewModel = ViewModelProvider(
            this
        ).get(LiveConnectSpaceProfileCardViewModel::class.java)

        // The safe cast yields null both when no arguments were given and when they are of another
        // type; both cases go to the else branch.
        val args = pageArgs as? LiveConnectSpaceProfilePageArgs

        if (args != null) {
            mCardViewModel.currentSpace.setValue(args.room)
            mCardViewModel.currentUser.setValue(args.currentUser)
            // The Pair's second value true tells the preference observer to apply the first value
            // to the switch and description; a false second value only refreshes the static row
            // labels.
            mCardViewModel.currentRoomNotificationPreference.value =
                args.room.notificationPreference to true
            // The profile is fetched off the main thread, so postValue is needed; a null profile
            // leaves the existing value untouched.
            CoroutineScope(Dispatchers.IO).launch {
                args.currentUser.getProfile(false)?.let {
                    mCardViewModel.profile.postValue(it)
                }
            }
            // Runs in onCreate so isEditing already holds its restored value when onResume checks
            // it.
            restoreInstanceState(savedInstanceState)
        } else {
            logger.e("LC#" + LiveConnectSpaceProfileFragment::class.java.simpleName, "No PageArgs!!")
            // Without arguments there is no room to show, so the fragment removes itself and
            // returns before restoring state.
            fragmentManager?.popBackStack()
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both bindings are inflated without a parent; their roots are handed to initialize in
        // onViewCreated.
        mCardContentBinding = LcSpaceProfileCardContentBinding.inflate(inflater)
        mMainContentBinding = LcSpaceProfileMainContentBinding.inflate(inflater)

        mCardContentBinding.viewModel = mCardViewModel
        mMainContentBinding.viewModel = mCardViewModel

        // Setting a lifecycle owner lets the layouts' binding expressions observe the view model's
        // LiveData; without it bound views would not refresh when values change.
        mCardContentBinding.lifecycleOwner = this
        mMainContentBinding.lifecycleOwner = this

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getString(R.string.lc_nav_title_space_information))

        // Must run before the setup calls below, which reach into views of both bindings.
        initialize(mCardContentBinding.root, mMainContentBinding.root)

        // Both prepared lists are reset before the observers in setupObservable attach; LiveData
        // delivers its last value to a new observer, so a list left from an earlier visit would
        // otherwise reopen the member list page at once.
        context?.let {
            mCardViewModel.serviceId.value = getCurrentServiceId(it)
            mCardViewModel.preparedTransferList.value = null
            mCardViewModel.preparedMemberList.value = null
        }

        setupAvatar()
        initProfileCardView()
        initProfileMainView()

        // Registered last, after the prepared lists were cleared above.
        setupObservable()
    }

    private fun setupNotificationPreference() {
        // The switch and description are only updated when the pair's flag is true; the mute and
        // notification row labels and icons are rewritten on every emission.
        mCardViewModel.currentRoomNotificationPreference.observe(viewLifecycleOwner) {
            if (it.second) {
                updateNotiPreferenceStatusUI(it.first)
            }
            mMainContentBinding.spaceSettingMute.tvSpaceTitle.text =
                getString(R.string.lc_setting_mute_chatroom)
            mMainContentBinding.spaceSettingMute.ivIcon.setImageResource(R.drawable.mute)
            mMainContentBinding.spaceSettingMute.ivArrow.visibility = View.GONE
            mMainContentBinding.spaceSettingMute.llSpaceSettingContainer.isClickable = false
            mMainContentBinding.spaceSettingNotification.tvSpaceTitle.text =
                getString(R.string.lc_notificationSettings_text_title)
            mMainContentBinding.spaceSettingNotification.ivIcon.setImageResource(
                R.drawable.notification
            )
        }

        // Every room emission refreshes the type row (public shows the unlocked icon, private the
        // locked one), the member count, the icon URL and the share media row. For a room with 3
        // participants the member row reads "3".
        mCardViewModel.currentSpace.observe(viewLifecycleOwner) { room ->
            if (room.isPublic) {
                mMainContentBinding.spaceSettingType.tvSpaceTitle.text =
                    getString(R.string.lc_text_space_setting_public)
                mMainContentBinding.spaceSettingType.ivIcon
                    .setImageResource(R.drawable.locker_unlock)
            } else {
                mMainContentBinding.spaceSettingType.tvSpaceTitle.text =
                    getString(R.string.lc_text_space_setting_private)
                mMainContentBinding.spaceSettingType.ivIcon
                    .setImageResource(R.drawable.locker_lock)
            }
            mMainContentBinding.spaceSettingType.llSpaceSettingContainer.isClickable = false
            mMainContentBinding.spaceSettingType.ivArrow.visibility = View.GONE

            mMainContentBinding.spaceSettingMember.tvSpaceTitle.text =
                getString(R.string.lc_cell_title_member)
            mMainContentBinding.spaceSettingMember.tvSpaceDescription.text =
                room.participants.size.toString()
            mMainContentBinding.spaceSettingMember.ivIcon.setImageResource(R.drawable.public_space)

            // An absent icon becomes an empty string; the iconUrl observer in setupAvatar passes
            // whatever arrives here to the avatar view.
            mCardViewModel.iconUrl.postValue(room.icon?.toString() ?: "")

            mMainContentBinding.spaceSettingShareMedia.tvSpaceTitle.text =
                getString(R.string.mc_share_media_title)
            mMainContentBinding.spaceSettingShareMedia.ivIcon.setImageResource(R.drawable.photo)
        }
    }

    private fun initProfileCardView() {
        with(mCardContentBinding) {
            ivSpaceCardEdit.setOnClickListener {
                spaceInfoEditMode()
            }
            // Save hides the keyboard and asks the view model to store the edited subject; leaving
            // edit mode is left to the view model.
            tvSave.setOnClickListener {
                activity?.let {
                    ViewHelper.hideKeyboard(it)
                }
                mCardViewModel.saveBasicSubject()
            }
            // Cancel leaves edit mode and reloads room data, so the displayed values come from the
            // room again rather than from the abandoned edits.
            tvCancel.setOnClickListener {
                activity?.let {
                    ViewHelper.hideKeyboard(it)
                }
                spaceInfoViewMode()
                mCardViewModel.updateRoomData()
            }

            // Each change to the name field is posted to editingName, which is what saving and
            // onSaveInstanceState read; postValue delivers asynchronously, so the LiveData follows
            // the text shortly after.
            wordCountSpace.findViewById<EditText>(R.id.et_title).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        mCardViewModel.editingName.postValue(s?.toString())
                    }
                }
            )

            // Same mirroring for the description field into editingDescription.
            wordCountDescription.findViewById<EditText>(R.id.et_title).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        mCardViewModel.editingDescription.postValue(s?.toString())
                    }
                }
            )
            // Lets a long description scroll inside its text view instead of being cut off.
            information.tvDescription.movementMethod = ScrollingMovementMethod()
        }
    }

    private fun initProfileMainView() {
        // Each step only attaches listeners; none of them depends on the others having run.
        setSpaceSubjectDescription()
        initSpaceJoin()
        initSpaceTransferOwnership()
        initSpaceDelete()
        initSpaceLeave()
    }

    private fun initSpaceLeave() {
        mMainContentBinding.spaceLeave.tvSpaceLeave.setOnClickListener {
            mCardViewModel.currentSpace.value?.let {
                // With exactly one participant the user is the last member, so this path asks for
                // confirmation and then deletes the space; with two or more it is an ordinary
                // leave.
                if (it.participants.size == 1) {
                    lastMemberLeaveSpaceDialog()
                } else {
                    leaveSpaceDialog()
                }
            }
        }
    }

    private fun lastMemberLeaveSpaceDialog() {
        context?.let {
            val dialogTitle = getString(R.string.lc_space_leave_the_space)
            val dialogContent = getString(R.string.lc_last_member_space_leave_text)

            // Confirming calls deleteCurrentSpace, whose result arrives through the delete
            // observer and returns to the workspace on success.
            LiveConnectAlertDialogBuilder(
                it,
                R.style.LiveConnectAlertDialogDeleteTheme
            )
                .setTitle(dialogTitle)
                .setMessage(dialogContent)
                .setNegativeButton(getString(R.string.lc_common_text_cancel), null)
                .setPositiveButton(getString(R.string.lc_common_text_leave)) { _, _ ->
                    mDeleteCurrentSpaceDialog = null
                    mCardViewModel.deleteCurrentSpace()
                }
                .show()
        }
    }

    private fun leaveSpaceDialog() {
        context?.let {
            val dialogTitle = getString(R.string.lc_space_leave_the_space)
            val dialogContent = getString(R.string.lc_space_leave_text)

            // Confirming calls leaveCurrentSpace; the leave observer handles the outcome.
            LiveConnectAlertDialogBuilder(
                it,
                R.style.LiveConnectAlertDialogDeleteTheme
            )
                .setTitle(dialogTitle)
                .setMessage(dialogContent)
                .setNegativeButton(getString(R.string.lc_common_text_cancel), null)
                .setPositiveButton(getString(R.string.lc_common_text_leave)) { _, _ ->
                    mCardViewModel.leaveCurrentSpace()
                }
                .show()
        }
    }

    private fun initSpaceDelete() {
        mMainContentBinding.spaceDelete.tvSpaceDelete.setOnClickListener {
            deleteSpaceDialog()
        }
    }

    private fun initSpaceTransferOwnership() {
        mMainContentBinding.spaceTransferOwnership.tvTransferOwnership.setOnClickListener {
            // The list is requested here; when it is ready the preparedTransferList observer in
            // setupObservable opens the member list page.
            mCardViewModel.getTransferList()
        }
    }

    private fun initSpaceJoin() {
        mMainContentBinding.spaceJoin.tvJoinSpace.setOnClickListener {
            // The outcome is reported through joinCurrentSpaceSuccessful, observed in
            // initJoinSpaceObserver.
            mCardViewModel.joinCurrentSpace()
        }
    }

    private fun setupObservable() {
        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again with the next view.
        setupNotificationPreference()
        initJoinSpaceObserver()
        initTransferSpaceObserver()
        initLeaveSpaceObserver()
        initDeleteSpaceObserver()
        // Opens the member list for inviting once the view model has prepared members; nothing
        // happens while the list or the current user is null. The MemberData is filled from the
        // current user's eId, display name and icon plus the owner flag, using empty strings when
        // those are null.
        mCardViewModel.preparedMemberList.observe(viewLifecycleOwner) { members ->
            val currentUser = mCardViewModel.currentUser.value
            if (members != null && currentUser != null) {
                val space = mCardViewModel.currentSpace.value
                val isOwner = mCardViewModel.isOwner.value ?: false
                val ownerData = MemberData(
                    currentUser.eId,
                    "",
                    mCardViewModel.userDisplayName.value ?: "",
                    mCardViewModel.userIcon.value ?: "",
                    isOwner
                )

                val args = LiveConnectMemberListPageArgs(
                    space,
                    members,
                    LiveConnectMemberListFragment.Feature.INVITE_PEOPLE,
                    isOwner,
                    true,
                    true,
                    ownerData,
                    null,
                    null,
                    null
                )

                // Navigation is launched on the main dispatcher rather than run directly inside
                // the observer.
                CoroutineScope(Dispatchers.Main).launch {
                    LiveConnectUIManager.navigator.addPage(Page.MEMBER_LIST, args)
                }
            }
        }

        // Opens the member list in transfer ownership mode; a null list, such as the reset done in
        // onViewCreated, is ignored.
        mCardViewModel.preparedTransferList.observe(viewLifecycleOwner) { members ->
            if (members != null) {
                val args = LiveConnectMemberListPageArgs(
                    mCardViewModel.currentSpace.value,
                    members,
                    LiveConnectMemberListFragment.Feature.TRANSFER_OWNERSHIP,
                    mCardViewModel.isOwner.value ?: false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null
                )
                LiveConnectUIManager.navigator.addPage(Page.MEMBER_LIST, args)
            }
        }
    }

    private fun initJoinSpaceObserver() {
        // The context is captured once when the observer is registered; requireContext throws if
        // the fragment is not attached, which holds once its view exists.
        val context = requireContext()
        mCardViewModel.joinCurrentSpaceSuccessful.observe(viewLifecycleOwner) { successful ->
            if (successful) {
                // A successful join goes back one page.
                CoroutineScope(Dispatchers.Main).launch {
                    LiveConnectUIManager.navigator.back()
                }
            } else {
                showError(context)
            }
        }
    }

    private fun initTransferSpaceObserver() {
        val context = requireContext()
        // A successful transfer also goes back one page; a failure shows the shared error toast.
        mCardViewModel.transferOwnershipSuccessful.observe(viewLifecycleOwner) { successful ->
            if (successful) {
                CoroutineScope(Dispatchers.Main).launch {
                    LiveConnectUIManager.navigator.back()
                }
            } else {
                showError(context)
            }
        }
    }

    private fun initLeaveSpaceObserver() {
        val context = requireContext()
        mCardViewModel.leaveCurrentSpaceSuccessful.observe(viewLifecycleOwner) { successful ->
            if (successful) {
                // Leaving pops two pages through returnWorkSpace, since this space is no longer
                // available to the user.
                returnWorkSpace()
            } else {
                showError(context)
            }
        }
    }

    private fun initDeleteSpaceObserver() {
        val context = requireContext()
        // Deleting, by either the delete dialog or the last member leave, ends in the same two
        // page pop on success.
        mCardViewModel.deleteCurrentSpaceSuccessful.observe(viewLifecycleOwner) { successful ->
            if (successful) {
                returnWorkSpace()
            } else {
                showError(context)
            }
        }
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        // A fresh start always begins in view mode; after recreation the draft name and
        // description are only read back when edit mode was active.
        if (savedInstanceState == null) {
            mCardViewModel.isEditing.value = false
        } else {
            mCardViewModel.isEditing.value = savedInstanceState.getBoolean(IS_EDITING_KEY, false)
            if (mCardViewModel.isEditing.value == true) {
                mCardViewModel.editingName.value = savedInstanceState.getString(NAME_KEY)
                mCardViewModel.editingDescription.value =
                    savedInstanceState.getString(DESCRIPTION_KEY)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null drafts are stored as empty strings, so a restore in edit mode yields "" rather than
        // null.
        val isEditing = mCardViewModel.isEditing.value ?: false
        outState.putBoolean(IS_EDITING_KEY, isEditing)
        if (isEditing) {
            outState.putString(NAME_KEY, mCardViewModel.editingName.value ?: "")
            outState.putString(
                DESCRIPTION_KEY,
                mCardViewModel.editingDescription.value ?: ""
            )
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // A resume while editing skips the reload, so the edit state is not refreshed from the
        // room mid-edit.
        if (mCardViewModel.isEditing.value == false) {
            mCardViewModel.updateRoomData()
        }
    }

    override fun onDestroyView() {
        // A dialog still showing when its view goes away would leak its window, so it is closed
        // first.
        mDeleteCurrentSpaceDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        super.onDestroyView()
    }

    private fun spaceInfoViewMode() {
        mCardViewModel.isEditing.value = false
    }

    /**
     * Enters edit mode: the name field is greyed out and its counter hidden when the room's
     * operation set forbids editing the name, and stays editable when there is no operation set.
     * Both fields are then filled from the current name and description, the name exists flag is
     * cleared, and isEditing is set last.
     */
    internal fun spaceInfoEditMode() {
        // disable the editing of name and count if does not have the permission
        mCardViewModel.currentSpace.value?.let {
            it.operationSet?.let { set ->
                if (!set.canEditDisplayName()) {
                    mCardContentBinding.wordCountSpace.findViewById<EditText>(R.id.et_title)
                        .isEnabled = false
                    context?.let { context ->
                        mCardContentBinding.wordCountSpace.findViewById<EditText>(R.id.et_title)
                            .alpha = ResourcesCompat.getFloat(
                            context.resources,
                            R.dimen.grey_out_alpha_value
                        )
                    }
                    mCardContentBinding.wordCountSpace.findViewById<TextView>(R.id.tv_count)
                        .visibility = View.GONE
                }
            }
        }
        mCardContentBinding.wordCountSpace.setTitle(mCardViewModel.name.value ?: "")
        mCardContentBinding.wordCountDescription.setTitle(
            mCardViewModel.description.value?.text ?: ""
        )
        mCardViewModel.isSpaceNameExisted.value = false
        mCardViewModel.isEditing.value = true
    }

    private fun setSpaceSubjectDescription() {
        // The cursor callback ignores its arguments and only triggers a room data reload.
        mCardViewModel.currentSpace.value?.getCursor { _, _ ->
            mCardViewModel.updateRoomData()
        }

        mMainContentBinding.spaceSettingMute.switchSpaceMute.setOnClickListener {
            // By the time the click listener runs, isChecked already holds the new state: checked
            // maps to MUTE and unchecked to ALL. A failed update shows a single failure dialog.
            val preference = if (mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked) {
                LiveConnectRoomNotificationPreference.MUTE
            } else {
                LiveConnectRoomNotificationPreference.ALL
            }
            mCardViewModel.updateNotificationPreference(preference) { successful ->
                if (!successful) {
                    showChangeNotificationPreferenceFailDialog()
                }
            }
        }
        mMainContentBinding.spaceSettingNotification.llSpaceSettingContainer.setOnClickListener {
            // Opens notification settings only when space, user and preference are all set,
            // passing the current preference value from the pair.
            val space = mCardViewModel.currentSpace.value
            val currentUser = mCardViewModel.currentUser.value
            val prefs = mCardViewModel.currentRoomNotificationPreference.value
            if (space != null && currentUser != null && prefs != null) {
                val args = LiveConnectNotiPrefSettingPageArgs(space, currentUser, prefs.first)
                LiveConnectUIManager.navigator.addPage(Page.NOTI_PREF_SETTING, args)
            }
        }
        mMainContentBinding.spaceSettingMember.llSpaceSettingContainer.setOnClickListener {
            // The member list is requested here and opened by the preparedMemberList observer once
            // ready.
            mCardViewModel.getMemberList()
        }
        mMainContentBinding.spaceSettingShareMedia.llSpaceSettingContainer.setOnClickListener {
            mCardViewModel.currentSpace.value?.let { room ->
                LiveConnectUIManager.navigator.addPage(
                    Page.SHARE_MEDIA,
                    LiveConnectShareMediaPageArgs(room)
                )
            }
        }
    }

    private fun deleteSpaceDialog() {
        context?.let { context ->
            val space = mCardViewModel.currentSpace.value ?: return
            // Mirrors the checkbox; the delete button does nothing unless it is true.
            var checked = false
            val dialogTitle = getString(R.string.lc_space_delete_the_space)
            // The space subject is inserted into the delete text format; the same text is shown in
            // the custom view below.
            val dialogContent = String.format(
                getString(R.string.lc_space_delete_text),
                space.subject
            )

            val binding = LcDeleteSpaceConfirmBinding.inflate(LayoutInflater.from(context))
            // The dialog is shown first so the button handlers below can dismiss it.
            val dialog = LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme
            )
                .setTitle(dialogTitle)
                .setMessage(dialogContent)
                .setView(binding.root)
                .show()

            with(binding) {
                tvSpaceDeleteConfirm.text = String.format(
                    getString(R.string.lc_space_delete_text),
                    space.subject
                )
                // The delete button's enabled state follows the checkbox, so deletion needs an
                // explicit tick.
                cbTick.setOnCheckedChangeListener { _, isChecked ->
                    checked = isChecked
                    btnSpaceDelete.isEnabled = isChecked
                }
                btnSpaceDelete.setOnClickListener {
                    if (checked) {
                        dialog.dismiss()
                        mCardViewModel.deleteCurrentSpace()
                    }
                }
                btnSpaceCancel.setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun setupAvatar() {
        mCardViewModel.iconUrl.observe(viewLifecycleOwner) { icon ->
            val data = UserData("", "", icon, true, LiveConnectRoomType.GROUP)
            mCardContentBinding.avatar.setData(data, null, true)
        }
        // The progress overlay on the avatar follows the view model's loading flag.
        mCardViewModel.showLoading.observe(viewLifecycleOwner) {
            mCardContentBinding.avatar.showProgress(it)
        }

        // The helper holds the fragment only through a WeakReference, so it does not by itself
        // keep the fragment reachable.
        avatarCropHelper = AvatarCropHelper(WeakReference(this))
        mCardContentBinding.avatar.setOnClickListener {
            avatarCropHelper.pickImage()
        }
    }

    protected override fun onRoomPreferenceUpdated(
        roomId: String,
        preference: LiveConnectRoomNotificationPreference
    ) {
        // Updates for other rooms are ignored; a matching update is applied on the main
        // dispatcher, since LiveData value must be set on the main thread, with the flag true so
        // the switch is refreshed.
        if (roomId == mCardViewModel.currentSpace.value?.id) {
            CoroutineScope(Dispatchers.Main).launch {
                mCardViewModel.currentRoomNotificationPreference.value = preference to true
            }
        }
    }

    internal fun showError(context: Context) {
        // Join, transfer, leave and delete failures all show this same message.
        val msg = context.resources.getString(R.string.lc_close_inquiry_fail_alert_description)
        val drawerLayer =
            context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
        // Prepares the toast's layered background before it is handed to the toast.
        drawerLayer.setLayerList()

        LiveConnectToast.makeText(
            context,
            msg,
            drawerLayer,
            Toast.LENGTH_SHORT
        ).show()
    }

    internal fun returnWorkSpace() {
        // Two consecutive back calls pop two pages, returning past the page beneath this profile.
        LiveConnectUIManager.navigator.back()
        LiveConnectUIManager.navigator.back()
    }

    internal fun getFileUrl(fileInfo: LiveConnectFileInfo): String {
        // The current time in milliseconds is appended as a query parameter, so each call gives a
        // different URL for the same file, for example "...?t=12345".
        val fileUrl = fileInfo.fileUrls[LiveConnectFileResourceType.ORIGIN]
        val timeStamp = Date().time
        return "$fileUrl?t=$timeStamp"
    }

    // Syncs the mute switch and the notification description with the given preference
    internal fun updateNotiPreferenceStatusUI(notiPreference: LiveConnectRoomNotificationPreference) {
        // Switching to the main dispatcher lets this be called from any thread. The switch is only
        // changed when its state differs from the preference, so an unchanged value causes no
        // toggle.
        CoroutineScope(Dispatchers.Main).launch {
            when (notiPreference) {
                LiveConnectRoomNotificationPreference.MUTE -> {
                    if (!mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked) {
                        mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked =
                            true
                    }

                    // A hidden switch is snapped to its final state before being shown, so it
                    // appears already in place rather than animating from its old position.
                    if (mMainContentBinding.spaceSettingMute.switchSpaceMute.visibility == View.GONE) {
                        mMainContentBinding.spaceSettingMute.switchSpaceMute
                            .jumpDrawablesToCurrentState()
                    }

                    mMainContentBinding.spaceSettingMute.switchSpaceMute.visibility = View.VISIBLE
                    mMainContentBinding.spaceSettingNotification.tvSpaceDescription.text =
                        activity?.getString(R.string.lc_room_text_mute)
                }

                // ALL and MENTION both leave the switch unchecked and differ only in the
                // description text.
                LiveConnectRoomNotificationPreference.ALL -> {
                    if (mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked) {
                        mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked =
                            false
                    }

                    mMainContentBinding.spaceSettingMute.switchSpaceMute.visibility = View.VISIBLE
                    mMainContentBinding.spaceSettingNotification.tvSpaceDescription.text =
                        activity?.getString(R.string.lc_common_text_all)
                }

                LiveConnectRoomNotificationPreference.MENTION -> {
                    if (mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked) {
                        mMainContentBinding.spaceSettingMute.switchSpaceMute.isChecked =
                            false
                    }

                    mMainContentBinding.spaceSettingMute.switchSpaceMute.visibility = View.VISIBLE
                    mMainContentBinding.spaceSettingNotification.tvSpaceDescription.text =
                        activity?.getString(R.string.lc_at_mention)
                }

                else -> {
                    // Non nullable enum , just empty else
                }
            }
        }
    }

    internal fun showChangeNotificationPreferenceFailDialog() {
        context?.let {
            CoroutineScope(Dispatchers.Main).launch {
                // A new dialog is built only when none is currently showing.
                if (changeNotificationPreferenceFailDialog?.isShowing != true) {
                    changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(
                        it,
                        R.style.LiveConnectAlertDialogDeleteTheme
                    )
                        .setMessage(getString(R.string.lc_close_inquiry_fail_alert_description))
                        .setPositiveButton(getString(android.R.string.ok), null)
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and restoreInstanceState; changing one side
         * alone would lose the saved draft.
         */
        private const val IS_EDITING_KEY = "isEditing"
        private const val NAME_KEY = "name"
        private const val DESCRIPTION_KEY = "description"
    }
}
