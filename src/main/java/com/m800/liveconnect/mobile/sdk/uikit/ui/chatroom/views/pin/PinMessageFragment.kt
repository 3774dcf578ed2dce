/*
 * Shows a chat room's pinned messages as a list. From there the user can jump to a message or
 * unpin it. On view creation the fragment passes the room from its page args to a PinViewModel,
 * initializes it, builds the list, and then asks the view model to load pins. The adapter starts
 * from the view model's current values. LiveData observers then refresh it: they drop deleted
 * messages, put the newest pin first and switch to an empty-state text when nothing is left.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPinnedMessageBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoNetworkDialog
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PinMessageFragment : LiveConnectBaseFragment() {
    private val TAG = PinMessageFragment::class.java.simpleName
    /**
     * Taken from the hosting activity's ViewModel store, so other fragments in that activity that
     * request PinViewModel share this instance and its mSelectedData.
     */
    lateinit var mViewModel: PinViewModel
    private lateinit var mPinPageArgs: LiveConnectPinPageArgs
    lateinit var mBinding: LcFragmentPinnedMessageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcFragmentPinnedMessageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage() = Page.PIN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation must open this page with LiveConnectPinPageArgs, or the cast throws
        // ClassCastException.
        mPinPageArgs = pageArgs as LiveConnectPinPageArgs


        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(PinViewModel::class.java)
        }
        // The room is set and initialize() called before initView(), which dereferences
        // mCurrentUserEid and mParticipantDataMap with !!, so both must be non-null by then.
        mViewModel.mCurrentRoom.value = mPinPageArgs.room
        mViewModel.initialize()

        initView()

        // Loaded pins arrive through the mPinnedMessages observer registered in initView(), which
        // is why loading comes last.
        mViewModel.loadPinnedMessages()
    }


    private fun initView() {
        setupToolbar(
            title = getString(R.string.uikit_roominfo_pinned_messages)
        )
        val currentUserEid = mViewModel.mCurrentUserEid!!

        // With no value yet the list starts empty, and the observer replaces it once data arrives.
        val mPinnedMessages = mViewModel.mPinnedMessages.value ?: listOf()
        val mParticipantDataMap = mViewModel.mParticipantDataMap.value!!
        val context = mBinding.root.context
        val dateUtils = DateUtils(context)


        val mPinnedMessageAdapter =
            PinMessageAdapter(
                currentUserEid,
                mPinnedMessages,
                mParticipantDataMap,
                dateUtils
            )
        // On a tap, this page is popped and the navigator returns to the chat page. The selection
        // is then posted to the shared view model, and postValue delivers it to observers later on
        // the main thread.
        mPinnedMessageAdapter.setClickListener({_, selectedData ->
            requireActivity().onBackPressed()


            LiveConnectUIManager.navigator.backToExistingPage(Page.CHAT)
            mViewModel.mSelectedData.postValue(selectedData)
            this@PinMessageFragment.context?.let {
                LiveConnectAnalytics.sendPinMessageItemClickEventLog(it)
            }
        }, { _, selectedData ->
            val context = this@PinMessageFragment.context
            if (context != null) {
                // Connectivity is checked before any confirmation is shown. Offline, only the
                // no-network dialog appears and nothing is unpinned.
                if (NetworkQuality.isConnected()) {
                    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogTheme)
                        .setTitle(R.string.dialogue_title_unpin_message_confirmation)
                        .setMessage(R.string.dialogue_description_unpin_message_confirmation)
                        .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                            CoroutineScope(Dispatchers.IO).launch {
                                // The unpin call runs on the IO dispatcher. Only a true result
                                // switches to Main to show the success snackbar, and a false
                                // result shows nothing.
                                val unpinSuccess =
                                    mViewModel.unpinMessage(selectedData.sdkMessageData)
                                if (unpinSuccess) {
                                    withContext(Dispatchers.Main) {
                                        LiveConnectSnackBar.makeText(
                                            context,
                                            context.getString(R.string.lc_chat_unpin_message_success),
                                            Snackbar.LENGTH_SHORT
                                        )?.show()
                                    }
                                }
                            }
                        }
                        .setNegativeButton(R.string.lc_common_text_cancel, null)
                        .show()
                    // This event is logged when the dialog opens, whether or not the user then
                    // confirms.
                    LiveConnectAnalytics.sendPinMessageUnpinClickEventLog(context)
                } else {
                    context.showNoNetworkDialog()
                }
            }

        })
        mBinding.rvPinnedMessages.adapter = mPinnedMessageAdapter
        mBinding.rvPinnedMessages.layoutManager = LinearLayoutManager(this@PinMessageFragment.context)


        // Subscribe to the view model's data.
        mViewModel.mParticipantDataMap.observe(viewLifecycleOwner) {
            // Updated participant data is pushed to the adapter so sender details can refresh
            // without rebuilding it.
            mPinnedMessageAdapter.setParticipantDataMap(it)
        }

        mViewModel.mPinnedMessages.observe(viewLifecycleOwner) {
            // Hide deleted messages and show the most recently pinned first.
            val pinMessageList = it.filter { it.isDeleted == false }
                .sortedByDescending {
                    it.pinnedDate
                }
            mPinnedMessageAdapter.setData(
                pinMessageList
            )

            // For example, three pins with one deleted leave two rows and show the list. If all
            // three are deleted, the list is hidden and the no-pin text is shown.
            if (pinMessageList.isNotEmpty()) {
                mBinding.tvNoPinMessage.visibility = View.GONE
                mBinding.rvPinnedMessages.visibility = View.VISIBLE
            } else {
                mBinding.tvNoPinMessage.visibility = View.VISIBLE
                mBinding.rvPinnedMessages.visibility = View.GONE
            }
        }
    }
}
