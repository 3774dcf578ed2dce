package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class ArchivedInquiryListCallback(
        private val callback: (List<LiveConnectRoom>?, Throwable?) -> Unit,
        private val manager: LiveConnectRoomManagerImpl,
        context: M800Context?
) : ApiResponseCallback<ApiResponse<*>?>(context) {

    override fun onApiResponseResult(data: ApiResponse<*>?, throwable: Throwable?) {
        if (throwable != null) {
            callback.invoke(null, throwable)
            return
        }

        // The result is unchecked and assumed to be a list of M800Room; a different element type
        // would fail later, not here.
        @Suppress("UNCHECKED_CAST")
        val rooms = (data?.result as List<M800Room>?)?.let {
            // A null result skips conversion and reports null rooms with no error.
            manager.generateRoomList(manager.m800Context.provision.serviceName, it)
        }
        callback.invoke(rooms, null)
    }
}
