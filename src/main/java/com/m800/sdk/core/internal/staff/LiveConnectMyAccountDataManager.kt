/*
 * Declares callback-based lookups of the staff member's own number and web links; each callback
 * receives a result and a Throwable.
 */
package com.m800.sdk.core.internal.staff

interface LiveConnectMyAccountDataManager {
    fun getMyNumber(callback: (LiveConnectStaffNumber?, Throwable?) -> Unit)
    fun getStaffWeblinks(
        includeAllChannel: Boolean,
        callback: (LiveConnectStaffWeblink?, Throwable?) -> Unit
    )
}
