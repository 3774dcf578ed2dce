package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffNumber
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffWeblink

/**
 * The manager API for obtaining current user's information
 */
interface LiveConnectMyAccountDataManager {
    /**
     * Get current user's numbers including personal and virtual numbers
     * @param callback the callback function to return the result
     */
    fun getMyNumber(callback: (number: LiveConnectStaffNumber? , error: Throwable?) -> Unit)

    /**
     * Get current user's staff web link
     * @param includeAllChannel whether channel is included
     * @param callback the callback function to return the result
     */
    fun getStaffWeblinks(includeAllChannel: Boolean, callback: (webLinks: LiveConnectStaffWeblink? , error: Throwable?) -> Unit)

}
