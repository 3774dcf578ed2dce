/*
 * Shows the answer and hang-up buttons for an incoming call, bound to the LiveConnectCallViewModel
 * owned by the parent fragment so both share one call state. Buttons are enabled only while that
 * model reports a non-null call state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallButtonIncomingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.sdk.core.call.LiveConnectCallState

class LiveConnectCallButtonIncomingFragment : Fragment() {

    private lateinit var mBinding: LcCallButtonIncomingBinding
    private lateinit var mViewModel: LiveConnectCallViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LcCallButtonIncomingBinding.inflate(inflater, container, false)
        // Lets layout binding expressions observe LiveData from the view model.
        mBinding.lifecycleOwner = this

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be hosted as a child fragment: without a parent, mViewModel stays uninitialized and
        // the next line throws.
        parentFragment?.let {
            mViewModel = ViewModelProviders.of(it).get(LiveConnectCallViewModel::class.java)
        }

        mBinding.viewModel = mViewModel

        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
        mViewModel.currentCallState.observe(viewLifecycleOwner, Observer<LiveConnectCallState> { callState ->
            if (callState != null) {
                mBinding.lcBtnAnswer.isEnabled = true
                mBinding.lcBtnHangup.isEnabled = true
            } else {
                mBinding.lcBtnAnswer.isEnabled = false
                mBinding.lcBtnHangup.isEnabled = false
            }
        })
    }
}
