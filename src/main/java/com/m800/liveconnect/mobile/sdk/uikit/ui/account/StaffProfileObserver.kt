/*
 * Copies each staff profile that the observed LiveData emits into ProfileViewModel and logs its
 * EID. First name, last name, alias name and email are logged only when sensitive-data logging is
 * allowed or isHkmtrFlowRunnable returns true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile

private const val TAG = "LC#DetailProfileFragment"

internal class StaffProfileObserver(private val profileViewModel: ProfileViewModel, private val fragment: DetailProfileFragment) : Observer<LiveConnectStaffProfile> {
    override fun onChanged(profile: LiveConnectStaffProfile) {
        // postValue sets the value on the main thread later, so observers see it after this call
        // returns, and of several quick posts only the last is delivered.
        profileViewModel.profile.postValue(profile)
        logger.i(TAG, "onActivityCreated eId: ${profile.profile.eid}")
        if (M800Logger.isSensitiveDataLoggable() || M800InternalCore.isHkmtrFlowRunnable()) {
            logger.i(TAG, "onActivityCreated firstName: ${profile.firstName}, lastName: ${profile.lastName}, aliasName: ${profile.aliasName}, email: ${profile.email}")
        }
    }
}
