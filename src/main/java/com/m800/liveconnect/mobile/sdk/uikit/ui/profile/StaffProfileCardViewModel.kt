/*
 * Shows and changes the signed-in staff member's availability on the profile card. updateStatus
 * derives a label from the current profile. updateProfile posts the chosen label and then sends
 * the new availability to the staff account, logging any failure.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfileData

class StaffProfileCardViewModel : ProfileCardViewModel() {
    private val agentStatusName = MutableLiveData<String>("")

    fun getAgentStatusName(): MutableLiveData<String> {
        return agentStatusName
    }

    fun updateStatus() {
        // Does nothing if no profile or availability has been set.
        staffProfile.value?.availablity?.let {
            agentStatusName.postValue(toDisplayName(it))
        }
    }

    fun updateProfile(item: LiveConnectStaffAvailability) {
        // The label is posted before the server update, so it changes even if the update later
        // fails.
        agentStatusName.postValue(toDisplayName(item))
        // Only busy states carry an id. All other availabilities send a null busyId.
        val availabilityId = when(item) {
            is LiveConnectStaffAvailability.Busy -> item.id
            is LiveConnectStaffAvailability.CustomBusy -> item.id
            else -> null
        }
        val staffProfileData = LiveConnectStaffProfileData(
            availability = item,
            busyId = availabilityId
        )
        // If the current user is missing or is not a staff account, no update is sent.
        val staff = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser as? LiveConnectStaff
        staff?.updateProfile(staffProfileData) { result: Boolean?, ex: Throwable? ->
            if (result != null && !result) {
                getLogger().w("LC#" + StaffProfileCardViewModel::class.java.simpleName, "Update Staff profile failed")
            }
            ex?.let {
                getLogger().errorException("LC#" + StaffProfileCardViewModel::class.java.simpleName, "Update Staff profile got error", it)
            }
        }
    }

    /**
     * CustomBusy shows its own name. Online and Busy use localized text, which is empty without a
     * core context. Any other state gives an empty string.
     */
    private fun toDisplayName(status: LiveConnectStaffAvailability): String = when (status) {
        is LiveConnectStaffAvailability.Online -> {
            LiveConnectCore.getDefaultInstance()?.context?.getString(R.string.lc_availability_text_online) ?: ""
        }

        is LiveConnectStaffAvailability.Busy -> {
            LiveConnectCore.getDefaultInstance()?.context?.getString(R.string.lc_availability_text_busy) ?: ""
        }

        is LiveConnectStaffAvailability.CustomBusy -> {
            status.name
        }

        else -> ""
    }
}
