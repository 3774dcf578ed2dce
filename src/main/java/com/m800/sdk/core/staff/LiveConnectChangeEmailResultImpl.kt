/*
 * Reads eId from the wrapped result on each access; a null result gives a null eId.
 */
package com.m800.sdk.core.staff

import com.m800.sdk.core.network.service.data.AuthData

class LiveConnectChangeEmailResultImpl(private val data: AuthData.SendOwnerChangeEmailResult?) :
    LiveConnectChangeEmailResult {
    override val eId: String?
        get() = data?.eId
}
