/*
 * Loads and updates the signed-in staff member's profile through the default LiveConnectCore
 * instance and exposes the results to the UI. Profiles go to profile, update outcomes go to
 * isUpdateSuccess, and status options go to agentStatusItems. When loadProfile gets an app
 * language, updateLanguage fills any missing language fields and sends them through updateProfile
 * with a PUT. A successful update calls loadProfile(true) without a language, so the refresh
 * republishes the profile without starting another update.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfileData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

open class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    val profile = MutableLiveData<LiveConnectStaffProfile>()
    val isUpdateSuccess = MutableLiveData<Boolean>()
    /**
     * This shared flow has no replay, so a status list emitted while nothing is collecting is
     * dropped; a collector must be active before loadAgentStatusData runs.
     */
    val agentStatusItems = MutableSharedFlow<List<LiveConnectStaffAvailability>>()

    /**
     * With no default instance or no current user, nothing is requested and nothing is posted. A
     * load error is logged, but a profile delivered alongside it is still published.
     */
    fun loadProfile(forceRefresh: Boolean, appLanguage: LiveConnectLanguage? = null) {
        val liveConnect = LiveConnectCore.getDefaultInstance()
        val currentUser = liveConnect?.authenticationManager?.currentUser
        currentUser?.getProfile(forceRefresh) { newProfile, throwable ->
            if (throwable != null) {
                logger.errorException(
                    tag = "LC#${ProfileViewModel::class.java.simpleName}",
                    message = "Failed to load profile",
                    throwable = throwable
                )
            }
            newProfile?.let {
                logger.d(
                    tag = "LC#${ProfileViewModel::class.java.simpleName}",
                    formattedMessage = "Profile loaded successfully"
                )
                val profile = newProfile as LiveConnectStaffProfile
                // Only callers that pass an app language trigger the language fill. The refresh in
                // updateProfile passes none, which ends the cycle.
                if (appLanguage != null) {
                    updateLanguage(profile, appLanguage)
                }
                this.profile.postValue(profile)
            }
        }
    }

    /*
        If there is no chat translation language set in the agent profile, set the system language as default.
        If there is no display language set in the agent profile, set the app language as default.
     */
    private fun updateLanguage(profile: LiveConnectStaffProfile, appLanguage: LiveConnectLanguage?) {
        val updateSystemLanguage =
            if (profile.chatTranslationLanguage.isNullOrEmpty()) ChatTranslateHelper.getSystemLanguage() else null
        // For example, a null displayLanguage with appLanguage set yields that language, while an
        // existing displayLanguage yields null. The same applies to chatTranslationLanguage, so
        // only fields missing from the profile carry a value in the PUT data.
        val updateDisplayLanguage = if ((profile.displayLanguage == null) && appLanguage != null) appLanguage else null
        val profileData = LiveConnectStaffProfileData(
            displayLanguage = updateDisplayLanguage,
            chatTranslationLanguage = updateSystemLanguage
        )
        logger.i(
            tag = "LC#${ProfileViewModel::class.java.simpleName}",
            formattedMessage = "updateLanguage, profileData = $profileData"
        )
        // byPut is true here, while other callers of updateProfile get false by default.
        updateProfile(profileData = profileData, byPut = true)
    }

    /**
     * The current user must be a LiveConnectStaff; otherwise the as? cast gives null and no
     * request is made.
     */
    fun updateProfile(profileData: LiveConnectStaffProfileData, byPut: Boolean = false) {
        val liveConnect = LiveConnectCore.getDefaultInstance()
        val staff = liveConnect?.authenticationManager?.currentUser as? LiveConnectStaff
        staff?.updateProfile(data = profileData, byPut = byPut) { isSuccess, throwable ->
            throwable?.let { error ->
                isSuccess ?: isUpdateSuccess.postValue(false)
                logger.errorException(
                    tag = "LC#${ProfileViewModel::class.java.simpleName}",
                    message = "Failed to update profile",
                    throwable = error
                )
            }
            isSuccess?.let {
                isUpdateSuccess.postValue(it)
                if (it) {
                    logger.d(
                        tag = "LC#${ProfileViewModel::class.java.simpleName}",
                        formattedMessage = "Profile updated successfully"
                    )
                    // Refetches from the server so profile reflects the change. No appLanguage is
                    // passed, so updateLanguage does not run again.
                    loadProfile(true)
                }
            }
        }
    }

    fun loadAgentStatusData() {
        // The scope is created per call on the IO dispatcher rather than tied to the ViewModel, so
        // clearing the ViewModel does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val agentStatuses: List<LiveConnectStaffAvailability> =
                    if (FeaturePermissionHelper.getInstance(getApplication()).checkCustomStatusPermission() is FeaturePermissionHelper.Pass) {
                        val busyList: List<LiveConnectStaffAvailability>? =
                            LiveConnectCore.getDefaultInstance()?.staffManager?.getBusyList()?.map {
                                LiveConnectStaffAvailability.genAgentStatus("BUSY", it)
                            }

                        // A missing instance or staff manager, or an empty busy list, ends the
                        // coroutine without emitting, so collectors keep their previous list.
                        if (busyList.isNullOrEmpty()) {
                            return@launch
                        }
                        listOf(LiveConnectStaffAvailability.Online()) + busyList
                    } else {
                        listOf(
                            LiveConnectStaffAvailability.Online(),
                            LiveConnectStaffAvailability.Busy("")
                        )
                    }
                agentStatusItems.emit(agentStatuses)
            } catch (e: Exception) {
                logger.errorException(
                    tag = "LC#${CoroutineScope::class.java.simpleName}",
                    message = "Failed to load agent status data",
                    throwable = e
                )
            }
        }
    }
}
