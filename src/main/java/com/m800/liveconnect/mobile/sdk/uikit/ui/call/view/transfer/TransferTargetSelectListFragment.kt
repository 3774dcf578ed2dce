/*
 * Shows a tabbed list of call transfer targets, a debounced search bar and a keypad button.
 * onCreate reads the page args into flags and a transfer action, creates fragment-scoped transfer
 * and call view models, links the video control view model with the call view model, and registers
 * a listener on the current call session, which onDestroy removes. The pager adapter gets both
 * view models, and typed search text goes into the transfer view model. The keypad button looks up
 * the room's active inquiry off the main thread, then opens the keypad page. When the call session
 * reaches DESTROYED, the screen goes back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferTargetSelectBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uses a light color mode and reports itself as the call transfer target selection page to the
 * base fragment.
 */
class TransferTargetSelectListFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_transfer_target_select) {
    /**
     * Holds the transfer action and search text; it is created in onCreate, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var mCallTransferViewModel: CallTransferViewModel

    /**
     * Also read in onDestroy, when the listener is removed, so it must be set in onCreate before
     * any later lifecycle step.
     */
    lateinit var mCallViewModel: AudioCallViewModel

    /**
     * Binds the already-inflated root view through requireView, so it is only usable while the
     * fragment has a view.
     */
    private val mBinding: LcFragmentTransferTargetSelectBinding by viewBindingFragmentWithCallbacks({
        LcFragmentTransferTargetSelectBinding.bind(
            requireView()
        )
    }, emptyVbCallback())

    /**
     * Null when pageArgs is missing or of another type; both flags then stay false and the
     * transfer action is null.
     */
    private var args: LiveConnectCallTransferPageArgs? = null

    /**
     * Stays null if the fragment has no context when the pager is set up; search bar code then
     * falls back to showing the bar.
     */
    private var transferTargetSelectPageAdapter: TransferTargetSelectPageAdapter? = null

    private var isNeedSelectTag = false

    private var isNeedShowRecentList = false

    override fun getPage(): Page {
        return Page.CALL_TRANSFER_SELECT_TARGET
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.LIGHT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        args = pageArgs as? LiveConnectCallTransferPageArgs
        isNeedSelectTag = args?.isNeedTag ?: false
        isNeedShowRecentList = args?.isNeedShowRecentList ?: false

        val transferAction = args?.transferAction

        // Both providers use this fragment as owner, so these view models belong to this fragment
        // and are not shared with the activity.
        mCallTransferViewModel = ViewModelProviders.of(this).get(CallTransferViewModel::class.java)
        mCallTransferViewModel.setTransferAction(transferAction)

        mCallViewModel = ViewModelProvider(this).get(AudioCallViewModel::class.java)
        val videoControlViewModel = ViewModelProvider(this).get(VideoControlViewModel::class.java)
        // The two view models are initialized with each other, so the video control one must exist
        // before the call one is initialized.
        videoControlViewModel.init(mCallViewModel)

        mCallViewModel.init(videoControlViewModel)
        // Registered in onCreate and removed in onDestroy, so it stays registered while the view is
        // recreated from the back stack.
        mCallViewModel.currentCallSession?.registerCallSessionListener(callSessionControlListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar2()

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallViewModel.currentCallSession?.unregisterCallSessionListener(callSessionControlListener)
    }

    private fun setupToolbar2() {
        // A null or other transfer action leaves the toolbar title empty.
        val titleText = when (mCallTransferViewModel.getTransferAction()) {
            TransferAction.WarmTransfer -> getString(R.string.lc_call_transfer_warm_title)
            TransferAction.BlindTransfer -> getString(R.string.lc_call_transfer_blind_title)
            else -> ""
        }

        setupToolbar(
            title = titleText,
            enableBack = true,
        )
    }

    private fun initView() {
        // Order matters: initSearchBar reads the adapter that initViewPager creates.
        initViewPager()
        initSearchBar()
        setupKeypadButton()
    }

    private fun initViewPager() {
        // Without a context, none of the pager, tabs or adapter is set up.
        val applicationContext = context?.applicationContext
        applicationContext?.let {
            transferTargetSelectPageAdapter = TransferTargetSelectPageAdapter(
                applicationContext,
                isNeedSelectTag,
                isNeedShowRecentList,
                mFeaturePermissionHelper,
                mCallTransferViewModel,
                mCallViewModel,
                childFragmentManager,
                object : OnTransferTargetSelectActionListener {
                    // A blind transfer goes back to the call page only when the args carry a call
                    // handling state; a warm transfer goes back to it as its second call is placed.
                    override fun onTargetActionClick() {
                        when (args?.transferAction) {
                            TransferAction.BlindTransfer -> {
                                args?.callHandlingState?.let {
                                    LiveConnectUIManager.navigator.backToExistingPage(Page.CALL)
                                }
                            }

                            TransferAction.WarmTransfer -> LiveConnectUIManager.navigator.backToExistingPage(Page.CALL)
                            else -> {
                                // do nothing
                            }
                        }
                    }
                })
            mBinding.viewPager.adapter = transferTargetSelectPageAdapter

            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // do nothing
                }

                override fun onPageSelected(position: Int) {
                    logger.i(TAG, "onPageSelected position = $position ")

                    // Each page can give its own search hint; a null result leaves the current
                    // hint in place.
                    val searchHintRes =
                        transferTargetSelectPageAdapter?.getItemSearchRes(position)

                    searchHintRes?.let {
                        mBinding.lySearchBar.etSearch.hint = resources.getString(it)
                    }

                    // Defaults to showing the search bar when the adapter is missing.
                    var isShowSearchBar = transferTargetSelectPageAdapter?.isNeedShowSearchBar(
                        position
                    ) ?: true

                    mBinding.lySearchBar.searchBar.visibility =
                        if (isShowSearchBar) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // do nothing
                }
            })

            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

            // With 0 or 1 pages the tabs are hidden; for example a count of 2 makes them visible.
            mBinding.tabLayout.visibility =
                if ((transferTargetSelectPageAdapter?.count ?: 0) <= 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    private fun initSearchBar() {
        // Text changes are debounced and delivered within the fragment's lifecycle scope, then
        // pushed into the transfer view model for the pages to filter on.
        EditTextDebounce.create(mBinding.lySearchBar.etSearch).watch(lifecycleScope) {
            mCallTransferViewModel.setSearchText(it)
        }

        // onPageSelected is not called for the first page, so its search bar visibility and hint
        // are set here from page 0.
        transferTargetSelectPageAdapter?.getItemSearchRes(0)?.let { mBinding.lySearchBar.etSearch.setHint(it) }
        val isShowSearchBar = transferTargetSelectPageAdapter?.isNeedShowSearchBar(0) ?: true
        mBinding.lySearchBar.searchBar.visibility =
            if (isShowSearchBar) View.VISIBLE else View.GONE
    }

    private fun setupKeypadButton() {
        mBinding.cvDialpad.setOnClickListener {
            // Runs on the IO dispatcher because the room lookup below waits on a repository
            // callback.
            lifecycleScope.launch(Dispatchers.IO) {
                val transferAction = mCallTransferViewModel.getTransferAction()
                val callId = mCallViewModel.currentCallSession?.callInfo?.callId
                // Without a room id the keypad is not opened at all, while a missing call id is
                // still passed on as null.
                val roomId = mCallViewModel.currentCallSession?.callInfo?.roomId ?: return@launch
                // Get inquiry activeInquiryId
                val serviceName = getCurrentServiceName(context)
                // deferize turns the callback into an awaitable result; the callback completes
                // with the room even after an error, so await does not hang and a failed lookup
                // yields a null room.
                val room = deferize<LiveConnectRoom?> {
                    RoomRepository.getRoom(serviceName, roomId, true) { room, e ->
                        if (e != null) {
                            logger.errorException(TAG, "setupKeypadButton, getRoom error", e)
                        }
                        complete(room)
                    }
                }.await()

                // A null room gives a null inquiry id, which is still passed to the keypad page.
                val inquiryId = room?.activeInquiryId

                logger.i(TAG, "setupKeypadButton roomId = $roomId, inquiryId = $inquiryId")

                // Navigation moves back to the view's lifecycle scope, which runs on the main
                // thread; if the view was destroyed while the lookup ran, the owner is null and
                // nothing is opened.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    LiveConnectUIManager.navigator.presentPage(
                        Page.KEYPAD,
                        LiveConnectKeypadPageArgs(
                            transferAction = transferAction,
                            transferFromCallId = callId,
                            transferCallInquiryId = inquiryId
                        )
                    )
                }
            }
        }
    }

    /**
     * Only the DESTROYED state is acted on; every other callback is ignored.
     */
    private val callSessionControlListener = object : M800CallSession.M800ControlListener {
        override fun onHoldFinish(callSession: M800CallSession) {
            // don't handle
        }

        override fun onUnHoldFinish(callSession: M800CallSession) {
            // don't handle
        }

        override fun onStateChange(
            session: CinnoxCallSession,
            state: CinnoxCallSession.State
        ) {
            if (state == CinnoxCallSession.State.DESTROYED) {
                // The back press is posted to the main dispatcher so it runs on the UI thread
                // whatever thread delivers the state change; if the fragment is detached by then,
                // activity is null and nothing happens.
                CoroutineScope(Dispatchers.Main).launch {
                    activity?.onBackPressed()
                }
            }
        }

        override fun onConferenceCallOutReject(
            callSession: M800CallSession,
            event: M800CallSession.M800CallConferenceCallOutRejectEventAction
        ) {
            // don't handle
        }

        override fun onSpeakerStatusChanged(status: Boolean) {
            // don't handle
        }

        override fun onRecordingChanged(
            session: M800CallSession,
            isRecording: Boolean
        ) {
            // don't handle
        }

        override fun onRecordingError(
            session: M800CallSession,
            callRecordingEventAction: M800CallSession.M800CallRecordingEventAction
        ) {
            // don't handle
        }
    }
}
