/*
 * Shows a visitor's contact profile as a two-part card: a header with avatar, name, labels, note
 * and call or message actions, and a main area with Salesforce status, suggestion cards and tabbed
 * pages. The view models are scoped to the hosting activity, so `onCreate` must run first to fetch
 * them and to call `initData` with the page args. `onViewCreated` then wires observers so that
 * each emission of `mViewModel.contact` redraws every section and each Salesforce status change
 * re-evaluates the info bar. A null contact brings up a blocking dialog that leaves the page, and
 * scrolling the main content shrinks the avatar header.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.math.MathUtils
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutExternalContactLabelDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon.LiveConnectPreviewIconPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSmsNumberViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactAndSalesforceSuggestionListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.appendCustomerLevelAndType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.appendProviderType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getNoteDisplayTitle
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact.ExternalContactLabelEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.externalContact.LabelSettingState
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.DividerItemDecorator
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.MaxHeightRecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.NoteAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce.LiveConnectLinkedSalesForcePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.update
import com.m800.sdk.core.internal.contact.LiveConnectNoteData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.staff.PermissionAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The card and main bindings are inflated in `onCreateView` and handed to the base class through
 * `initialize` in `onViewCreated`.
 */
class LiveConnectVisitorContactFragment : LiveConnectCardFragment() {

    // region member variables
    private val TAG = LiveConnectVisitorContactFragment::class.java.simpleName

    /**
     * Non-null only between `onCreateView` and `onDestroyView`.
     */
    private var _mCardContentBinding: LcVisitorProfileCardContentBinding? = null
    private var _mMainContentBinding: LcVisitorProfileMainContentBinding? = null

    /**
     * The `!!` getters throw NullPointerException if used outside the view's lifetime, so async
     * callbacks reach them only through the view lifecycle scope.
     */
    val mCardContentBinding get() = _mCardContentBinding!!
    val mMainContentBinding get() = _mMainContentBinding!!
    /**
     * Obtained from the activity, so other screens in the same activity share this instance and
     * its data.
     */
    lateinit var mViewModel: VisitorProfileViewModel
    private lateinit var mSelectSmsNumberViewModel: SelectSmsNumberViewModel
    /**
     * Cast from the base class's `pageArgs` in `onCreate`; its `mode` controls back navigation
     * after a number is picked and whether data is cleared on destroy.
     */
    private lateinit var mVisitorContactPageArgs: LiveConnectVisitorContactPageArgs
    /**
     * Set only in `setupInfo`; the message button and `showProfileEditPage` read it, so they throw
     * UninitializedPropertyAccessException if no contact has arrived yet.
     */
    private lateinit var mVisitorName: String

    /**
     * Stored in sp (pixel size divided by scaledDensity) because the `textSize` setter used while
     * scrolling takes sp.
     */
    var originalTvVisitorNameTextSize = 0f
    /**
     * Name size in sp once the header is fully collapsed.
     */
    private val targetTvVisitorNameTextSize = 24f

    var originalTvInitialTextSize = 0f

    /**
     * Laid-out avatar container height in pixels; it caps the scroll-driven size and is the
     * divisor for the collapse percentage.
     */
    var hideableHeight: Int = 0

    /**
     * Kept so that repeated null-contact emissions do not stack several dialogs.
     */
    private var noContactDialog: AlertDialog? = null
    // endregion member variables

    // region initialize

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logs the instance so that several fragments of this class can be told apart in the log.
        getLogger().i("LC#${LiveConnectVisitorContactFragment::class.java.simpleName}", "onCreate, this=$this")
        super.onCreate(savedInstanceState)

        // Both view models are keyed to the activity; with no activity attached the page cannot
        // work, so it logs and pops itself.
        activity?.let { activity ->
            mViewModel = ViewModelProviders.of(activity).get(VisitorProfileViewModel::class.java)
            mSelectSmsNumberViewModel =
                ViewModelProvider(activity).get(SelectSmsNumberViewModel::class.java)
            mVisitorContactPageArgs = pageArgs as LiveConnectVisitorContactPageArgs
            // Must run before any observer is registered in `onViewCreated`, because those
            // observers read the data prepared here.
            mViewModel.initData(mVisitorContactPageArgs, activity.getCurrentServiceName())
        } ?: kotlin.run {
            getLogger().e("LC#${LiveConnectVisitorContactFragment::class.java.simpleName}", "Can't get view model")
            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getLogger().i("LC#${LiveConnectVisitorContactFragment::class.java.simpleName}", "onCreateView, this=$this")
        // Inflated without a parent; the roots are attached later through `initialize`.
        _mCardContentBinding = LcVisitorProfileCardContentBinding.inflate(inflater)
        _mMainContentBinding = LcVisitorProfileMainContentBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getLogger().i("LC#${LiveConnectVisitorContactFragment::class.java.simpleName}", "onViewCreated, this=$this")
        super.onViewCreated(view, savedInstanceState)

        // Must come before the setup calls below, which reach views through both bindings.
        initialize(mCardContentBinding.root, mMainContentBinding.root)
        setupToolbar(
            getString(R.string.lc_inquiry_room_title_contact_profile),
            menuId = R.menu.visitor_profile_menu
        )

        // Runs once here while the contact may still be null, which hides the edit item;
        // `setupInfo` runs it again when a contact arrives.
        updateToolBarMenu()
        initCardContent()
        initVisitorActions()
        initViewPager()
        initSelectedNumber()

        /** avatar */
        val flAvatarContainer = mCardContentBinding.flAvatarContainer
        // Posting waits until the container has been laid out, so its height and the text sizes
        // are real values and not zero.
        flAvatarContainer.post {
            // Goes through `viewLifecycleOwnerLiveData`, which is null once the view is destroyed,
            // so a late post does nothing.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // remember the laid-out sizes that the scroll animation shrinks from
                hideableHeight = flAvatarContainer.height
                val scaledDensity = resources.displayMetrics.scaledDensity
                // `textSize` returns pixels; for example 48 px at a scaledDensity of 2 is stored
                // as 24 sp.
                originalTvVisitorNameTextSize = mCardContentBinding.tvVisitorName.textSize / scaledDensity
                originalTvInitialTextSize = mCardContentBinding.tvInitial.textSize / scaledDensity
            }
        }
        // Tapping the avatar opens the icon preview only when the contact has a non-empty icon
        // path.
        mCardContentBinding.flAvatarContainer.setOnClickListener {
            val filePath = mViewModel.contact.value?.icon
            if (filePath.isNullOrEmpty()) return@setOnClickListener
            LiveConnectUIManager.navigator.addPage(
                page = Page.PREVIEW_ICON,
                args = LiveConnectPreviewIconPageArgs(filePath)
            )
        }

        // Re-evaluates the Salesforce area whenever the connection status changes, not only when
        // the contact changes.
        SalesForceManager.status.observe(viewLifecycleOwner, { status ->
            when {
                // From DISCONNECT upward, the container is hidden first and `setSalesForceInfoBar`
                // then decides whether to show it again, so no stale title or click handler stays
                // visible.
                status.level >= SalesForceManager.Status.DISCONNECT.level -> {
                    mViewModel.contact.value?.let { contact ->
                        mMainContentBinding.salesforceContainer.visibility = View.GONE
                        setSalesForceInfoBar(contact)
                        initContactSuggestion(contact)
                    }
                }
                else -> {
                    // Below DISCONNECT the bar stays hidden and only the suggestion cards are
                    // refreshed.
                    mMainContentBinding.salesforceContainer.visibility = View.GONE
                    mViewModel.contact.value?.let { initContactSuggestion(it) }
                }
            }
        })

        // Each contact emission, including those caused by `updateLabels`, redraws the header,
        // note, suggestions, Salesforce bar and labels.
        mViewModel.contact.observe(viewLifecycleOwner, { contact ->
            contact?.let {
                setupInfo(contact)
                initNoteContent(contact)
                initContactSuggestion(contact)
                setSalesForceInfoBar(contact)
                setupLabels(contact)
            } ?: run {
                // A null value is treated as a contact that no longer exists.
                showNoContactDialog()
            }
        })
    }

    /**
     * `labels` is captured when this runs, so the click handlers show the list as of the last
     * contact emission.
     */
    private fun setupLabels(contact: M800Contact) {
        val labels = contact.labels
        val contactLabelField = mCardContentBinding.contactLabelField
        contactLabelField.root.setOnClickListener {
            // With no labels there is nothing to list, so the tap is only logged.
            if(labels.isEmpty()) {
                getLogger().i(TAG, "setupLabels, label list is empty")
                return@setOnClickListener
            }
            val context = it.context
            val viewBinding = LayoutExternalContactLabelDialogBinding.inflate(layoutInflater)
            viewBinding.label.setLabels(labels)
            // A single-button dialog style; the confirm button only dismisses it.
            val style= R.style.LiveConnectAlertDialogSingleButtonTheme
            LiveConnectAlertDialogBuilder(context, style)
                .setView(viewBinding.root)
                .setPositiveButton(R.string.lc_common_text_confirm) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        // The field shows at most two chips; the full list appears in the dialog opened by tapping
        // the field.
        if (labels.isNotEmpty()) {
            contactLabelField.viewLabel.visibility = View.VISIBLE
            contactLabelField.viewLabel.setLabelsLimitedToTwoChips(labels)
        } else {
            contactLabelField.viewLabel.visibility = View.GONE
        }
        // Label editing needs the contact's eId; without one the tap is only logged.
        contactLabelField.ivEdit.setOnClickListener {
            getLogger().i(TAG, "edit btn click")
            val eid = contact.eId ?: run{
                getLogger().i(TAG, "setupLabels, onClickListener, eid is null")
                return@setOnClickListener
            }
            LiveConnectUIManager.navigator.presentPage(
                Page.EXTERNAL_CONTACT_LABEL_EDIT,
                ExternalContactLabelEditPageArgs(
                    eid = eid,
                    labels = contact.labels,
                    settingState = LabelSettingState.SAVE,
                    editLabelsCallback = ::updateLabels,
                    eventAction = M800AnalyticsParam.Action.CONTACT_LABEL_CONTACT_PROFILE_CARD
                )
            )
        }
    }

    /**
     * Passed as `editLabelsCallback` to the label edit page; writing the returned contact into the
     * shared LiveData makes the contact observer redraw the labels and the rest of the card.
     */
    fun updateLabels(contact: M800Contact){
        val liveContact = mViewModel.contact
        // Assigning `value` is a main-thread-only LiveData call, so this callback is expected on
        // the main thread.
        liveContact.value = contact
        liveContact.update()
    }

    override fun onDestroyView() {
        // Removes these observers before the view owner goes away; the bindings are cleared only
        // after `super`, so teardown in the base class can still use them.
        mViewModel.contact.removeObservers(viewLifecycleOwner)
        mViewModel.suggestionList.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        _mCardContentBinding = null
        _mMainContentBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only DEFAULT mode clears the shared view model; when opened from a chat room or inquiry
        // detail, the activity-scoped data is kept after this page closes.
        if (mVisitorContactPageArgs.mode == Mode.DEFAULT) {
            mViewModel.clearData()
        }
    }

    private fun initCardContent() {
        // Action buttons depend on the room: with a room id, both call and message are wired;
        // without one, both are hidden.
        mViewModel.room.observe(viewLifecycleOwner, { room ->
            mCardContentBinding.run {

                room?.id?.let { roomId ->
                    actionOnnet.ivAction.setOnClickListener {
                        // Prefers the eId of the live contact and falls back to the contact from
                        // the page args; if both are null, an error dialog is shown and no call is
                        // made.
                        val eid = mViewModel.contact.value?.eId ?: mVisitorContactPageArgs.contact.eId
                        if (eid == null) {
                            getLogger().e(
                                "LC#${LcVisitorProfileCardContentBinding::class.java.simpleName}",
                                "initCardContent, no eId"
                            )
                            showGeneralErrorDialog()
                            return@setOnClickListener
                        }

                        LiveConnectCallController.getInstance().makeOnnetCall(
                            eid,
                            roomId,
                            false,
                            true,
                            mcSource = M800AnalyticsParam.McSource.CONTACT
                        )
                    }

                    actionIm.ivAction.setOnClickListener {
                        // Opens the chat page with the room and the name last set by `setupInfo`,
                        // marking the visitor contact page as the origin.
                        presentChatPage(
                            chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                                roomInfo = ChatRoomInfo(roomId = roomId, room = room),
                                profileInfo = ChatProfileInfo(userName = mVisitorName),
                                operationInfo = ChatOperationInfo(fromPage = Page.VISITOR_CONTACT)
                            )
                        )
                    }
                } ?: kotlin.run {
                    actionOnnet.root.visibility = View.GONE
                    actionIm.root.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Title and description are hidden when the note text is null or empty; otherwise the display
     * text is built off the main thread and applied through the view lifecycle scope.
     */
    fun LcVisitorProfileCardContentBinding.showNote(liveConnectNote: M800Note?) {
        tvNoteTitle.visibility =
            if (liveConnectNote?.note.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvNoteDescription.visibility =
            if (liveConnectNote?.note.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!liveConnectNote?.note.isNullOrEmpty()) {
            // `getNoteDisplayTitle` runs on the IO dispatcher; the result is set on the view's
            // lifecycle scope, which uses the main dispatcher, and is skipped if the view no
            // longer exists.
            CoroutineScope(Dispatchers.IO).launch {
                val newNote = getNoteDisplayTitle(context, liveConnectNote)
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    tvNoteDescription.text = newNote
                    tvNoteDescription.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initVisitorActions() {
        // A black ripple is laid over each action icon as touch feedback.
        val stateList =
            ColorStateList.valueOf(resources.getColor(R.color.black))

        mCardContentBinding.actionOnnet.let { actionBinding ->
            actionBinding.ivAction.setImageDrawable(
                RippleDrawable(
                    stateList,
                    resources.getDrawable(R.drawable.lc_profile_onnet),
                    null
                )
            )
            actionBinding.tvAction.text = getString(R.string.lc_common_text_onNetCall)
        }

        mCardContentBinding.actionIm.let { actionBinding ->
            actionBinding.ivAction.setImageDrawable(
                RippleDrawable(
                    stateList,
                    resources.getDrawable(R.drawable.lc_profile_im),
                    null
                )
            )
            actionBinding.tvAction.text = getString(R.string.lc_common_text_message)
        }

        // Hides the whole action row; the room observer only hides the single actions inside it.
        mCardContentBinding.llActions.visibility = View.GONE
    }

    private fun initContactSuggestion(contact: M800Contact) {
        getLogger().i(
            "LC#${LiveConnectVisitorContactFragment::class.java.simpleName}",
            "initContactSuggestion, mVisitorProfilePageArgs.mode=${mVisitorContactPageArgs.mode}"
        )
        // Asks the view model for associated data before observing the card mode it produces.
        mViewModel.getAssociatedDetailData()
        // Each call registers one more observer on `suggestionCardMode`, and this method runs on
        // every contact and Salesforce status emission.
        mViewModel.suggestionCardMode.observe(viewLifecycleOwner, { mode ->
            val enableEditContact = mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is FeaturePermissionHelper.Pass
            // Without a Pass for external contact EDIT permission the card mode is forced to HIDE
            // whatever the view model reports.
            val cardMode = if(enableEditContact) mode else VisitorProfileViewModel.CardMode.HIDE
            when (cardMode) {
                VisitorProfileViewModel.CardMode.INQUIRY -> {
                    mViewModel.inquiry.observe(viewLifecycleOwner, InquiryObserver(this))
                }
                VisitorProfileViewModel.CardMode.SALES_FORCE -> {
                    mViewModel.suggestionList.value?.let { associatedContactList ->
                        if (associatedContactList.isNotEmpty() && contact.isShowSuggestionCard) {
                            when (SalesForceManager.status.value) {
                                // When DISCONNECT, the first card offers a reconnect; in any other
                                // status it is hidden.
                                SalesForceManager.Status.DISCONNECT -> {
                                    mMainContentBinding.cardFirst.setReconnectSalesforce()
                                }
                                else -> {
                                    mMainContentBinding.cardFirst.showCard(false)
                                }
                            }

                            mMainContentBinding.cardSecond.setSalesForce(
                                contact,
                                associatedContactList,
                                NoOpContactAndSalesforceSuggestionListener()
                            )
                        }
                    }
                }
                VisitorProfileViewModel.CardMode.HIDE -> {
                    // HIDE only hides the second card; the first card keeps whatever state it
                    // already had.
                    mMainContentBinding.cardSecond.showCard(false)
                }
            }
        })
    }

    private fun initViewPager() {
        // Tab titles come from the same adapter instance that backs the pager, so the titles match
        // the pages.
        val adapter = VisitorProfilePagerAdapter(this)
        mMainContentBinding.viewPager.adapter = adapter
        TabLayoutMediator(mMainContentBinding.tabLayout, mMainContentBinding.viewPager) { tab, i ->
            tab.text = adapter.getPageTitle(i)
        }.attach()
    }

    private fun initSelectedNumber() {
        mViewModel.selectedNumber.observe(viewLifecycleOwner, {
            // A non-empty selected number is forwarded to the shared SMS view model with
            // `postValue`, so screens watching it in the same activity receive it.
            if (!it.isNullOrEmpty()) {
                mSelectSmsNumberViewModel.selectedNumber.postValue(it)
                when (mVisitorContactPageArgs.mode) {
                    // Both non-default modes pop two back-stack entries, leaving this page and the
                    // one beneath it; DEFAULT stays on this page.
                    Mode.FROM_CHATROOM -> {
                        fragmentManager?.popBackStack()
                        fragmentManager?.popBackStack()
                    }
                    Mode.FROM_INQUIRY_DETAIL -> {
                        fragmentManager?.popBackStack()
                        fragmentManager?.popBackStack()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Two checks in sequence: first an unsynced contact with Salesforce enabled gets a sync bar,
     * then a READY status with linkages overrides the title and click handler to point at the
     * linked records.
     */
    private fun setSalesForceInfoBar(contact: M800Contact) {
        // A null status counts as level 0, which is compared against the DISABLED level.
        if ((SalesForceManager.status.value?.level
                ?: 0) > SalesForceManager.Status.DISABLED.level && contact.isSalesForceSynced.not()
        ) {
            mMainContentBinding.salesforceContainer.visibility = View.VISIBLE
            mMainContentBinding.tvTitle.setText(R.string.lc_chatroom_info_sync_sf_title)
            mMainContentBinding.salesforceContainer.setOnClickListener {
                // The container is disabled during the connect or clone request so repeated taps
                // do nothing; the completion callback enables it again.
                enableSalesforceContainer(false)

                // When disconnected, a tap connects first; otherwise it clones the contact to
                // Salesforce through the view model.
                if (SalesForceManager.status.value == SalesForceManager.Status.DISCONNECT) {
                    SalesForceManager.connectAndOpenCard {
                        enableSalesforceContainer(true)
                    }
                } else {
                    mViewModel.handleCloneContact(contact) {
                        enableSalesforceContainer(true)
                    }
                }
            }
        } else {
            mMainContentBinding.salesforceContainer.visibility = View.GONE
        }

        // Runs after the sync check, so when both apply, the linked title and listener replace the
        // sync ones.
        if ((SalesForceManager.status.value?.level ?: 0) == SalesForceManager.Status.READY.level) {
            contact.salesforceLinkage.let {
                if (it.isNotEmpty()) {
                    mMainContentBinding.salesforceContainer.visibility = View.VISIBLE
                    mMainContentBinding.isConflict = contact.isConflict
                    // Conflict takes priority over the count title; otherwise the count is
                    // formatted in, for example 3 linkages give the linked-title string with 3.
                    if (contact.isConflict == true) {
                        mMainContentBinding.tvTitle.setText(R.string.lc_visitor_contact_sf_conflict_title)
                    } else {
                        mMainContentBinding.tvTitle.text = String.format(
                            getString(R.string.lc_visitor_contact_sf_linked_title),
                            it.size
                        )
                    }
                    mMainContentBinding.salesforceContainer.visibility = View.VISIBLE
                    mMainContentBinding.salesforceContainer.setOnClickListener {
                        showLinkedSfPage()
                    }
                }
            }
        }
    }

    /**
     * A disabled container also dims its title to 30% alpha so the pending state is visible.
     */
    fun enableSalesforceContainer(enable: Boolean) {
        mMainContentBinding.salesforceContainer.isEnabled = enable
        if (enable) {
            mMainContentBinding.tvTitle.setTextColor(
                CustomManager.getColorSecondary()
            )
        } else {
            mMainContentBinding.tvTitle.setTextColor(
                CustomManager.getColorSecondary(alpha = 0.3)
            )
        }
    }

    // endregion initialize

    // region main content
    override fun onMainContentScrolled(scrollY: Float) {
        // Clamps the header height between 0 and `hideableHeight`; for example a height of 200 px
        // with scrollY of -50 gives 150, and scrollY of -300 gives 0.
        val newSize = MathUtils.clamp(
            mCardContentBinding.flAvatarContainer.height + scrollY.toInt(),
            0, hideableHeight
        )

        // With 150 of 200 px left, percent is 0.25 and antiPercent 0.75, which drive the avatar
        // alpha and the font sizes below.
        val percent = 1 - newSize.toFloat() / hideableHeight
        val antiPercent = 1 - percent

        mCardContentBinding.run {
            ivAvatar.layoutParams.height = newSize
            ivAvatar.layoutParams.width = newSize
            ivAvatar.alpha = antiPercent
            ivAvatar.requestLayout()
            // Linear blend from the original size to the target; an original of 32 sp at percent
            // 0.25 gives 32 - 8 × 0.25 = 30 sp.
            tvVisitorName.textSize =
                originalTvVisitorNameTextSize - (originalTvVisitorNameTextSize - targetTvVisitorNameTextSize) * percent
            // The initial shrinks in proportion to the remaining height, reaching 0 sp when the
            // header is fully collapsed.
            tvInitial.textSize = antiPercent * originalTvInitialTextSize
        }
    }

    private fun setupInfo(contact: M800Contact) {
        // Stores the display name reused by the message button and the edit page.
        mVisitorName = getUserNameFromContact(contact)

        mCardContentBinding.run {
            tvVisitorName.text = mVisitorName
            // The description is built from customer level and type, and then the provider type is
            // appended to the same view, so the order matters.
            tvVisitorDescription.text = contact.appendCustomerLevelAndType(context)
            tvVisitorDescription.appendProviderType(contact.provider)
            tvInitial.visibility = View.GONE

            // Null first or last names become empty strings for the avatar; the room-style default
            // avatar is used when there is no icon.
            ivAvatar.setData(
                user = UserData(
                    name = contact.firstName ?: "",
                    lastName = contact.lastName ?: "",
                    avatar = contact.icon,
                    defaultAvatar = AvatarDefaultType.ROOM,
                    crmType = contact.getAvatarCrmType()
                )
            )
        }
        // Refreshes the edit item now that a contact exists.
        updateToolBarMenu()
    }

    // endregion  main content

    // region Menu

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        // Edit opens only with a loaded contact; a contact in Salesforce conflict gets the
        // conflict dialog instead of the edit page.
        if (item.itemId == R.id.contact_edit) {
            if (mViewModel.contact.value != null) {
                if(mViewModel.contact.value?.isConflict == true){
                    showContactConflictDialog()
                } else {
                    showProfileEditPage()
                }
            }
        }
        // Returns true for every item, so any menu click counts as handled here.
        return true
    }

    private fun updateToolBarMenu() {
        val menuItem = toolbar?.menu?.findItem(R.id.contact_edit)
        menuItem?.let {
            // Visible only with a loaded contact and a Pass for external contact EDIT permission.
            it.isVisible = if (mViewModel.contact.value != null) {
                mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) == FeaturePermissionHelper.Pass
            } else {
                false
            }
        }
    }

    private fun showProfileEditPage() {
        // Inquiry data is built only when the view model holds an inquiry; otherwise the edit page
        // receives null for it.
        val inquiryData = mViewModel.inquiry.value?.let { liveConnectInquiry ->
            val visitorProfile = mViewModel.profile.value
            // Positional arguments follow the InquiryData constructor order, mixing inquiry
            // fields, the visitor profile, the current room and the cached visitor name.
            InquiryData(
                liveConnectInquiry,
                liveConnectInquiry.id,
                liveConnectInquiry.channelType,
                liveConnectInquiry.isDirectStaffRouting,
                liveConnectInquiry.visitor?.eId,
                mVisitorName,
                null,
                liveConnectInquiry.updatedTime().time,
                0L,
                getLocationString(
                    context,
                    visitorProfile
                ),
                liveConnectInquiry.sourceLink,
                mViewModel.room.value,
                visitorProfile?.firstName,
                visitorProfile?.lastName,
                visitorProfile?.avatarUri?.toString(),
                visitorProfile?.fromPstn,
                null
            )
        }

        LiveConnectUIManager.navigator.addPage(
            Page.VISITOR_CONTACT_EDIT, LiveConnectVisitorContactEditPageArgs(
                contact = mViewModel.contact.value,
                inquiryData = inquiryData,
                mode = LiveConnectVisitorContactEditFragment.Mode.FULL_MODE,
                fromPage = Page.VISITOR_CONTACT
            )
        )
    }

    override fun getPage(): Page = Page.VISITOR_CONTACT

    // endregion Menu

    // region Note Content
    private fun initNoteContent(contact: M800Contact?) {
        val binding = mCardContentBinding
        // Without an eId the note views get no click handlers and the note is not shown.
        val eId = contact?.eId ?: kotlin.run {
            getLogger().e(
                "LC#${LcVisitorProfileCardContentBinding::class.java.simpleName}",
                "initNoteContent, no contact id"
            )
            return
        }
        // Tapping the title or the description opens the full note list for this contact.
        binding.tvNoteTitle.setOnClickListener { showNoteInDialog(eId) }
        binding.tvNoteDescription.setOnClickListener { showNoteInDialog(eId) }
        binding.ivAddNote.setOnClickListener { showAddNoteDialog(eId) }
        // Shows the contact's latest note through the card binding extension.
        binding.showNote(contact.lastestNote)
    }

    private fun showAddNoteDialog(contactId: String) {
        val binding = LcEdittextNoteBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        val etNote: EditText = view.findViewById(R.id.et_note)
        val titleCount: TextView = view.findViewById(R.id.tv_count)
        val alertDialog: AlertDialog = LiveConnectAlertDialogBuilder(
            view.context,
            R.style.LiveConnectAlertDialogTheme
        ).setTitle(R.string.lc_note_title_addANote).setPositiveButton(
            R.string.lc_common_text_add
        ) { _, _ ->
            createNote(
                contactId = contactId,
                editText = etNote
            )
        }.setNegativeButton(R.string.lc_common_text_cancel, null).setView(view).show()

        // `getButton` returns the button only after `show()`, so disabling it must follow the
        // builder chain; it starts disabled because the field starts empty.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).alpha = 0.3F
        // Each edit updates the counter and enables the Add button only for text of at least one
        // character; typing "hi" shows 2 and enables it.
        etNote.addTextChangedListener(afterTextChanged = { s ->
            val textLength = s?.length ?: 0
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = textLength > 0
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).alpha =
                if (textLength > 0) 1F else 0.3F
            titleCount.text = textLength.toString()
        })

    }

    private fun createNote(contactId: String, editText: EditText) {
        val note = LiveConnectNoteData()
        note.contactId = contactId
        note.note = editText.text.toString()

        // Empty text creates no note.
        if (editText.text.toString().isNotEmpty()) {
            mViewModel.createNote(note) { liveNote ->
                if (liveNote?.noteId?.isNotEmpty() == true) {
                    context?.let {
                        LiveConnectSnackBar.makeText(
                            it,
                            R.string.lc_note_add_success_notify,
                            Snackbar.LENGTH_SHORT
                        )
                    }?.show()
                }
                // Any returned note, even one without an id, replaces the shown note, but only
                // while the view still exists.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    liveNote?.let {
                        mCardContentBinding.showNote(it)
                    }
                }
            }
        }
    }

    private fun showNoteInDialog(contactId: String) {
        // Starts loading before the dialog is built; the list fills when `displayNoteList` emits.
        mViewModel.loadNotes(context, contactId)
        val adapter = NoteAdapter()
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.note_recycle_view, null)
        val recyclerView = dialogView.findViewById<MaxHeightRecyclerView>(R.id.rv_note)
        recyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        CustomManager.getInsetDrawable(R.drawable.note_list_divider).let {
            recyclerView.addItemDecoration(
                DividerItemDecorator(it)
            )
        }
        recyclerView.layoutManager = layoutManager

        LiveConnectAlertDialogBuilder(
            dialogView.context,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        ).setPositiveButton(
            R.string.lc_common_text_OK, null
        ).setView(dialogView).show()

        // Registered after the dialog is shown, so the adapter receives the current value and
        // later updates while the view is alive.
        mViewModel.displayNoteList.observe(viewLifecycleOwner, {
            adapter.setNoteList(it)
        })
    }
    // endregion Note Content

    // region other function

    private fun showNoContactDialog() {
        // Returns early while an earlier dialog is still showing.
        noContactDialog?.let { dialog ->
            if (dialog.isShowing) {
                return
            }
        }
        context?.let {
            // Not cancelable, so the only way out is OK, which navigates back and pops one visitor
            // contact page.
            noContactDialog = LiveConnectAlertDialogBuilder(
                it,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(R.string.lc_contact_deleted_alert_title)
                .setMessage(R.string.lc_contact_deleted_alert_message)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    LiveConnectUIManager.navigator.back()
                    LiveConnectUIManager.navigator.popBackPage(Page.VISITOR_CONTACT, 1)
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun showContactConflictDialog(){
        // Does nothing without a context; OK leads to the linked Salesforce page, where the
        // conflict can be handled.
        context?.run {
            LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_salesforce_contact_edit_confilct_title)
                .setMessage(R.string.lc_salesforce_contact_edit_confilct_body)
                .setPositiveButton(R.string.lc_common_text_OK){ _, _ ->
                    showLinkedSfPage()
                }
                .setNegativeButton(R.string.lc_common_text_cancel, null)
                .setCancelable(false)
                .show()
        }

    }

    private fun showLinkedSfPage() {
        // Needs a loaded contact; the listener is an empty object, so it relies only on the
        // interface's default members.
        mViewModel.contact.value?.let {
            LiveConnectUIManager.navigator.presentPage(
                Page.LINKED_SALES_FORCE,
                LiveConnectLinkedSalesForcePageArgs(currentContact = it, listener = object : MergeContactFragment.ContactMergeListener {})
            )
        }
    }
    // endregion other function

    enum class Mode {
        /**
         * Chosen through the page args: both FROM_ values pop two entries after a number is
         * picked, and only DEFAULT clears the view model on destroy.
         */
        FROM_CHATROOM, FROM_INQUIRY_DETAIL, DEFAULT
    }

}
