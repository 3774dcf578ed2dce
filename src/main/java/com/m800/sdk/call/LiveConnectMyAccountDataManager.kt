/*
 * Declares callback-style lookups for the account's own staff number and its staff weblinks, each
 * callback taking a nullable result plus a nullable Throwable.
 */
package com.m800.sdk.call

import com.m800.sdk.core.staff.LiveConnectStaffNumber
import com.m800.sdk.core.staff.LiveConnectStaffWeblink

interface LiveConnectMyAccountDataManager {
    fun getMyNumber(callback: (LiveConnectStaffNumber?, Throwable?) -> Unit)
    fun getStaffWeblinks(
        includeAllChannel: Boolean,
        callback: (LiveConnectStaffWeblink?, Throwable?) -> Unit
    )
}
