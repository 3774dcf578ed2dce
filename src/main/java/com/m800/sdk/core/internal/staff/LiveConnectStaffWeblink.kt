/*
 * Groups a staff member's weblinks into three nullable lists that Parcelize can write to and read
 * from a Parcel.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.staff.LiveConnectWeblink
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveConnectStaffWeblink(
    val myWeblinks: List<LiveConnectWeblink>?,
    val tagWeblinks: List<LiveConnectWeblink>?,
    val omnichannelWeblinks: List<LiveConnectWeblink>?
) : Parcelable {
    /**
     * Returns 0 to report that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
