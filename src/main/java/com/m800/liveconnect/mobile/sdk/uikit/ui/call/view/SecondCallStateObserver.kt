/*
 * Reacts to state changes of the second call shown in the multiple-call header. When the call is
 * established and the remote side is busy, it shows a busy note under the second slot. When the
 * call is destroyed, it freezes that slot's status and call info and dims the screen.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.sdk.call.CinnoxCallSession

internal class SecondCallStateObserver(private val callData: BaseCallViewModel.CallData, private val proxy: AudioCallProxy) :
    Observer<CinnoxCallSession.State> {
    override fun onChanged(t: CinnoxCallSession.State) {
        // isRemoteBusy must be exactly true, so a null session counts as not busy.
        if (t == CinnoxCallSession.State.ESTABLISHED && callData.callSession?.isRemoteBusy == true) {
            proxy.mBinding.layoutCallTopViewMultipleInfo.lcCallSignal2.text =
                "(${proxy.context?.getString(R.string.lc_callee_is_busy)})"
            proxy.mBinding.layoutCallTopViewMultipleInfo.lcCallSignal2.visibility = View.VISIBLE
        }
        if (t == CinnoxCallSession.State.DESTROYED) {
            val status = proxy.mBinding.layoutCallTopViewMultipleInfo.status2?.value
            // A fresh LiveData holding the last status and a copy of the call info replace the
            // bound objects. Later changes to the old objects then no longer reach the binding, so
            // the slot keeps showing the ended call.
            val callInfo = proxy.mBinding.layoutCallTopViewMultipleInfo.callInfo2?.copy()
            proxy.mBinding.layoutCallTopViewMultipleInfo.status2 = MutableLiveData(status)
            proxy.mBinding.layoutCallTopViewMultipleInfo.callInfo2 = callInfo
            proxy.mBinding.lcCallEndDim.visibility = View.VISIBLE
        }
    }

}
