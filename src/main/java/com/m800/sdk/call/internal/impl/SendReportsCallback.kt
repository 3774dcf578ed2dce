/*
 * Handles the result of uploading a batch of peer stats reports for one call direction. On failure
 * it logs the error and the reports. It then records a send-failure entry through the controller's
 * quality helper, with the current time, the call ids and the direction. On success it only logs
 * how many reports were sent.
 */
package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.M800CallControl
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

class SendReportsCallback(
    private val trackController: TrackControllerImpl,
    private val reports: List<PeerStatsV1>,
    private val direction: M800CallControl.Direction,
    context: M800Context
) : ApiResponseCallback<ApiResponse<Unit>>(context) {

    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        throwable?.let {
            // 9020003: the server has reached its report capacity limit
            if ((it as? M800ApiErrorException)?.code == 9020003) {
                trackController.logger.i(TrackControllerImpl.TAG, "Upload fail, reach capacity limit")
                // On this error code the flag is cleared before the failure is logged and
                // recorded, and nothing in this callback sets it back.
                trackController.enableQos = false
            }
            trackController.logger.e(TrackControllerImpl.TAG, "Upload report fail $it", it)
            trackController.logger.e(TrackControllerImpl.TAG, "Upload report fail,  reports data = $reports")
            trackController.qualityHelper.writeSendReportFailToPreference(
                System.currentTimeMillis(),
                trackController.callId, trackController.sipCallId, direction
            )
        } ?: run {
            trackController.logger.i(TrackControllerImpl.TAG, "Upload report done. ${reports.size}")
        }
    }
}
