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

class InquiryDetailFragment : LiveConnectCardFragment() {

    private val TAG = "InquiryDetailFragment"

    private var mTimer: Timer? = null

    private var _mCardContentBinding: LcInquiryDetailCardContentBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after the binding is cleared,
     * rather than returning a stale view.
     */
    private val mCardContentBinding get() = checkNotNull(_mCardContentBinding)
    private var _mMainContentBinding: LcInquiryDetailMainContentBinding? = null
    private val mMainContentBinding get() = checkNotNull(_mMainContentBinding)

    private var changeNotificationPreferenceFailDialog: AlertDialog? = null

    lateinit var mMode: Mode

    lateinit var mInquiryData: InquiryData

    internal lateinit var mViewModel: InquiryDetailViewModel
    internal lateinit var mVisitorProfileViewModel: VisitorProfileViewModel
    internal lateinit var mSelectSmsNumberViewModel: SelectSmsNumberViewModel
    private val mLocalTimeNow: MutableLiveData<String> = MutableLiveData()

    private var mClearSharedProfile: Boolean = false
    private var isPageArgsHandleSuccess = false
    internal var mCurrentRoom: LiveConnectRoom? = null

    private var mIsAddVisitorProfilePage: Boolean = false

    internal var mHideableHeight: Int = 0
    internal var mOriginalIvIconEditSize: Int = 0
    internal var mOriginalTvInitialTextSize: Float = 0f
    internal var mOriginalTvVisitorNameTextSize: Float = 0f
    private val mTargetTvVisitorNameTextSize: Float = 24f

    internal var currentNotificationPreference: M800RoomNotificationPreference = M800RoomNotificationPreference.ALL

    private val mAudioHandlers: MutableList<AudioPlayHandler> = mutableListOf()
    private val mAudioPlayListener = object : AudioPlayHandler.PlayListener {

        override fun onPlay(fileId: String) {
            // make sure no duplicated playable audio view
            mAudioHandlers.forEach {
                // Pauses every handler except the one now playing, so only audio with this fileId
                // keeps running.
                if (it.fileId != fileId) {
                    it.pause()
                }
            }
        }

        override fun onClickDownload() {
            // NOP
        }

        override fun onDeleted() {
            // NOP
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means a fresh creation, not a recreation after configuration change or
        // process death. Only then is the shared activity profile cleared in onActivityCreated.
        if (savedInstanceState == null) {
            mClearSharedProfile = true
        }

        // When pageArgs is null, the lateinit fields and mViewModel stay uninitialized and the
        // success flag stays false. onViewCreated then stops early and onResume navigates back.
        pageArgs?.run {
            mInquiryData = (pageArgs as InquiryDetailPageArgs).inquiryData
            mMode = (pageArgs as InquiryDetailPageArgs).mode
            mCurrentRoom = (pageArgs as InquiryDetailPageArgs).room
            mViewModel = ViewModelProvider(this@InquiryDetailFragment).get(InquiryDetailViewModel::class.java)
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
        _mCardContentBinding = LcInquiryDetailCardContentBinding.inflate(inflater)
        _mMainContentBinding = LcInquiryDetailMainContentBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the args guard, so the card layout is set up even when the page is about to
        // be closed.
        initialize(mCardContentBinding.root, mMainContentBinding.root)

        // Without this guard, reading mViewModel would throw UninitializedPropertyAccessException.
        if (!isPageArgsHandleSuccess) return

        // Every emission rebuilds all sections. The inquiry is written back first because the
        // setters below read mInquiryData.inquiry, not the LiveData value.
        mViewModel.inquiryLiveData.observe(viewLifecycleOwner, Observer {
            mInquiryData.inquiry = it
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

        // Requested after the observer is registered, so the refreshed inquiry reaches the view.
        mViewModel.updateInquiry(mInquiryData.inquiry.id)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // create activity scoped viewmodel
        activity?.run {
            // Scoped to the activity, so these instances are shared with other fragments in the
            // same activity.
            mVisitorProfileViewModel = ViewModelProvider(this).get(VisitorProfileViewModel::class.java)
            mSelectSmsNumberViewModel = ViewModelProvider(this).get(SelectSmsNumberViewModel::class.java)

            // Clears a profile left from an earlier page, but only on fresh creation and only when
            // the flag is not set.
            if (mClearSharedProfile && !mIsAddVisitorProfilePage) {
                mVisitorProfileViewModel.profile.value = null
            }

            mVisitorProfileViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
                profile?.run {
                    mViewModel.profile.value = profile
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops all playback when the page leaves the foreground.
        mAudioHandlers.forEach { it.pause() }
    }

    override fun onResume() {
        super.onResume()
        // Returns before mMode is read, since it is lateinit and unset without page args.
        if (!isPageArgsHandleSuccess) {
            LiveConnectUIManager.navigator.back()
            return
        }

        // PROFILE mode and any unlisted status send no page view.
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
        // Deferred to the view's message queue. If the view is destroyed before it runs,
        // viewLifecycleOwnerLiveData holds null and nothing is launched.
        avatarContainer.post {
            // The view lifecycle scope cancels initAvatarAsync when the view is destroyed.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                initAvatarAsync()
            }
        }

        mCardContentBinding.executePendingBindings()
    }

    enum class Mode {
        PROFILE, DETAIL
    }
}
