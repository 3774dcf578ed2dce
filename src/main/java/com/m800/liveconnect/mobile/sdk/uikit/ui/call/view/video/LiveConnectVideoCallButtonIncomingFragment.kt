/*
 * Shows the answer, video-answer and hang-up buttons for an incoming video call, and enables them
 * only while a call state exists. The view model is shared through the parent fragment, bound into
 * the layout, and its call state is observed to toggle the buttons.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallButtonIncomingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.sdk.core.call.LiveConnectCallState

internal class LiveConnectVideoCallButtonIncomingFragment : Fragment() {

    private lateinit var mBinding : LcVideoCallButtonIncomingBinding

    private lateinit var mViewModel: LiveConnectCallViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LcVideoCallButtonIncomingBinding.inflate(inflater, container, false)
        // Lets data-binding expressions that read LiveData in the layout update with this
        // fragment's lifecycle.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.currentCallState.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be hosted as a child fragment, so that the view model is set before it
        // is read below.
        parentFragment?.let {
            mViewModel = ViewModelProviders.of(it).get(LiveConnectCallViewModel::class.java)
        }
        mBinding.viewModel = mViewModel
        mViewModel.currentCallState.observe(viewLifecycleOwner, object : Observer<LiveConnectCallState> {
            override fun onChanged(state: LiveConnectCallState?) {
                // A null state disables all three buttons.
                mBinding.lcBtnAnswer.isEnabled = state != null
                mBinding.lcBtnHangup.isEnabled = state != null
                mBinding.lcBtnVideoAnswer.isEnabled = state != null
            }
        })
    }
}
