/*
 * Hosts the receiver-number picker page. It reads LiveConnectSelectReceiverNumberPageArgs and
 * fills a SelectReceiverNumberAdapter with the args' recipient list and currently chosen number.
 * It then listens for row taps. A tap is passed straight to the listener carried in the args and
 * the page is popped, so the result reaches the caller through that listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectReceiverNumberBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class SelectReceiverNumberFragment :
    LiveConnectBaseFragment(),
    SelectReceiverNumberAdapter.ReceiverNumberListener {

    private lateinit var mBinding: LcFragmentSelectReceiverNumberBinding
    private lateinit var mSelectReceiverNumberPageArgs: LiveConnectSelectReceiverNumberPageArgs
    private lateinit var mSelectReceiverNumberAdapter: SelectReceiverNumberAdapter

    override fun getPage(): Page {
        return Page.SELECT_RECEIVER_NUMBER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = LcFragmentSelectReceiverNumberBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // With as?, missing args and args of another type both lead to logging and leaving the
        // page. In that case the lateinit fields stay unset and the rest of this method does not
        // run.
        val args = getPageArgs() as? LiveConnectSelectReceiverNumberPageArgs
        if (args == null) {
            getLogger().e("LC#${getLogTag()}", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }

        mSelectReceiverNumberPageArgs = args

        setupToolbar(
            title = getString(R.string.lc_chat_sms_select_receiver_number_title),
            showBackButton = true
        )

        mBinding.rvReceiverNumberList.run {
            layoutManager = LinearLayoutManager(context)
            // The adapter reports taps back to this fragment, which implements its listener
            // interface.
            mSelectReceiverNumberAdapter = SelectReceiverNumberAdapter().apply {
                mReceiverNumberListener = this@SelectReceiverNumberFragment
            }

            adapter = mSelectReceiverNumberAdapter
        }

        // Marks the args' current number as selected. The adapter compares it with each row's
        // trimmed number.
        mSelectReceiverNumberAdapter.setReceiverNumberList(
            mSelectReceiverNumberPageArgs.recipientList,
            mSelectReceiverNumberPageArgs.receiverNumber.number
        )
    }

    /**
     * Forwards the choice first and then pops, so the caller's listener gets the number before
     * this page leaves the back stack.
     */
    override fun onReceiverNumberSelected(receiverNumber: ReceiverNumberData) {
        mSelectReceiverNumberPageArgs.listener.onReceiverNumberSelected(receiverNumber)
        fragmentManager?.popBackStack()
    }
}
