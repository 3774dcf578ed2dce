/*
 * Fills the first slot of the multiple-call header with the name and avatar of the user tied to
 * this call. It reads a list of maps keyed by call info, and hands the avatar work to
 * setMultiCallAvatar on the proxy.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar

internal class FirstCallUserInfoHandler(private val callData: BaseCallViewModel.CallData, private val proxy: AudioCallProxy) :
    (ArrayList<Map<LiveConnectCallInfo, UserData>>) -> Unit {
    override fun invoke(t: ArrayList<Map<LiveConnectCallInfo, UserData>>) {
        // Takes the first map that holds the current call info as a key; later maps with the same
        // key are ignored.
        val userInfo = t.firstOrNull { it.keys.contains(callData.callInfo.value) }
        // When no map matches, the header keeps its previous name and avatar.
        userInfo?.get(callData.callInfo.value)?.let { userData ->
            proxy.mBinding.layoutCallTopViewMultipleInfo.lcMultipleInfoTitle1.text = userData.name
            val avatar: LiveConnectAvatar = proxy.mBinding.layoutCallTopViewMultipleInfo.lcMultipleAvatar1
            proxy.setMultiCallAvatar(avatar, callData, userData)
        }
    }
}
