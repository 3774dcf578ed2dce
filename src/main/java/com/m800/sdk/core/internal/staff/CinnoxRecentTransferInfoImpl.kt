/*
 * Adapts a network transfer entry on each read; a missing number becomes an empty string, while a
 * missing name stays null.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.network.data.StaffProfileData

internal class CinnoxRecentTransferInfoImpl(
        private val recentTransferInfo: StaffProfileData.RecentTransferInfo
): CinnoxRecentTransferInfo {
    override val number: String
        get() = recentTransferInfo.number ?: ""

    override val name: String?
        get() = recentTransferInfo.name
}
