/*
 * Wraps a possibly null change-email result and returns its eId, or null when the result itself is
 * null.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.AuthData

class LiveConnectChangeEmailResultImpl(private val data: AuthData.SendOwnerChangeEmailResult?) :
    LiveConnectChangeEmailResult {

    override val eId: String?
        get() = data?.eId
}
