/*
 * Shows one inquiry, either as a detail page (Mode.DETAIL) or as a visitor profile card
 * (Mode.PROFILE), across two panes: a card pane with avatar, name and action buttons, and a main
 * pane of labelled rows. onCreate reads the page args, creates InquiryDetailViewModel and starts
 * the inquiry and profile fetches. onViewCreated observes inquiryLiveData; each non-null emission
 * replaces mInquiryData.inquiry and re-runs the whole chain of set… methods, which read the mode
 * and status to choose what to show. The profile LiveData drives the card name, personal info,
 * device data and journey; onActivityCreated feeds it from an activity-scoped
 * VisitorProfileViewModel. A one-second timer, cancelled in onDestroyView, keeps the visitor's
 * local time row current.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SelectSmsNumberViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference
import java.util.Timer
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryDetailCardProfileInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel.CardMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper.Pass
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseString
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectInquiryStatus.CLOSED
import com.m800.sdk.core.room.LiveConnectInquiryStatus.MISSED
import com.m800.sdk.core.room.LiveConnectInquiryStatus.PENDING
import com.m800.sdk.core.room.LiveConnectInquiryStatus.TRANSFERRING
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.getFormattedBusinessID
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview.TextPreviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.followUpMissedInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.isTransferTarget
import com.m800.liveconnect.mobile.sdk.uikit.utils.localiseLanguageKey
import com.m800.sdk.core.internal.room.M800TranscriptErrorType
import androidx.core.math.MathUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.utils.getChannelLocaliseString
import com.m800.liveconnect.mobile.sdk.uikit.utils.isLatestChannelTypeCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendInquiryPickupEventLog
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.UriUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonFullTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getQueueDistributionName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import com.m800.sdk.core.internal.visitor.DestinationCategory
import java.util.Date
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid.InquiryCaseIdEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimezoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDateTimeStringWithTimeZone
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStringId
import com.m800.sdk.core.internal.room.InquiryMissedExceptionType
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorJourneyPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.LiveConnectManualLinkContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion.ManualMergeOrLinkContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.label.M800Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.widget.Switch
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailInquiryRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectDestinationType

/**
 * Lifecycle order matters: onCreate sets the lateinit fields only when page args exist,
 * onCreateView inflates both bindings, onViewCreated attaches observers, and onDestroyView cancels
 * the timer before the bindings are cleared.
 */
class InquiryDetailFragment : LiveConnectCardFragment() {
    /**
     * Used as the suffix of the "LC#" log tag when onCreate finds no page args.
     */
    private val TAG = "InquiryDetailFragment"

    /**
     * Created lazily by initLocalTimeNow and ticks once per second; onDestroyView cancels it and
     * sets it back to null, so the next view creates a fresh timer.
     */
    private var mTimer: Timer? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _mCardContentBinding: LcInquiryDetailCardContentBinding? = null

    /**
     * checkNotNull throws IllegalStateException when this is read outside the view's lifetime. For
     * that reason the async callbacks below launch on the view lifecycle scope, which is cancelled
     * when the view is destroyed.
     */
    internal val mCardContentBinding get() = checkNotNull(_mCardContentBinding)

    internal var _mMainContentBinding: LcInquiryDetailMainContentBinding? = null

    /**
     * Follows the same lifetime rule as mCardContentBinding: valid only between onCreateView and
     * onDestroyView.
     */
    internal val mMainContentBinding get() = checkNotNull(_mMainContentBinding)

    /**
     * Kept so showChangeNotificationPreferenceFailDialog can see that a dialog is already showing
     * and not open a second one.
     */
    private var changeNotificationPreferenceFailDialog: AlertDialog? = null

    /**
     * Assigned only in onCreate when page args are present; code that reads it runs only after
     * isPageArgsHandleSuccess is true, otherwise a read would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mMode: Mode

    /**
     * Its inquiry is replaced on every non-null emission of inquiryLiveData, so the setup methods
     * and click listeners read the latest inquiry rather than the one from the page args.
     */
    lateinit var mInquiryData: InquiryData

    /**
     * Scoped to this fragment and created in onCreate together with the other page-arg fields.
     */
    internal lateinit var mViewModel: InquiryDetailViewModel

    /**
     * Activity-scoped, so it outlives this fragment and is shared with other pages of the same
     * activity; obtained in onActivityCreated.
     */
    internal lateinit var mVisitorProfileViewModel: VisitorProfileViewModel

    /**
     * Activity-scoped like mVisitorProfileViewModel and obtained in the same place.
     */
    internal lateinit var mSelectSmsNumberViewModel: SelectSmsNumberViewModel

    /**
     * Written from the timer's background thread with postValue and observed in setDeviceData,
     * which shows it in the local-time row.
     */
    private val mLocalTimeNow: MutableLiveData<String> = MutableLiveData()

    /**
     * True only on a fresh creation without saved state; onActivityCreated then clears the shared
     * profile so a previous visitor's profile is not shown while the new one loads.
     */
    private var mClearSharedProfile: Boolean = false

    /**
     * Set only after every page arg has been read; when false, onViewCreated stops after
     * initialize and onResume navigates back.
     */
    private var isPageArgsHandleSuccess = false

    /**
     * Comes from the page args; when null, setChatRoomSetting returns early and the chat room
     * settings group is not shown.
     */
    internal var mCurrentRoom: LiveConnectRoom? = null

    /**
     * Set when PROFILE mode adds the visitor contact page; the check in onActivityCreated then
     * keeps the shared profile instead of clearing it.
     */
    private var mIsAddVisitorProfilePage: Boolean = false

    /**
     * Collapsible height used by onMainContentScrolled as the clamp bound and the divisor for
     * progress.
     */
    internal var mHideableHeight: Int = 0

    /**
     * Status icon size at zero progress; onMainContentScrolled scales it down to 0 as progress
     * reaches 1.
     */
    internal var mOriginalIvIconEditSize: Int = 0

    /**
     * Avatar initial text size at zero progress; scaled linearly to 0 at full progress.
     */
    internal var mOriginalTvInitialTextSize: Float = 0f

    /**
     * Visitor name size at zero progress; onMainContentScrolled moves it toward
     * mTargetTvVisitorNameTextSize.
     */
    internal var mOriginalTvVisitorNameTextSize: Float = 0f

    /**
     * Name size at full progress; with an original size of 32 the name shrinks to 24 when progress
     * reaches 1.
     */
    private val mTargetTvVisitorNameTextSize: Float = 24f

    /**
     * The last preference confirmed by the room cursor, by the server or by
     * onRoomPreferenceUpdated. It starts as ALL, decides the wording of the failure dialog and is
     * the value the switch returns to after a failed change.
     */
    internal var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL

    /**
     * One entry per voice-mail player built by setupMessageAndVoiceMail and setOtherInquiry;
     * onPause pauses all of them and mAudioPlayListener pauses all but the one that started.
     */
    private val mAudioHandlers: MutableList<AudioPlayHandler> = mutableListOf()

    /**
     * A single listener shared by every AudioPlayHandler this fragment creates.
     */
    private val mAudioPlayListener = object : AudioPlayHandler.PlayListener {
        // When one player starts, every handler whose fileId differs is paused. Example: rows with
        // files A and B; playing B pauses A, while a second handler for B keeps its state.
        override fun onPlay(fileId: String?) {
            // make sure no duplicated playable audio view
            mAudioHandlers.forEach {
                if (it.fileId != fileId) {
                    it.pause()
                }
            }
        }

        // Download taps need no handling on this page.
        override fun onClickDownload() {
            // NOP
        }

        // Deletion events need no handling on this page.
        override fun onDeleted() {
            // NOP
        }
    }

    /**
     * Reads the page args and starts the fetches before any view exists, so data may already be
     * loading by the time onViewCreated attaches its observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh creation rather than a restore, which is the only case where
        // the shared profile gets cleared.
        if (savedInstanceState == null) {
            mClearSharedProfile = true
        }

        // The args are cast to InquiryDetailPageArgs on each read, so args of another type would
        // throw ClassCastException; with no args at all only an error is logged and the success
        // flag stays false.
        pageArgs?.run {
            mInquiryData = (pageArgs as InquiryDetailPageArgs).inquiryData
            mMode = (pageArgs as InquiryDetailPageArgs).mode
            mCurrentRoom = (pageArgs as InquiryDetailPageArgs).room
            // Created with this fragment as owner, so the ViewModel survives configuration changes
            // of this page but not the page itself.
            mViewModel = ViewModelProvider(this@InquiryDetailFragment).get(InquiryDetailViewModel::class.java)
            // setInquiry comes before fetchProfile so the ViewModel already holds the inquiry that
            // the profile request is made for.
            mViewModel.setInquiry(pageArgs as InquiryDetailPageArgs)
            mViewModel.fetchProfile(mInquiryData.inquiry)
            isPageArgsHandleSuccess = true
        } ?: logger.e("LC#$TAG", "onCreate, no pageArgs")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both layouts are inflated without a parent; their roots are handed to initialize in
        // onViewCreated.
        _mCardContentBinding = LcInquiryDetailCardContentBinding.inflate(inflater)
        _mMainContentBinding = LcInquiryDetailMainContentBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs even when the page args failed, so the layout is attached before onResume navigates
        // back.
        initialize(mCardContentBinding.root, mMainContentBinding.root)

        if (!isPageArgsHandleSuccess) return

        // Every non-null emission re-runs the full chain in this order: initView sets the toolbar
        // title and captures the avatar sizes first, and each later method reads the freshly
        // assigned mInquiryData.inquiry. Null emissions are ignored and leave the current screen
        // as it is.
        mViewModel.inquiryLiveData.observe(viewLifecycleOwner, Observer {
            mInquiryData.inquiry = it ?: return@Observer
            initView()
            initContactSuggestion(mViewModel.inquiryLiveData.value?.visitor?.profile?.contact)
            setupInquiryId()
            setupStatus()
            setupCardInfo()
            setInquiryInfoHeader()
            setChatRoomSetting()
            setInquiryType()
            setSourcePlatform()
            setChannel()
            setQueueDistribution()
            setLabel()
            setCreatedTime()
            setParticipant()
            setSecondTime()
            setThirdTime()
            setRespondDuration()
            setDestinationInfo()
            setPersonalInfo()
            setJourney()
            setDeviceData()
            setIpAddress()
            setLocation()
            setLanguage()
            setCaseId()
            setMissedError()
            setOtherInquiry()
        })

        // Asks for a fresh copy of the inquiry by id only after the observer is attached, so its
        // emission goes through the setup chain above.
        mViewModel.updateInquiry(mInquiryData.inquiry.id)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // create activity scoped viewmodel
        activity?.run {
            // Both ViewModels use the activity as owner, so this page and other pages of the
            // activity see the same instances.
            mVisitorProfileViewModel = ViewModelProvider(this).get(VisitorProfileViewModel::class.java)
            mSelectSmsNumberViewModel = ViewModelProvider(this).get(SelectSmsNumberViewModel::class.java)

            // A fresh page clears any profile left over from a previous visitor, unless the
            // visitor contact page was added from here, in which case that profile belongs to this
            // visitor.
            if (mClearSharedProfile && !mIsAddVisitorProfilePage) {
                mVisitorProfileViewModel.profile.value = null
            }

            // Copies each non-null shared profile into the fragment's own profile LiveData, which
            // in turn triggers every profile observer on this page.
            mVisitorProfileViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
                profile?.run {
                    mViewModel.profile.value = profile
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops every voice-mail player so audio does not keep playing while the page is not in
        // front.
        mAudioHandlers.forEach { it.pause() }
    }

    override fun onResume() {
        super.onResume()
        // Page args could not be read, so there is nothing to show; the page leaves instead of
        // rendering empty data.
        if (!isPageArgsHandleSuccess) {
            LiveConnectUIManager.navigator.back()
            return
        }

        // Only DETAIL mode with ONGOING, MISSED, CLOSED or PENDING status gets a page-view event;
        // PROFILE mode and other statuses yield null and nothing is sent.
        val pageName = when (mMode) {
            Mode.PROFILE -> null
            Mode.DETAIL -> {
                when (mInquiryData.inquiry.status) {
                    LiveConnectInquiryStatus.ONGOING -> M800AnalyticsParam.PageName.HANDLING_ENQUIRY_DETAIL
                    LiveConnectInquiryStatus.MISSED -> M800AnalyticsParam.PageName.MISSED_ENQUIRY_DETAIL
                    LiveConnectInquiryStatus.CLOSED -> M800AnalyticsParam.PageName.CLOSED_ENQUIRY_DETAIL
                    LiveConnectInquiryStatus.PENDING -> M800AnalyticsParam.PageName.OPEN_ENQUIRY_DETAIL
                    else -> null
                }
            }
        }
        context?.run {
            pageName?.let { LiveConnectAnalytics.sendPageView(this, it) }
        }
    }

    /**
     * Sets the toolbar title from mode and status (empty for unlisted statuses in DETAIL mode) and
     * records the avatar's original sizes for the scroll collapse.
     */
    private fun initView() {
        val toolbarTitle = when (mMode) {
            Mode.PROFILE -> {
                getString(R.string.lc_detailProfile_title_profile)
            }
            Mode.DETAIL -> {
                when (mInquiryData.inquiry.status) {
                    LiveConnectInquiryStatus.ONGOING -> getString(
                        R.string.lc_inquiryOverview_text_handlingInquiryTitle
                    )
                    LiveConnectInquiryStatus.MISSED -> getString(R.string.lc_inquiryOverview_text_missedInquiryTitle)
                    LiveConnectInquiryStatus.CLOSED -> getString(R.string.lc_inquiryOverview_text_closedInquiryTitle)
                    LiveConnectInquiryStatus.PENDING -> getString(R.string.lc_inquiryOverview_text_openInquiryTitle)
                    else -> ""
                }
            }
        }
        setupToolbar(toolbarTitle, showBackButton = true)

        val avatarContainer = mCardContentBinding.flAvatarContainer
        // post defers the capture to a later main-thread turn, after layout, so the container's
        // measured sizes are available; the launch is skipped when the view owner is already gone.
        avatarContainer.post {
            // The view lifecycle scope cancels captureOriginalSizes when the view is destroyed.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                captureOriginalSizes(this@InquiryDetailFragment, avatarContainer)
            }
        }

        // Applies pending data-binding changes immediately instead of waiting for the next frame.
        mCardContentBinding.executePendingBindings()
    }

    /**
     * PROFILE shows the visitor card with call and message actions; DETAIL shows the inquiry card
     * with reply, monitor or pickup buttons and the time and destination rows.
     */
    enum class Mode {
        PROFILE,
        DETAIL
    }

    /**
     * Requests the associated data only when a contact exists, then reacts to suggestionCardMode
     * to show or hide the suggestion card.
     */
    private fun initContactSuggestion(currentContact: M800Contact?) {
        currentContact?.let {
            mViewModel.getAssociatedDetailData(getCurrentServiceName(context), currentContact)
        }

        // A new observer is attached each time this runs, which happens on every inquiry emission.
        mViewModel.suggestionCardMode.observe(viewLifecycleOwner, {
            // The mode emitted by the ViewModel is used only when the external-contact edit
            // permission passes and the user is an admin or the inquiry room owner; in every other
            // case the card mode becomes HIDE.
            val cardMode = if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT) is Pass) {
                if (!mViewModel.isAdminOrInquiryRoomOwner()) CardMode.HIDE else it
            } else {
                CardMode.HIDE
            }

            when (cardMode) {
                // In INQUIRY mode the card is driven by a further observer on inquiryLiveData
                // rather than being filled here.
                CardMode.INQUIRY -> {
                    mViewModel.inquiryLiveData.observe(viewLifecycleOwner,
                            InquirySuggestionObserver(this))
                }

                CardMode.SALES_FORCE -> {
                    // The card is filled only with a non-empty suggestion list, a non-null contact
                    // and isShowSuggestionCard set; otherwise it is hidden. A null suggestion list
                    // leaves the card untouched.
                    mViewModel.suggestionList.value?.let { suggestionList ->
                        if (suggestionList.isNotEmpty() && currentContact != null
                                && currentContact.isShowSuggestionCard) {
                            mMainContentBinding.cardSuggestion.setSalesForce(currentContact,
                                    suggestionList, ContactAndSalesforceLinkListener(this, currentContact))
                        } else {
                            mMainContentBinding.cardSuggestion.showCard(false)
                        }
                    }
                }

                CardMode.HIDE -> {
                    mMainContentBinding.cardSuggestion.showCard(false)
                }

                else -> {
                    // No action
                }
            }
        })
    }

    /**
     * Fills the inquiry id row with displayCaseNumber; an empty value goes to
     * setValueOrHideIfEmpty.
     */
    private fun setupInquiryId() {
        mMainContentBinding.inquiryId.tvTitle.text = getString(R.string.lc_inquiry_id)
        val caseNumber = mInquiryData.inquiry.displayCaseNumber
        mMainContentBinding.inquiryId.setValueOrHideIfEmpty(caseNumber)
    }

    /**
     * A reopened inquiry shows the followed-up text instead of its status; the row is only updated
     * while a context is attached.
     */
    private fun setupStatus() {
        mMainContentBinding.status.tvTitle.text = getString(R.string.lc_my_account_status_hint)
        val isFollowedUpCard = mInquiryData.inquiry.isReopened
        context?.let { context ->
            val status = if (isFollowedUpCard) {
                context.getString(R.string.lc_inquiry_followed_up)
            } else {
                mInquiryData.inquiry.status.localiseString(context)
            }
            mMainContentBinding.status.setValueOrHideIfEmpty(status)
        }
    }

    /**
     * Shows the visitor name from the inquiry data at once and then refines the card whenever a
     * profile arrives.
     */
    private fun setupCardInfo() {
        mCardContentBinding.tvVisitorName.text = mInquiryData.visitorName
        mViewModel.profile.observe(viewLifecycleOwner, Observer {
            // The contact's display name replaces the inquiry name only when the status is neither
            // PENDING nor MISSED and the contact is accessible; a null contact or a null display
            // name keeps the inquiry name.
            if (mInquiryData.inquiry.status != PENDING && mInquiryData.inquiry.status != MISSED &&
                    it.contactAccessible()) {
                mCardContentBinding.tvVisitorName.text = it.contact?.getDisplayNameWithSalutation() ?: mInquiryData.visitorName
            }
            mCardContentBinding.ivVisitorAvatar.showEnquiryAvatar(mInquiryData.inquiry)
            if (mMode == Mode.PROFILE) {
                setupCardProfileInfo(it)
            }
        })

        // PROFILE mode fills the action card, DETAIL mode fills the detail card; each one hides
        // the other's container.
        when (mMode) {
            Mode.PROFILE -> {
                setupCardProfileAction()
            }

            Mode.DETAIL -> {
                setupCardDetailInfo()
            }
        }
    }

    /**
     * The description is chosen in order: an existing contact shows its customer type (LEAD when
     * none is set), the omni type that uses location and language shows nothing, and any other
     * inquiry shows the "via" text with the channel display name.
     */
    private fun setupCardProfileInfo(profile: LiveConnectVisitorProfile) {
        mCardContentBinding.cardProfileInfo.tvVisitorDescription.text = when {
            profile.contactExists() -> {
                getString(profile.contact?.customerType?.getStringId()
                        ?: LiveConnectContactCustomerType.LEAD.getStringId())
            }
            mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT -> {
                ""
            }
            else -> {
                String.format(getString(R.string.lc_via_source_key),
                        mInquiryData.inquiry.channel?.displayName
                )
            }
        }
        // Visitors with a non-empty fromPstn get no action row at all.
        mCardContentBinding.cardProfileInfo.llActions.visibility = if (!profile.fromPstn.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The on-net action stays visible only for the one omni type that also uses location and
        // language, and only while the inquiry is not CLOSED; the message action is hidden for
        // CLOSED inquiries.
        if (mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            if (mInquiryData.inquiry.status == CLOSED) {
                mCardContentBinding.cardProfileInfo.actionOnnet.llAction.visibility = View.GONE
            }
        } else {
            mCardContentBinding.cardProfileInfo.actionOnnet.llAction.visibility = View.GONE
        }
        if (mInquiryData.inquiry.status == CLOSED) {
            mCardContentBinding.cardProfileInfo.actionIm.llAction.visibility = View.GONE
        }
    }

    /**
     * Builds the on-net call and message actions for PROFILE mode; nothing happens without a
     * context.
     */
    private fun setupCardProfileAction() {
        val context = context ?: return
        mCardContentBinding.cardProfileInfo.llCardProfileInfo.visibility = View.VISIBLE
        mCardContentBinding.cardDetailInfo.llCardDetailInfo.visibility = View.GONE
        // The ripple color is the black color resource.
        val cyanColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))

        mCardContentBinding.cardProfileInfo.actionOnnet.ivAction.setImageDrawable(RippleDrawable(cyanColor,
                ContextCompat.getDrawable(context, R.drawable.lc_profile_onnet), null))
        mCardContentBinding.cardProfileInfo.actionOnnet.tvAction.text = getString(R.string.lc_common_text_onNetCall)

        mCardContentBinding.cardProfileInfo.actionIm.ivAction.setImageDrawable(RippleDrawable(cyanColor,
                ContextCompat.getDrawable(context, R.drawable.lc_profile_im), null))
        mCardContentBinding.cardProfileInfo.actionIm.tvAction.text = getString(R.string.lc_common_text_message)

        // Read once here, so the call button uses the room id the inquiry had when the actions
        // were built.
        val roomId = mInquiryData.inquiry.roomId
        // A TRANSFERRING inquiry gets no click listeners, so its actions are shown dimmed and
        // inert.
        if (mInquiryData.inquiry.status != TRANSFERRING) {
            mCardContentBinding.cardProfileInfo.actionOnnet.ivAction.setOnClickListener {
                val eid = mInquiryData.visitorEid
                // Without a visitor eid the call cannot be placed, so the tap only logs an error.
                if (eid == null) {
                    getLogger().e("LC#" + LcInquiryDetailCardProfileInfoBinding::class.java.simpleName,
                            "Can't get visitor eid")
                    return@setOnClickListener
                }
                // Starts an on-net call to the visitor in this room, marked as an inquiry call
                // with the missed-enquiry source for analytics.
                LiveConnectCallController.getInstance().makeOnnetCall(eid, roomId,
                        isInquiry = true,
                        mcSource = M800AnalyticsParam.McSource.MISSED_ENQUIRY)
            }

            mCardContentBinding.cardProfileInfo.actionIm.ivAction.setOnClickListener {
                // The message action returns to the previous page instead of opening a new chat
                // screen.
                fragmentManager?.popBackStack()
            }
        }

        // 0.4 alpha is the dimmed look for actions that do nothing while transferring.
        if (mInquiryData.inquiry.status == TRANSFERRING) {
            mCardContentBinding.cardProfileInfo.actionOnnet.llAction.alpha = 0.4f
            mCardContentBinding.cardProfileInfo.actionIm.llAction.alpha = 0.4f
        }
    }

    /**
     * Switches the card to the detail layout, fills the location/language or channel/vendor lines,
     * the message and voice mail, and picks the reply-button role from the status.
     */
    private fun setupCardDetailInfo() {
        val eid = getMyEid()
        mCardContentBinding.cardProfileInfo.llCardProfileInfo.visibility = View.GONE
        mCardContentBinding.cardDetailInfo.llCardDetailInfo.visibility = View.VISIBLE
        if (mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            setupLocationAndLanguage()
        } else {
            setupChannelNameAndVendorAccount()
        }
        setupMessageAndVoiceMail()
        when (mInquiryData.inquiry.status) {
            LiveConnectInquiryStatus.ONGOING -> {
                setupMonitorButton()
            }
            LiveConnectInquiryStatus.MISSED -> setupMissedReplyButton()
            LiveConnectInquiryStatus.CLOSED -> setupClosedReplyButton()
            LiveConnectInquiryStatus.PENDING -> {
                // A PENDING inquiry offers pickup only to staff whose eid is in huntedTargets; for
                // other staff, or when the list is null, the reply button is left as it is.
                if (mInquiryData.inquiry.huntedTargets?.contains(eid) == true) {
                    setupPendingReplyButton(mInquiryData.inquiry)
                }
            }
            // During transfer only the transfer target gets the pickup button.
            LiveConnectInquiryStatus.TRANSFERRING -> {
                if (mInquiryData.inquiry.isTransferTarget(eid)) {
                    setupPendingReplyButton(mInquiryData.inquiry)
                }
            }
            else -> mCardContentBinding.cardDetailInfo.btnReply.visibility = View.GONE
        }
    }

    /**
     * Used for the one omni type that shows location and language instead of channel name and
     * vendor account; each line is hidden when its value is null.
     */
    private fun setupLocationAndLanguage() {
        mCardContentBinding.cardDetailInfo.tvChannelName.visibility = View.GONE
        mCardContentBinding.cardDetailInfo.tvVendorAccount.visibility = View.GONE

        getLocationString(context, mInquiryData.inquiry)?.let {
            mCardContentBinding.cardDetailInfo.tvCountry.visibility = View.VISIBLE
            mCardContentBinding.cardDetailInfo.tvCountry.text = it
        } ?: run {
            mCardContentBinding.cardDetailInfo.tvCountry.visibility = View.GONE
        }

        // A missing context or a null language both end in null, which hides the language line.
        context?.let {
            mInquiryData.inquiry.language?.run {
                this.localiseLanguageKey(it)
            }
        }?.let {
            mCardContentBinding.cardDetailInfo.tvLanguage.visibility = View.VISIBLE
            mCardContentBinding.cardDetailInfo.tvLanguage.text = it
        } ?: run {
            mCardContentBinding.cardDetailInfo.tvLanguage.visibility = View.GONE
        }
    }

    /**
     * Hides location and language, then shows the channel display name and a vendor-specific
     * account name, each only when non-empty.
     */
    private fun setupChannelNameAndVendorAccount() {
        mCardContentBinding.cardDetailInfo.tvCountry.visibility = View.GONE
        mCardContentBinding.cardDetailInfo.tvLanguage.visibility = View.GONE

        // if channel name is null or empty, hide the text view
        var channelName: String? = null
        mInquiryData.inquiry.channel?.displayName.let {
            if (it.isNullOrEmpty()) {
                mCardContentBinding.cardDetailInfo.tvChannelName.visibility = View.GONE
            } else {
                mCardContentBinding.cardDetailInfo.tvChannelName.visibility = View.VISIBLE
                mCardContentBinding.cardDetailInfo.tvChannelName.text = it
            }
        }

        val vendorData = mInquiryData.inquiry.vendorData
        // Each listed omni type reads a different field of vendorData; any other type, or a
        // missing vendor entry, leaves channelName null and hides the vendor line.
        when (mInquiryData.inquiry.omniType) {
            LiveConnectOmniType.FACEBOOK -> channelName = vendorData?.facebook?.fanPageName
            LiveConnectOmniType.WHATSAPP -> channelName = vendorData?.whatsapp?.getFormattedBusinessID()
            LiveConnectOmniType.WECHAT -> channelName = vendorData?.wechat?.sourceName
            LiveConnectOmniType.LINE -> channelName = vendorData?.line?.channelName
            LiveConnectOmniType.WOZTELL -> channelName = vendorData?.woztel?.channelName
            LiveConnectOmniType.EMAIL -> channelName = vendorData?.email?.firstEmailSubject
            else -> {

            }
        }
        if (channelName.isNullOrEmpty()) {
            mCardContentBinding.cardDetailInfo.tvVendorAccount.visibility = View.GONE
        } else {
            mCardContentBinding.cardDetailInfo.tvVendorAccount.visibility = View.VISIBLE
            mCardContentBinding.cardDetailInfo.tvVendorAccount.text = channelName
        }
    }

    /**
     * Fills the message and voice-mail block of the detail card, including the transcript link
     * when allowed.
     */
    private fun setupMessageAndVoiceMail() {
        val message = mInquiryData.inquiry.visitor?.profile?.message
        val hasVoiceMail = mInquiryData.inquiry.hasVoiceMail()
        val voiceMailFile = mInquiryData.inquiry.voiceMailFile

        // Null and empty messages both count as no message and hide the message block.
        val hasMessage = message.isNullOrEmpty().not()

        mCardContentBinding.cardDetailInfo.run {
            if (hasMessage) {
                tvMsgDescription.text = message
                // The card line may be shortened by the layout, so a tap shows the full message in
                // a dialog.
                tvMsgDescription.setOnClickListener{
                    showMsgInDialog(message)
                }
            } else {
                clMsg.visibility = View.GONE
            }
        }

        if (hasVoiceMail) {
            mCardContentBinding.cardDetailInfo.run {
                llVoiceMail.visibility = View.VISIBLE
                // An inquiry can report a voice mail whose file is missing; then the "no file"
                // text replaces the player.
                if (voiceMailFile != null) {
                    player.root.visibility = View.VISIBLE
                    tvNoFile.visibility = View.GONE
                    // Registered so onPause and the shared listener can pause this player.
                    mAudioHandlers.add(AudioPlayHandler(player, voiceMailFile, null, mAudioPlayListener))
                } else {
                    player.root.visibility = View.GONE
                    tvNoFile.visibility = View.VISIBLE
                }

                // Transcript text is shown only while the inquiry is transcripting; otherwise the
                // transcript line is hidden.
                if (mInquiryData.inquiry.isTranscripting) {
                    tvTranscript.visibility = View.VISIBLE
                    tvTranscript.setTextColor(CustomManager.getColorSubBlack())
                    // A transcript error takes precedence over any transcript text. NOT_FOUND and
                    // INSUFFICIENT_BALANCE share one message, and any unlisted error falls back to
                    // that same not-found message.
                    mInquiryData.inquiry.transcriptError?.let {
                        tvTranscript.text = when (it) {
                            M800TranscriptErrorType.RECORDING_IS_LESS_THAN_5_SECONDS -> {
                                getString(R.string.lc_audio_transcript_recording_is_less_than_5_seconds_error)
                            }
                            M800TranscriptErrorType.NOT_FOUND, M800TranscriptErrorType.INSUFFICIENT_BALANCE -> {
                                getString(R.string.lc_audio_transcript_not_found_error)
                            }
                            M800TranscriptErrorType.STORAGE_IS_FULL -> {
                                getString(R.string.lc_audio_transcript_out_of_storage_error)
                            }
                            M800TranscriptErrorType.UNRECOGNIZED_RECORDING -> {
                                getString(R.string.lc_audio_transcript_unrecognized_recording_error)
                            }
                            else -> {
                                getString(R.string.lc_audio_transcript_not_found_error)
                            }
                        }
                    } ?: run {
                        mInquiryData.inquiry.transcriptText.let {
                            // No error and no text yet means the transcript is still being
                            // produced, so the processing message is shown.
                            if (it.isNullOrEmpty()) {
                                tvTranscript.text = getString(R.string.lc_audio_transcript_processing)
                            } else {
                                // Without view permission for recordings and transcripts the line
                                // is hidden and the return leaves setupMessageAndVoiceMail at
                                // once, so the divider line at the end does not run on this path.
                                if (mFeaturePermissionHelper?.checkRecordingFileAndTranscriptFilePermission(PermissionAction.VIEW) !is FeaturePermissionHelper.Pass) {
                                    tvTranscript.visibility = View.GONE
                                    return
                                }
                                // Permission pass, show voice mail transcript text
                                tvTranscript.setTextColor(CustomManager.getColorSecondary())
                                tvTranscript.text = getString(R.string.lc_audio_transcript_view_transcript)
                                tvTranscript.setOnClickListener {
                                    // The click reads transcriptText again, so the preview shows
                                    // the text current at tap time; a null text at that moment
                                    // opens nothing, though the analytics event is still sent.
                                    mInquiryData.inquiry.transcriptText?.let {
                                        LiveConnectUIManager.navigator.addPage(Page.TEXT_PREVIEW, TextPreviewPageArgs(
                                                title = getString(R.string.lc_audio_transcript_voicemail_transcript),
                                                text = it))
                                    }
                                    context?.let {
                                        LiveConnectAnalytics.sendViewVoiceMailTranscript(it, M800AnalyticsParam.McSource.MISSED_ENQUIRY)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    tvTranscript.visibility = View.GONE
                }
            }
        } else {
            mCardContentBinding.cardDetailInfo.llVoiceMail.visibility = View.GONE
        }
        // The divider separates the message and voice-mail block from the rest and appears when
        // either part is present.
        mCardContentBinding.cardDetailInfo.vDivider.visibility = if (hasMessage || hasVoiceMail) View.VISIBLE else View.GONE
    }

    private fun setupMissedReplyButton() {
        // Without a context the button setup is skipped and the reply button keeps its layout
        // state.
        if (context == null) return
        mCardContentBinding.cardDetailInfo.run {
            // CALL and IM get their own color and icon; any other channel type keeps the button's
            // default look but still becomes visible with the follow-up action.
            when (mInquiryData.inquiry.channelType) {
                LiveConnectChannelType.CALL -> {
                    btnReply.setButtonColor(CustomManager.getColorCall())
                    btnReply.setIconResource(R.drawable.call)
                }
                LiveConnectChannelType.IM -> {
                    btnReply.setButtonColor(CustomManager.getColorMessage())
                    btnReply.setIconResource(R.drawable.lc_icon_msg)
                }
                else -> {

                }
            }

            btnReply.visibility = View.VISIBLE
            btnReply.setOnClickListener {
                // Follow-up is delegated to followUpMissedInquiry with the current activity and
                // inquiry.
                followUpMissedInquiry(activity, mInquiryData.inquiry)
            }
        }
    }

    /**
     * For CLOSED inquiries the reply button becomes an "into room" button with no icon and the
     * message color.
     */
    private fun setupClosedReplyButton() {
        mCardContentBinding.cardDetailInfo.btnReply.let {
            it.setIcon(null)
            it.setButtonColor(CustomManager.getColorMessage())
            it.text = getString(R.string.lc_inquiry_into_room_title)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // Read at tap time, so the avatar passed to the chat room is whatever profile has
                // loaded by then, or null.
                val avatarUriString = mViewModel.profile.value?.avatarUri?.toString()
                (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
                    Page.INQUIRY_CHAT,
                    LiveConnectChatRoomPageArgs(
                        roomInfo = ChatRoomInfo(
                            mInquiryData.inquiry.roomId,
                            mInquiryData.room
                        ),
                        profileInfo = ChatProfileInfo(
                            mInquiryData.visitorEid,
                            mInquiryData.visitorName,
                            avatarUriString
                        ),
                        inquiryInfo = ChatInquiryInfo(
                            mInquiryData.inquiry,
                        ),
                        operationInfo = ChatOperationInfo(
                            fromPage = Page.INQUIRY_DETAIL,
                        ),
                        inquiryOperationInfo = ChatInquiryOperationInfo(
                            isClosed = true,
                            loadMessageInquiryId = mInquiryData.inquiry.id,
                        )
                    ),
                    addToBackStack = false
                )
            }
        }
    }

    /**
     * Sets color, icon and the pickup label from whether the latest channel type is a call, and
     * routes the tap to the call or IM pickup handler.
     */
    private fun setupPendingReplyButton(inquiry: LiveConnectInquiry) {
        mCardContentBinding.cardDetailInfo.btnReply.let {
            if (isLatestChannelTypeCall(inquiry.channelType, inquiry.status, inquiry.transferInquiryChannelType)) {
                it.setButtonColor(CustomManager.getColorCall())
                it.setIconResource(R.drawable.call)
            } else {
                it.setButtonColor(CustomManager.getColorMessage())
                it.setIconResource(R.drawable.lc_icon_msg)
            }
            it.text = getString(R.string.lc_pickup_inquiry)
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                // Recomputed on tap from the inquiry captured at setup, while the handlers receive
                // mInquiryData.inquiry, which may be a newer copy.
                val isCall =
                    isLatestChannelTypeCall(inquiry.channelType, inquiry.status, inquiry.transferInquiryChannelType)
                if (isCall) {
                    mViewModel.handlePendingCallInquiry(mInquiryData.inquiry, it.context)
                } else {
                    // Only the IM pickup path sends the pickup event log before the ViewModel
                    // handles it.
                    mInquiryData.inquiry.sendInquiryPickupEventLog(context, M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW)
                    mViewModel.handlePendingImInquiry(mInquiryData.inquiry, it.context)
                }
            }
        }
    }

    /**
     * Collapses the avatar as the main content scrolls. Example: mHideableHeight 200, container
     * height 200 and scrollY -50 give height 150 and progress 0.25, so the container becomes
     * 150x150 with alpha 0.75, a name of original size 32 becomes 32 - 8 * 0.25 = 30, and the
     * initial text and icon scale by 0.75.
     */
    override fun onMainContentScrolled(scrollY: Float) {
        val height = MathUtils.clamp(scrollY.toInt() + mCardContentBinding.flAvatarContainer.height, 0, mHideableHeight)
        // progress is 0 when the avatar is at full hideable height and 1 when it has shrunk to 0.
        val progress = 1 - (height / mHideableHeight.toFloat())

        // Shrink and fade the avatar, and scale the visitor name, as the content scrolls.
        val avatarContainer = mCardContentBinding.flAvatarContainer
        avatarContainer.layoutParams.height = height
        avatarContainer.layoutParams.width = height
        avatarContainer.alpha = 1F - progress
        // Changing layoutParams alone does not resize the view; requestLayout applies the new
        // size.
        avatarContainer.requestLayout()
        mCardContentBinding.tvVisitorName.textSize =
            (mOriginalTvVisitorNameTextSize - (mOriginalTvVisitorNameTextSize - mTargetTvVisitorNameTextSize) * progress)
        mCardContentBinding.ivVisitorAvatar.textSize = mOriginalTvInitialTextSize * (1F - progress)
        mCardContentBinding.ivVisitorAvatar.statusIconSize = (mOriginalIvIconEditSize * (1F - progress)).toInt()
    }

    /**
     * Identifies this screen to the navigation layer as the inquiry detail page.
     */
    override fun getPage(): Page {
        return Page.INQUIRY_DETAIL
    }

    /**
     * Only a MISSED inquiry in DETAIL mode is headed as the latest inquiry; every other case uses
     * the inquiry-info header.
     */
    private fun setInquiryInfoHeader() {
        mMainContentBinding.tvInquiryInfoHeader.text = when (mMode) {
            Mode.PROFILE -> getString(R.string.lc_inquiryOverview_header_inquiryInfo)
            Mode.DETAIL -> {
                if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.MISSED) {
                    getString(R.string.lc_inquiryOverview_header_latestInquiry)
                } else {
                    getString(R.string.lc_inquiryOverview_header_inquiryInfo)
                }
            }
        }
    }

    /**
     * IM inquiries use the chat wording and every other channel type the call wording; within
     * each, isDirectHunting picks direct over broadcast.
     */
    private fun setInquiryType() {
        mMainContentBinding.inquiryType.tvTitle.text = getString(R.string.lc_inquiry_type)
        val inquiryTypeValue = if (mInquiryData.inquiryChannel == LiveConnectChannelType.IM) {
            getChatInquiryType(mInquiryData)
        } else {
            getCallInquiryType(mInquiryData)
        }
        mMainContentBinding.inquiryType.setValueOrHideIfEmpty(inquiryTypeValue)
    }

    private fun getChatInquiryType(inquiryData: InquiryData): String {
        return if (inquiryData.isDirectHunting) {
            getString(R.string.lc_direct_inquiry_chat)
        } else {
            getString(R.string.lc_broadcast_inquiry_chat)
        }
    }

    private fun getCallInquiryType(inquiryData: InquiryData): String {
        return if (inquiryData.isDirectHunting) {
            getString(R.string.lc_direct_inquiry_call)
        } else {
            getString(R.string.lc_broadcast_inquiry_call)
        }
    }

    /**
     * The platform row is filled only for the one omni type that carries a visitor platform; any
     * other type passes null.
     */
    private fun setSourcePlatform() {
        mMainContentBinding.sourcePlatform.tvTitle.text = getString(R.string.lc_deviceInfo_title_platform)

        val sourcePlatformValue = if (mInquiryData.inquiry.omniType == LiveConnectOmniType.MAAIICONNECT) {
            mInquiryData.inquiry.visitor?.profile?.platform
        } else {
            null
        }

        mMainContentBinding.sourcePlatform.setValueOrHideIfEmpty(sourcePlatformValue)
    }

    private fun setChannel() {
        mMainContentBinding.channel.tvTitle.text = getString(R.string.lc_chatroom_text_channel)
        mMainContentBinding.channelDetail.tvTitle.text = getString(R.string.lc_inquiry_channel_detail)
        // The channel row shows the localised channel string, and the channel detail row is built
        // by the ViewModel's getChannelDetails extension with the activity as receiver, so no
        // activity means no detail.
        mMainContentBinding.channel.setValueOrHideIfEmpty(getString(mInquiryData.inquiry.getChannelLocaliseString()))
        mMainContentBinding.channelDetail.setValueOrHideIfEmpty(
            activity?.let {
                with(mViewModel) { it.getChannelDetails(mInquiryData) }
            }
        )
        // WEB_LINK inquiries fetch the visitor name only when they have no tag, DIRECT_STAFF
        // inquiries always do, and other detail channels fetch nothing.
        when (mInquiryData.inquiry.detailChannel) {
            M800DetailChannel.WEB_LINK -> if (mInquiryData.inquiry.tag == null) {
                mInquiryData.inquiry.visitor?.let {
                    mViewModel.fetchVisitorName(it)
                }
            }
            M800DetailChannel.DIRECT_STAFF -> {
                mInquiryData.inquiry.visitor?.let { visitor ->
                    mViewModel.fetchVisitorName(visitor)
                }
            }
            else -> Unit
        }
    }

    /**
     * Adds the source link's host on a second line when one can be read. Example: text "Web" with
     * a readable host gives "Web\n<host>"; with no host only the text is shown.
     */
    private fun displayChannelDetail(text: String?) {
        val sourceLink = mInquiryData.inquiry.sourceLink
        val sourceHost = UriUtils.getHost(sourceLink)

        val channelText =
            if (sourceHost.isNullOrEmpty()) text else "${text}\n${sourceHost}"

        mMainContentBinding.channelDetail.setValueOrHideIfEmpty(channelText)
    }

    private fun setQueueDistribution() {
        with(mMainContentBinding.queueDistribution) {
            tvTitle.text =
                getString(R.string.title_queue_name_and_acd)
        }

        // Only QUEUE destinations from the transfer history count; a null history is treated as
        // empty.
        val queueTransferHistoryDestinations =
            mInquiryData.inquiry.transferHistoryDestinations?.filter {
                it.category == DestinationCategory.QUEUE
            } ?: emptyList()

        // One queue shows its name alone. Two or more show "Entry:" with the first queue and
        // "Exit:" with the last, so with three queues the middle one is left out. No queue gives
        // an empty string for setValueOrHideIfEmpty.
        val text =
            if (queueTransferHistoryDestinations.count() == 1) {
                queueTransferHistoryDestinations.first().getQueueDistributionName(
                    mMainContentBinding.root.context
                )
            } else if (queueTransferHistoryDestinations.count() >= 2) {
                val entry = queueTransferHistoryDestinations.first().getQueueDistributionName(
                    mMainContentBinding.root.context
                )
                val exit = queueTransferHistoryDestinations.last().getQueueDistributionName(
                    mMainContentBinding.root.context
                )
                getString(R.string.text_entry) + ":\n" + entry + "\n" + getString(R.string.text_exit) + ":\n" + exit
            } else
                ""

        mMainContentBinding.queueDistribution.setValueOrHideIfEmpty(
            text
        )
    }

    /**
     * The label block is always visible, and its edit action opens the label editor for the
     * current inquiry.
     */
    private fun setLabel() {
        with(mMainContentBinding.label) {
            clLabel.isVisible = true
            viewLabel.setLabels(mInquiryData.inquiry.labels)
            tvEdit.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.INQUIRY_LABEL_EDIT,
                    InquiryLabelEditPageArgs(
                        mInquiryData.inquiry
                    )
                )
            }
        }
    }

    /**
     * Fills the created-time row from the inquiry's createdTime in the common full time format.
     */
    private fun setCreatedTime() {
        mMainContentBinding.createdTime.tvTitle.text = getString(R.string.lc_inquiry_create_time)
        mMainContentBinding.createdTime.setValueOrHideIfEmpty(
            context.getCommonFullTimeString(mInquiryData.inquiry.createdTime())
        )
    }

    /**
     * Lists joined staff by name in the participant block; the block's edit action is hidden
     * because participants are not edited here.
     */
    private fun setParticipant() {
        mMainContentBinding.participant.clLabel.isVisible = true
        mMainContentBinding.participant.tvEdit.isVisible = false
        mMainContentBinding.participant.tvLabel.text =
            getString(R.string.lc_common_text_participant)

        // ONGOING inquiries use the active joined staff and CLOSED ones the history list; any
        // other status hides the block.
        val joinedStaff = when (mInquiryData.inquiry.status) {
            LiveConnectInquiryStatus.ONGOING -> mInquiryData.inquiry.activeJoinedStaffList
            LiveConnectInquiryStatus.CLOSED -> mInquiryData.inquiry.historyJoinedStaffList
            else -> null
        }

        if (joinedStaff != null) {
            context.getCurrentServiceName().let { serviceName ->
                ContactUtils.getContacts(serviceName, joinedStaff) { contacts ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        setParticipantContacts(contacts)
                    }
                }
            }
        } else
            mMainContentBinding.participant.clLabel.isVisible = false
    }

    // Shows the joined staff by their formatted names in the participant block.
    private fun setParticipantContacts(contacts: List<M800Contact>) {
        mMainContentBinding.participant.viewLabel.setInquiryParticipants(contacts.map { it.getFormattedName() })
    }

    /**
     * Chooses which time the second row shows. PROFILE mode hides it; in DETAIL mode a reopened
     * inquiry shows its missed time, otherwise the status picks respond, missed or closed time.
     */
    private fun setSecondTime() {
        with(mMainContentBinding) {
            val tvTitle = secondTime.tvTitle
            when (mMode) {
                Mode.PROFILE -> {
                    secondTime.setValueOrHideIfEmpty(null)
                }

                Mode.DETAIL -> {
                    val text: String
                    val time: Date?
                    if (mInquiryData.inquiry.isReopened()) {
                        time = mInquiryData.inquiry.missedTime

                        text = getString(R.string.lc_inquiry_missed_time)
                    } else {
                        when (mInquiryData.inquiry.status) {
                            LiveConnectInquiryStatus.ONGOING -> {
                                time = mInquiryData.inquiry.respondTime

                                text = getString(R.string.lc_inquiry_respond_time)

                            }

                            LiveConnectInquiryStatus.MISSED -> {
                                // A missed inquiry without missedTime falls back to
                                // transferMissedTime, covering inquiries missed during transfer.
                                time = mInquiryData.inquiry.missedTime
                                    ?: mInquiryData.inquiry.transferMissedTime

                                text = getString(R.string.lc_inquiry_missed_time)
                            }

                            LiveConnectInquiryStatus.CLOSED -> {
                                time = mInquiryData.inquiry.closedTime

                                text = getString(R.string.lc_inquiry_closed_time)
                            }

                            else -> {
                                // Statuses without a second time hide the row and return before a
                                // title is set.
                                secondTime.setValueOrHideIfEmpty(null)
                                return
                            }

                        }
                    }

                    tvTitle.text = text
                    // A known status with a null time still sets the title but hides the value.
                    if (time != null)
                        secondTime.setValueOrHideIfEmpty(
                            context.getCommonFullTimeString(time)
                        )
                    else
                        secondTime.setValueOrHideIfEmpty(null)
                }
            }
        }
    }

    /**
     * Only a reopened inquiry in DETAIL mode shows a third row, the followed-up time, taken from
     * respondTime; everything else hides it.
     */
    private fun setThirdTime() {
        with(mMainContentBinding) {
            val tvTitle = thirdTime.tvTitle
            when (mMode) {
                Mode.PROFILE -> {
                    thirdTime.setValueOrHideIfEmpty(null)
                }

                Mode.DETAIL -> {
                    if (mInquiryData.inquiry.isReopened()) {
                        val time = mInquiryData.inquiry.respondTime

                        tvTitle.text = getString(R.string.lc_inquiry_followed_up_time)

                        if (time != null)
                            thirdTime.setValueOrHideIfEmpty(
                                context.getCommonFullTimeString(time)
                            )
                        else
                            thirdTime.setValueOrHideIfEmpty(null)
                    } else {
                        thirdTime.setValueOrHideIfEmpty(null)
                    }
                }
            }
        }
    }

    /**
     * Shows how long the inquiry waited before pickup, only for ONGOING or CLOSED inquiries in
     * DETAIL mode with a known pickedUpTime.
     */
    private fun setRespondDuration() {
        mMainContentBinding.respondDuration.tvTitle.text =
            getString(R.string.lc_inquiry_respond_duration)

        context?.let { context ->
            when (mMode) {
                Mode.DETAIL -> {
                    when (mInquiryData.inquiry.status) {
                        LiveConnectInquiryStatus.ONGOING, LiveConnectInquiryStatus.CLOSED -> {
                            mInquiryData.inquiry.pickedUpTime?.let { pickedTime ->
                                val durationInMills =
                                    (pickedTime.time - mInquiryData.inquiry.createdTime().time)

                                mMainContentBinding.respondDuration.setValueOrHideIfEmpty(
                                    getTimeDurationMessage(
                                        mMainContentBinding.root.context.applicationContext,
                                        durationInMills,
                                    )
                                )
                            } ?: mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
                        }

                        else -> mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
                    }
                }

                Mode.PROFILE -> mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
            }
        } ?: let {
            mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
        }
    }

    private lateinit var mEnableDestinationType: String

    /**
     * The IP row is hidden in PROFILE mode and shows the visitor profile's ip in DETAIL mode.
     */
    private fun setIpAddress() {
        mMode.run {
            if (this == Mode.PROFILE) {
                mMainContentBinding.ipAddress.setValueOrHideIfEmpty(null)
            } else {
                mMainContentBinding.run {
                    ipAddress.tvTitle.text =
                        getString(R.string.lc_call_log_info_ip_address)
                    ipAddress.setValueOrHideIfEmpty(
                        mInquiryData.inquiry.visitor?.profile?.ip
                    )
                }
            }
        }
    }

    /**
     * The location row is hidden in PROFILE mode and shows the inquiry's location string in DETAIL
     * mode.
     */
    private fun setLocation() {
        mMode.run {
            if (this == Mode.PROFILE) {
                mMainContentBinding.location.setValueOrHideIfEmpty(null)
            } else {
                mMainContentBinding.run {
                    location.tvTitle.text =
                        getString(R.string.lc_detailProfile_title_location)
                    location.setValueOrHideIfEmpty(
                        mInquiryData.inquiry.run { getLocationString(getContext(), this) })
                }
            }
        }
    }

    /**
     * The language row is hidden in PROFILE mode; in DETAIL mode a missing context or language
     * leaves langString null.
     */
    private fun setLanguage() {
        mMode.run {
            if (this == Mode.PROFILE) {
                mMainContentBinding.language.setValueOrHideIfEmpty(null)
            } else {
                mMainContentBinding.run {
                    language.tvTitle.text =
                        getString(R.string.lc_language_text_title)
                    var langString: String? = null
                    getContext()?.let { context ->
                        mInquiryData.inquiry.getLanguage()?.let { language ->
                            langString = language.localiseLanguageKey(context)
                        }
                    }
                    language.setValueOrHideIfEmpty(langString)
                }
            }
        }
    }

    /**
     * PENDING inquiries hide the whole case-id block; every other status shows it with an edit
     * action even when no case id is set.
     */
    private fun setCaseId() {
        if (mInquiryData.inquiry.getStatus() == LiveConnectInquiryStatus.PENDING) {
            mMainContentBinding.caseId.clCaseId.visibility = View.GONE
        } else {
            mMainContentBinding.caseId.clCaseId.visibility = View.VISIBLE

            // The case id is read from the inquiry metadata under the "caseId" key; a null map or
            // value hides only the value text.
            val caseIdString = mInquiryData.inquiry.getMetadata()?.get("caseId")

            if (caseIdString.isNullOrEmpty()) {
                mMainContentBinding.caseId.run {
                    tvCaseId.visibility = View.GONE
                }
            } else {
                mMainContentBinding.caseId.run {
                    tvCaseId.visibility = View.VISIBLE
                    tvCaseId.text = caseIdString
                }
            }

            mMainContentBinding.caseId.run {
                // Opens the case-id editor for the current inquiry.
                tvEdit.setOnClickListener {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.INQUIRY_CASE_ID_EDIT,
                        InquiryCaseIdEditPageArgs(
                            mInquiryData.inquiry
                        )
                    )
                }
            }
        }
    }

    /**
     * Only NETWORK_NOT_AVAILABLE maps to a note; any other exception type, or none, yields null
     * for the error row.
     */
    private fun setMissedError() {
        mMainContentBinding.run {
            error.tvTitle.text =
                getString(R.string.text_note_error)
            error.setValueOrHideIfEmpty(mInquiryData.inquiry.getInquiryMissedExceptionType()
                ?.let {
                    when (it) {
                        InquiryMissedExceptionType.NETWORK_NOT_AVAILABLE ->
                            getContext()?.getString(R.string.text_visitor_no_network)
                        else -> null
                    }
                })
        }
    }

    /**
     * Sets the device-info titles once, then fills the values from each profile emission and from
     * the one-second local-time updates.
     */
    private fun setDeviceData() {
        mMainContentBinding.run {
            deviceSourcePlatform.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_platform)
            userAgent.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_userAgent)
            screenSize.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_screenSize)
            timezone.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_timezone)
            localTimeNow.tvTitle.text =
                getString(R.string.lc_deviceInfo_title_localTimeNow)
            geoLocation.tvTitle.text =
                getString(R.string.lc_detailProfile_title_location)
        }
        // Platform comes from the inquiry's own visitor profile, while user agent, screen size,
        // timezone and location come from the observed profile.
        mViewModel.profile.observe(viewLifecycleOwner, object : Observer<LiveConnectVisitorProfile> {
            override fun onChanged(profile: LiveConnectVisitorProfile) {
                mMainContentBinding.run {
                    deviceSourcePlatform.setValueOrHideIfEmpty(
                        mInquiryData.inquiry.visitor?.profile?.platform
                    )
                    setupDeviceInfoHeader()
                    userAgent.setValueOrHideIfEmpty(profile.userAgent)
                    screenSize.setValueOrHideIfEmpty(profile.screenSize)
                    timezone.setValueOrHideIfEmpty(
                        getTimezoneText(profile.timezone, profile.timezoneOffset)
                    )
                    // Starts the local-time clock for this profile's timezone, or posts null when
                    // the profile has none.
                    initLocalTimeNow(profile.timezone)
                    geoLocation.setValueOrHideIfEmpty(
                        profile.run { getLocationString(getContext(), profile) })
                    // Called again after all rows are filled so the header reflects their final
                    // visibility.
                    setupDeviceInfoHeader()
                }
            }
        })

        mLocalTimeNow.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                // Each tick can change the row's visibility, so the header is recomputed too.
                mMainContentBinding.localTimeNow.setValueOrHideIfEmpty(s)
                setupDeviceInfoHeader()
            }
        })
    }

    /**
     * The device-info header is shown when at least one child of llDeviceContent is VISIBLE and
     * hidden when none is, including when the container has no children.
     */
    private fun setupDeviceInfoHeader() {
        var isNeedBackHeader = false
        mMainContentBinding.run {
            for (i in 0 until llDeviceContent.childCount) {
                llDeviceContent.getChildAt(i).run {
                    if (visibility == View.VISIBLE) {
                        isNeedBackHeader = true
                    }
                }
            }

            tvDeviceInfoHeader.visibility = if (isNeedBackHeader) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Both values are needed. Example: timezone T with offset 9 gives "<display name of T> UTC+9",
     * offset -5 gives "... UTC-5", and offset 0 gives "... UTC+0".
     */
    private fun getTimezoneText(
        timezone: String?,
        timezoneOffset: Int?
    ): String? {
        if (timezone == null || timezoneOffset == null) return null
        return TimezoneUtils.getDisplayName(timezone) + " UTC" + (if (timezoneOffset >= 0) "+$timezoneOffset" else "$timezoneOffset")
    }

    /**
     * A null timezone posts null to the row and starts nothing.
     */
    private fun initLocalTimeNow(timezone: String?) {
        if (timezone == null) {
            mLocalTimeNow.postValue(null)
            return
        }
        // The timer is created once per view; a later call keeps the existing timer and its
        // timezone.
        if (mTimer == null) {
            mTimer = Timer().apply {
                // First run at delay 0, then every 1000 ms. run executes on the timer's own
                // thread, so the value is handed over with postValue.
                schedule(object : TimerTask() {
                    override fun run() {
                        mLocalTimeNow.postValue(
                            getDateTimeStringWithTimeZone(
                                getContext(),
                                Date(),
                                timezone
                            )
                        )
                    }
                }, 0, TimeUnit.SECONDS.toMillis(1))
            }
        }
    }

    /**
     * Destination rows appear only in DETAIL mode for ONGOING or CLOSED inquiries; in every other
     * case the method returns before touching the group.
     */
    private fun setDestinationInfo() {
        mMode.run {
            if (this != Mode.DETAIL || (mInquiryData.inquiry.getStatus() != LiveConnectInquiryStatus.ONGOING && mInquiryData.inquiry.getStatus() != LiveConnectInquiryStatus.CLOSED)) return
        }

        mMainContentBinding.chatRoomDestinationGroup.visibility = View.VISIBLE

        val binding = mMainContentBinding
        binding.run {
            destination.tvTitle.text =
                getString(R.string.lc_editProfile_text_destination)
            destinationType.tvTitle.text =
                getString(R.string.lc_inquiry_destination_type)
            handledBy.tvTitle.text =
                getString(R.string.lc_handlingInquiry_text_staffNamePrefix)
        }

        // For the WOZTELL and ACD bot types both destination rows get null, and so take no value.
        if (mInquiryData.inquiry.getInquiryBotType() == LiveConnectBotType.WOZTELL ||
            mInquiryData.inquiry.getInquiryBotType() == LiveConnectBotType.ACD) {
            // Use empty as default for two lines
            binding.destination.setValueOrHideIfEmpty(null)
            binding.destinationType.setValueOrHideIfEmpty(null)
        } else {
            binding.destination.setValueOrHideIfEmpty(mInquiryData.inquiry.getDestination())
            // The destination type is shown through its string resource; a null type passes null.
            binding.destinationType.setValueOrHideIfEmpty(mInquiryData.inquiry.getDestinationType()
                ?.let {
                    getString(it.getStringId())
                })
        }

        // The handled-by row is filled by HandledByObserver when the ViewModel publishes the
        // pickup staff; the fetch starts only with a context.
        mViewModel.pickupStaff.observe(viewLifecycleOwner, HandledByObserver(binding))
        getContext()?.let { context ->
            mViewModel.fetchPickupStaff(
                context,
                mInquiryData.inquiry
            )
        }
    }

    /**
     * Sets the personal-info titles and the link action label, then leaves the values to
     * PersonalInfoObserver on each profile emission.
     */
    private fun setPersonalInfo() = with(mMainContentBinding) {
        val getLabel: (id: Int) -> String = { getString(it) }

        email.tvTitle.text = getLabel(R.string.lc_detailProfile_title_email)
        company.tvTitle.text = getLabel(R.string.lc_detailProfile_title_company)
        title.tvTitle.text = getLabel(R.string.lc_detailProfile_title_jobTitle)
        department.tvTitle.text = getLabel(R.string.lc_detailProfile_title_department)

        // The merge wording is used only when SalesForceManager reports READY and the current
        // profile has a contact; otherwise the plain link wording is used.
        tvLinkContact.text = getLabel(
            if (SalesForceManager.status.value == SalesForceManager.Status.READY) {
                if (mViewModel.profile.value?.contactExists() == true) {
                    R.string.lc_link_merge_contact
                } else {
                    R.string.lc_link_contact_title
                }
            } else {
                R.string.lc_link_contact_title
            }
        )

        mViewModel.profile.observe(viewLifecycleOwner, PersonalInfoObserver(this,this@InquiryDetailFragment))

    }

    /**
     * With labels, the label view is shown and the hint hidden; with none, the hint takes their
     * place. The dropdown is hidden in both cases.
     */
    internal fun setupContactLabel() = with(mMainContentBinding) {

        val contactLabel = mMainContentBinding.contactLabel

        val labels: List<M800Label> = getContactLabels()

        if (labels.isNotEmpty()) {
            contactLabel.clLabel.isVisible = true
            contactLabel.viewLabel.isVisible = true
            contactLabel.tvHint.isVisible = false
        } else {
            contactLabel.clLabel.isVisible = false
            contactLabel.viewLabel.isVisible = false
            contactLabel.tvHint.isVisible = true
        }

        contactLabel.ivDropdown.isVisible = false

        contactLabel.viewLabel.setLabels(labels)
    }

    /**
     * A missing profile, contact or label list all give an empty list, which shows the hint.
     */
    private fun getContactLabels(): List<M800Label> = mViewModel.profile.value?.contact?.labels ?: listOf()

    /**
     * Sets the personal action text and color from whether a contact exists and is accessible.
     */
    internal fun setPersonalActionContent(profile: LiveConnectVisitorProfile) {

        with(mMainContentBinding) {

            if (!profile.contactExists()) {
                // Without a contact and without the external-contact edit permission, the action,
                // the link action and the customer-info title are all hidden and nothing else is
                // set.
                if (mFeaturePermissionHelper
                        ?.checkExternalContactPermission(PermissionAction.EDIT) !is FeaturePermissionHelper.Pass
                ) {
                    tvPersonalAction.isVisible = false
                    tvLinkContact.isVisible = false
                    tvCustomerInfoTitle.isVisible = false
                    return
                }

                tvPersonalAction.text =
                    getString(R.string.lc_contact_text_saveAsContact)
                tvPersonalAction.setTextColor(getColorSecondary())

                // Linking an existing contact is offered only once the inquiry is CLOSED.
                tvLinkContact.isVisible =
                    mInquiryData.inquiry.status == LiveConnectInquiryStatus.CLOSED
                if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.TRANSFERRING) {
                    tvPersonalAction.alpha = 0.4f
                    tvLinkContact.alpha = 0.4f
                }
            } else {
                // An existing but inaccessible contact shows the "no information" text in body
                // color; setPersonalAction makes that text non-clickable.
                if (profile.contactAccessible()) {
                    tvPersonalAction.text =
                        getString(R.string.lc_common_text_moreDetail)
                    tvPersonalAction.setTextColor(getColorSecondary())
                } else {
                    tvPersonalAction.text =
                        getString(R.string.lc_inquiry_overview_detail_no_information)
                    tvPersonalAction.setTextColor(getColorBodyBlack())
                }
            }
        }
    }

    /**
     * TRANSFERRING inquiries get no listeners, so both actions stay inert alongside the 0.4 alpha
     * set in setPersonalActionContent.
     */
    internal fun setPersonalAction() {
        if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.TRANSFERRING)return

        // The profile is captured when this runs, so a tap acts on that profile; without a profile
        // yet no listener is set on the personal action.
        mViewModel.profile.value?.let { profile ->
            mMainContentBinding.tvPersonalAction.setOnClickListener {
                if (profile.contactExists()) {
                    setContactProfilePersonalAction(profile)
                } else {
                    LiveConnectAnalytics.sendMcSourceWithEventName(
                        it.context,
                        "create_contact",
                        M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW
                    )
                    // Runs on the fragment's lifecycleScope, not the view's, so it keeps going
                    // until the fragment itself is destroyed.
                    lifecycleScope.launch {
                        setNonContactProfilePersonalAction(profile, this@InquiryDetailFragment)
                    }
                }
            }
            // Clickable when no contact exists yet, so one can be created, or when the contact is
            // accessible; an inaccessible contact is not clickable.
            mMainContentBinding.tvPersonalAction.isClickable =
                (!profile.contactExists() ||
                        profile.contactAccessible())
        }

        // Sends the merge analytics event on every tap, even when no profile is loaded and the tap
        // then does nothing else.
        mMainContentBinding.tvLinkContact.setOnClickListener {
            LiveConnectAnalytics.sendMcSourceWithEventName(
                it.context,
                "merge_contact",
                M800AnalyticsParam.McSource.ENQUIRY_OVERVIEW
            )

            val profile = mViewModel.profile.value ?: return@setOnClickListener

            var mode: ManualMergeOrLinkContactFragment.Mode
            var mergeContactData: ContactProfileBindingData?
            var isDeleteLinkedSaleforceData: Boolean
            var linkageRecordIds: List<String>? = null

            // With a contact, its binding data and linkage record ids are passed in the mode that
            // merges with linked records and deletes the old linkage; without one, the profile
            // itself is passed in the external-only mode with no record ids.
            if (profile.contactExists()) {
                mergeContactData = profile.contact?.toProfileBindingData()
                // Null linkage ids are dropped; a contact without linkages yields null.
                val toSales = profile.contact?.salesforceLinkage?.map { salesforceLinkage ->
                    salesforceLinkage.id
                }?.filterNotNull()
                linkageRecordIds = toSales
                mode =
                    ManualMergeOrLinkContactFragment.Mode.SALES_FORCE_CONTACT_AND_EXTERNAL_CONTACT
                isDeleteLinkedSaleforceData = true
            } else {
                mergeContactData = profile.toProfileBindingData()
                isDeleteLinkedSaleforceData = false
                mode = ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT
            }

            (LiveConnectUIManager.navigator as Navigation).presentPage(
                Page.MANUAL_LINK_CONTACT,
                args = LiveConnectManualLinkContactPageArgs(
                    mergeContactData,
                    mode,
                    isDeleteLinkedSaleforceData,
                    false,
                    false,
                    linkageRecordIds,
                    PersonalActionMergeListener()
                )
            )
        }

    }

    /**
     * Contacts from the SALES_FORCE provider open their own contact page; other contacts open the
     * visitor contact page.
     */
    private fun setContactProfilePersonalAction(profile: LiveConnectVisitorProfile) {
        profile.contact?.let { resultContact ->
            if (resultContact.provider == LiveConnectContactProviderType.SALES_FORCE) {
                (LiveConnectUIManager.navigator as Navigation).presentPage(
                    Page.SALES_FORCE_CONTACT,
                    args = LiveConnectSalesForceContactPageArgs(resultContact)
                )
            } else {
                // In PROFILE mode the contact page replaces this one without a back-stack entry
                // and gets the profile and room, and the flag keeps onActivityCreated from
                // clearing the shared profile.
                if (mMode == Mode.PROFILE) {
                    mIsAddVisitorProfilePage = true
                    (LiveConnectUIManager.navigator as Navigation).addPage(
                        Page.VISITOR_CONTACT,
                        args = LiveConnectVisitorContactPageArgs(resultContact, profile, mCurrentRoom, null, LiveConnectVisitorContactFragment.Mode.FROM_INQUIRY_DETAIL),
                        addToBackStack = false
                    )
                } else {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.VISITOR_CONTACT,
                        args = LiveConnectVisitorContactPageArgs(resultContact)
                    )
                }
            }
        }
    }

    /**
     * Each profile emission sets a journey-row listener that opens the visitor journey page with
     * that profile's journeys (empty when null) and the omni type of the latest inquiry.
     */
    private fun setJourney() {
        mViewModel.profile.observe(viewLifecycleOwner, object : Observer<LiveConnectVisitorProfile> {
            override fun onChanged(profile: LiveConnectVisitorProfile) {
                with(mMainContentBinding.journey) {
                    tvTitle.text = getString(R.string.lc_common_text_journey)
                    root.setOnClickListener {
                        (LiveConnectUIManager.navigator as Navigation).presentPage(
                            Page.VISITOR_JOURNEY,
                            args = LiveConnectVisitorJourneyPageArgs(
                                profile.visitorJourneys ?: listOf(),
                                mViewModel.inquiryLiveData.value?.omniType
                            )
                        )
                    }
                }
            }
        })
    }

    companion object {

        /**
         * Passed to prepareAggregateData with the aggregate inquiry list.
         */
        private const val MAX_AGGREGATE_DATA_NUMBER = 10
    }

    /**
     * Only MISSED inquiries in DETAIL mode with a non-empty aggregate list show the other-inquiry
     * rows; the observer is attached before prepareAggregateData starts.
     */
    private fun setOtherInquiry() {
        if (mMode == Mode.DETAIL) {
            // no other inquiy data in profile
            if(mInquiryData.inquiry.status==LiveConnectInquiryStatus.MISSED) {
                if(!mInquiryData.inquiry.aggregateInquiryList.isNullOrEmpty()) {
                    mViewModel.aggregateInquiryList.observe(viewLifecycleOwner) { list ->
                        val it = list ?: return@observe
                        // The header shows the count of the delivered list, for example "(3)" when
                        // three rows arrive.
                        mMainContentBinding.tvOtherInquiryHeader.text =
                            getString(R.string.lc_inquiry_overview_other_inquiry) + " (" + it.size + ")"

                        val inflater = LayoutInflater.from(mMainContentBinding.root.context)
                        // keep the first and the last child, remove the rows in between
                        if (mMainContentBinding.llOtherInquiryContainer.childCount > 2)
                            mMainContentBinding.llOtherInquiryContainer.removeViews(
                                1,
                                mMainContentBinding.llOtherInquiryContainer.childCount - 2
                            )
                        var index = 0
                        it.forEach {
                            // Rows go in at index 1, 2, … so they sit after the header and before
                            // the trailing child.
                            index++ // start from 1, as 0 as sticky header
                            val hasVoiceMail = it.hasVoiceMail
                            val voiceMailFile = it.voiceMailFile
                            val detailRowBinding =
                                LcDetailInquiryRowBinding.inflate(
                                    inflater,
                                    mMainContentBinding.llOtherInquiryContainer,
                                    false
                                )

                            // title case number
                            detailRowBinding.tvTitle.text = it.displayCaseNumber

                            // location and language
                            var location = it.location
                                // A row without its own location or language uses the main
                                // inquiry's value instead.
                                if (location == null) {
                                    location = getLocationString(context, mInquiryData.inquiry)
                                }

                                var language = it.language
                                if (language == null) {
                                    context?.let {
                                        language =
                                            mInquiryData.inquiry.language?.run { localiseLanguageKey(it) }
                                    }
                                }

                            // Location and language are joined as "location, language"; with only
                            // one of them that one is shown, and with neither the line is hidden.
                            var locationLanuage : String? = language
                            if (location != null) {
                                locationLanuage = location
                                if (language != null) {
                                    locationLanuage += ", $language"
                                }
                            }
                            // The description is the row's formatted time, or null without a
                            // context.
                            detailRowBinding.tvDescription.text = context?.let { ctx -> it.getFormattedTime(ctx) }
                            if (locationLanuage == null) {
                                detailRowBinding.tvLocationLanguage.visibility = View.GONE
                            } else {
                                detailRowBinding.tvLocationLanguage.visibility = View.VISIBLE
                                detailRowBinding.tvLocationLanguage.text = locationLanuage
                            }

                            // labels
                            if (it.labels.isNotEmpty()) {
                                detailRowBinding.viewLabel.visibility = View.VISIBLE
                                // Rows with labels show at most two chips through
                                // setLabelsLimitedToTwoChips.
                                detailRowBinding.viewLabel.setLabelsLimitedToTwoChips(it.labels)
                            } else {
                                detailRowBinding.viewLabel.visibility = View.GONE
                            }

                            // A voice mail with a file gets a player registered in mAudioHandlers,
                            // one without a file shows the "no file" text, and rows without voice
                            // mail hide the whole block.
                            if (hasVoiceMail && voiceMailFile != null) {
                                detailRowBinding.tvNoFile.visibility = View.GONE
                                detailRowBinding.player.root.visibility = View.VISIBLE
                                mAudioHandlers.add(AudioPlayHandler(detailRowBinding.player, voiceMailFile, null, mAudioPlayListener))
                            } else if (hasVoiceMail && voiceMailFile == null) {
                                detailRowBinding.tvNoFile.visibility = View.VISIBLE
                                detailRowBinding.player.root.visibility = View.GONE
                            } else {
                                detailRowBinding.llVoiceMail.visibility = View.GONE
                            }
                            mMainContentBinding.llOtherInquiryContainer.addView(detailRowBinding.root, index)
                        }
                        // The container is made visible only after the rows have been added.
                        mMainContentBinding.llOtherInquiryContainer.visibility = View.VISIBLE
                    }
                    // prepare aggregate data
                    val list =mInquiryData.inquiry.aggregateInquiryList
                    // Starts preparing the aggregate rows that the observer above will render.
                    mViewModel.prepareAggregateData(context, list, MAX_AGGREGATE_DATA_NUMBER)
                }
            }
        }
    }

    /**
     * Inflates the text dialog layout and shows the message with a single OK button that only
     * dismisses.
     */
    private fun showMsgInDialog(msg:String){
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.lc_dialog_textview, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        tvMsg.text=msg
        LiveConnectAlertDialogBuilder(view.context, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setPositiveButton(R.string.lc_common_text_OK, null)
            .setView(view)
            .show()
    }

    /**
     * Does nothing without a room; otherwise shows the mute switch and the shared-media entry.
     */
    private fun setChatRoomSetting() {
        if(mCurrentRoom==null){
            return
        }
        mMainContentBinding.chatRoomSettingGroup.visibility = View.VISIBLE
        mMainContentBinding.chatroomSettingMute.tvSpaceTitle.setText(getString(R.string.lc_setting_mute_chatroom))
        mMainContentBinding.chatroomSettingMute.ivIcon.setImageResource(R.drawable.mute)
        mMainContentBinding.chatroomSettingMute.ivArrow.visibility = View.GONE
        // The row itself is not clickable; only the switch reacts to taps.
        mMainContentBinding.chatroomSettingMute.llSpaceSettingContainer.isClickable = false
        // The room cursor reports the stored preference; the switch is set without animation and
        // the value is recorded as confirmed.
        mCurrentRoom?.getCursor { cursor: M800RoomCursor?, t: Throwable? ->
            cursor?.notificationPreference?.let {
                updateNotiPreferenceStatusUI(it, true)
                currentNotificationPreference = it
            }
        }

        // The switch is updated at once and the request sent; on success the preference becomes
        // confirmed, and on error the dialog restores the switch from the last confirmed value.
        mMainContentBinding.chatroomSettingMute.switchSpaceMute.setOnClickListener { view ->
            val isChecked = (view as Switch).isChecked
            val preference = if (isChecked) M800RoomNotificationPreference.MUTE else M800RoomNotificationPreference.ALL
            updateNotiPreferenceStatusUI(preference)
            mCurrentRoom?.updateNotificationPreference(preference) { _, error ->
                if (error != null) {
                    showChangeNotificationPreferenceFailDialog()
                } else {
                    currentNotificationPreference = preference
                }
            }
        }

        mMainContentBinding.chatroomSettingShareMedia.tvSpaceTitle.setText(getString(R.string.mc_share_media_title))
        mMainContentBinding.chatroomSettingShareMedia.ivIcon.setImageResource(R.drawable.photo)

        mMainContentBinding.chatroomSettingShareMedia.llSpaceSettingContainer.setOnClickListener {
            // For CLOSED inquiries the gallery also gets the inquiry id; both variants start at
            // index 0 with the current room.
            val pageArgs = if (mInquiryData.inquiry.status == LiveConnectInquiryStatus.CLOSED)
                LiveConnectPreviewGalleryPageArgs(0, mCurrentRoom!!, null,null, mInquiryData.inquiry.id )
            else
                LiveConnectPreviewGalleryPageArgs(0, mCurrentRoom!!, null,null )
            LiveConnectUIManager.navigator.addPage(
                Page.PREVIEW_GALLERY,
                pageArgs)
        }
    }

    /**
     * Runs on the view lifecycle scope, whose dispatcher is the main thread, so callbacks from any
     * thread can use it; when the view owner is gone nothing happens.
     */
    private fun updateNotiPreferenceStatusUI(notiPreference: M800RoomNotificationPreference, skipAnimation: Boolean = false) {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.apply {
            launch {
                val muteSwitch = mMainContentBinding.chatroomSettingMute.switchSpaceMute
                muteSwitch.isChecked = notiPreference == M800RoomNotificationPreference.MUTE
                // jump straight to the final state when no animation is wanted
                if (skipAnimation) muteSwitch.jumpDrawablesToCurrentState()
            }
        }
    }

    override fun onRoomPreferenceUpdated(
        roomId: String,
        preference: M800RoomNotificationPreference
    ) {
        // Updates from other rooms are ignored; a match updates the switch and the confirmed
        // preference.
        if (roomId == mCurrentRoom?.id) {
            updateNotiPreferenceStatusUI(preference)
            currentNotificationPreference = preference
        }
    }

    /**
     * Explains a failed mute or unmute and puts the switch back to the last confirmed preference
     * when the dialog is closed.
     */
    internal fun showChangeNotificationPreferenceFailDialog() {
        if (context == null) return
        if (changeNotificationPreferenceFailDialog?.isShowing == true) return
        // currentNotificationPreference still holds the value from before the failed attempt, so
        // MUTE means an unmute failed and ALL means a mute failed.
        val title = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE)
            R.string.lc_title_unmute_failed
        else R.string.lc_title_mute_failed

        val msg = if (currentNotificationPreference == M800RoomNotificationPreference.MUTE)
            getString(R.string.lc_msg_unmute_failed)
        else getString(R.string.lc_msg_mute_failed)

        // The message is formatted with the visitor name, and both OK and cancel restore the
        // switch.
        changeNotificationPreferenceFailDialog = LiveConnectAlertDialogBuilder(
            requireContext(),
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(title)
            .setMessage(String.format(msg, mInquiryData.visitorName))
            .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                updateNotiPreferenceStatusUI(currentNotificationPreference)
            }
            .setOnCancelListener {
                updateNotiPreferenceStatusUI(currentNotificationPreference)
            }
            .show()
    }

    override fun onDestroyView() {
        // The timer is stopped before the bindings are nulled so no further ticks are posted for
        // this view; purge drops its cancelled tasks.
        mTimer?.cancel()
        mTimer?.purge()
        mTimer = null

        super.onDestroyView()
        _mCardContentBinding = null
        _mMainContentBinding = null
    }

    /**
     * In ONGOING status the reply button becomes a monitor button that opens the inquiry chat in
     * monitor mode.
     */
    private fun setupMonitorButton() {
        // Hide the monitor button when the enquiry goes to the chatbot and the
        // monitor permission check does not pass
        if (shouldHideMonitorButton()) {
            mCardContentBinding.cardDetailInfo.btnReply.visibility = View.GONE
            return
        }
        // btnReply is used as a monitor button
        mCardContentBinding.cardDetailInfo.btnReply.apply {
            // Always has no icon
            icon = null
            // Always use the color of the message buttons
            setButtonColor(CustomManager.getColorMessage())
            text = getString(R.string.handling_enquiry_button_monitorenquiry)
            // Show the monitor button
            visibility = View.VISIBLE
            setOnClickListener {
                // A null core or user gives a null eid, which never matches the handler's eid.
                val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
                val currentUserEid = currentUser?.eId
                // Monitoring is disabled for the plan and you're not the handler
                if (UpgradeManager.monitorInquiryEnabled.value == false && mInquiryData.inquiry.pickedUpStaffEid != currentUserEid) {
                    // Show the upgrade dialog
                    UpgradeManager.showUpgradeDialog(Upgrade.ENQUIRY_MONITOR)
                    // The pressed-event has been handled
                    return@setOnClickListener
                }
                // An agent who has not joined the enquiry yet opens it with its id
                val joinInquiryId =
                    if (getStaffProfileFromUser(currentUser)?.role == LiveConnectRole.AGENT && !mInquiryData.inquiry.activeJoinedStaffList.contains(currentUserEid)) {
                        mInquiryData.inquiry.id
                    } else {
                        null
                    }
                // Open the enquiry chat room
                (LiveConnectUIManager.navigator as Navigation).presentPage(
                        page = Page.INQUIRY_CHAT,
                        args = LiveConnectChatRoomPageArgs(
                                roomInfo = ChatRoomInfo(
                                        roomId = mInquiryData.inquiry.roomId,
                                        room = mInquiryData.room
                                ),
                                profileInfo = ChatProfileInfo(
                                        eId = mInquiryData.visitorEid,
                                        userName = mInquiryData.visitorName,
                                        avatarUrl = mViewModel.profile.value?.avatarUri?.toString()
                                ),
                                inquiryInfo = ChatInquiryInfo(
                                        inquiry = mInquiryData.inquiry
                                ),
                                operationInfo = ChatOperationInfo(fromPage = Page.INQUIRY_DETAIL),
                                inquiryOperationInfo = ChatInquiryOperationInfo(isMonitorMode = true, loadMessageInquiryId = joinInquiryId)
                        ),
                        addToBackStack = true
                )
            }
        }
    }

    /**
     * Hidden only when both hold: the inquiry's destination is the chatbot and the monitor
     * permission does not pass. Example: a chatbot inquiry with the permission passing still shows
     * the button.
     */
    private fun shouldHideMonitorButton(): Boolean {
        val isChatbotHandlingInquiry = mInquiryData.inquiry.destinationType == LiveConnectDestinationType.CHATBOT
        val isPermissionRestricted = mFeaturePermissionHelper?.checkMonitorInquiryPermission() !is FeaturePermissionHelper.Pass
        return isChatbotHandlingInquiry && isPermissionRestricted
    }
}
