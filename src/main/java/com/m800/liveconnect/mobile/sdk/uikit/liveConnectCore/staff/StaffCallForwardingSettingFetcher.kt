/*
 * Fetches a staff member's call forwarding setting for a given boss service id and eid, and
 * reports it through a callback. fetch() looks up the API service from the manager's core and
 * enqueues the request. The nested ResponseCallback then turns the reply into a
 * LiveConnectCallForwardSetting. The callback gets either a setting or an error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.LiveConnectCallForwardSetting
import com.m800.sdk.core.staff.LiveConnectCallForwardType

class StaffCallForwardingSettingFetcher(
        private val manager: LiveConnectStaffManagerImpl,
        private val callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit,
        private val bossServiceId: String,
        private val eid: String
) {
    suspend fun fetch() {
        // The cast throws ClassCastException if the manager's core is not a
        // LiveConnectInternalCore.
        val internalCore: LiveConnectInternalCore = manager.liveConnectCore as LiveConnectInternalCore
        val service = internalCore.getRetrofitService(LiveConnectApiService::class.java)
        // The elvis branch runs when the service lookup or the request builder returns null, so
        // the caller still gets a reply.
        service?.getStaffCallForwardingSetting(bossServiceId, eid)?.apply {
            enqueue(ResponseCallback(this@StaffCallForwardingSettingFetcher, manager.liveConnectContext))
        } ?: callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
    }

    internal class ResponseCallback(
            private val fetcher: StaffCallForwardingSettingFetcher,
            context: LiveConnectContext
    ) : LiveConnectApiResponseCallback<ApiResponse<StaffProfileData.StaffCallForwardSetting>>(context) {
        override fun onApiResponseResult(data: ApiResponse<StaffProfileData.StaffCallForwardSetting>?, throwable: Throwable?) {
            throwable?.apply {
                fetcher.callback(null, throwable)
                return
            }

            // Without an error a setting is always delivered: if the data, result or setting is
            // missing, it falls back to enabled = false with a null target and forwardType.
            fetcher.callback(
                    LiveConnectCallForwardSetting(
                            enabled = data?.result?.callForwardingSetting?.enabled ?: false,
                            target = data?.result?.callForwardingSetting?.target,
                            forwardType = data?.result?.callForwardingSetting?.type?.let {
                                LiveConnectCallForwardType.fromValue(it)
                            }
                    ),
                    null
            )
        }
    }
}
