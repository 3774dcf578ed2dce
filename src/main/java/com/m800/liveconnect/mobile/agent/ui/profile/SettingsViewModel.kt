/*
 * Backs a settings screen on top of ProfileViewModel, exposing language, time zone, device
 * hardware, service id and service name as LiveData. Time zone changes go to the current staff
 * user's profile through LiveConnectCore, and the outcome is passed to a caller callback. The
 * contact mediator watches the inherited profile and serviceId, keeps the latest of each, and
 * fetches the contact off the main thread once both are set.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.m800.liveconnect.mobile.agent.utils.TimeZone
import com.m800.liveconnect.mobile.agent.utils.displayName
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.ProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfileData
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel(application: Application) : ProfileViewModel(application) {
    val language = MutableLiveData<Int>()
    val timezone = MutableLiveData<TimeZone>()
    /**
     * A null time zone maps to an empty display name rather than a null string.
     */
    val timezoneDisplayName: LiveData<String> = timezone.map { it?.displayName ?: "" }
    val devices = MutableLiveData(LiveConnectDeviceUtil.getHardware())
    val serviceId = MutableLiveData<String>()
    val contact: MediatorLiveData<M800Contact> = MediatorLiveData()
    val serviceName: MutableLiveData<String> = MutableLiveData()

    init {
        // The sources are wired at construction, so the first emission from either profile or
        // serviceId can already trigger a lookup.
        initContact()
    }

    fun updateTimezone(timeZone: TimeZone, callback: (Boolean, Throwable?) -> Unit) {
        // Only the time zone field is filled in the update data. If there is no core instance or
        // authentication manager, or the current user is not a LiveConnectStaff, updateProfile is
        // never called and the callback never fires.
        val data = LiveConnectStaffProfileData(
            timeZone = timeZone.key
        )
        (LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser as? LiveConnectStaff)?.updateProfile(
            data
        ) { b, e ->

            e?.let {
                getLogger().errorException(TAG, "Failed to update timezone", e)
            }

            // The callback fires with the result when one is present; a failure that gives a null
            // result is logged and reported to the caller as false with the error.
            if (b != null) {
                getLogger().d(TAG, "Timezone updated successfully")
                callback(b, e)
            } else {
                callback(false, e)
            }
        }
    }

    private fun initContact() {
        // Both source lambdas capture these locals, because each source only delivers its own
        // value and the lookup needs both.
        var tmpProfile: LiveConnectStaffProfile? = null
        var tmpServiceName: String? = null
        contact.addSource(profile) {
            tmpProfile = it
            updateContact(tmpProfile, tmpServiceName)
        }
        contact.addSource(serviceId) {
            // The serviceId value is what updateContact receives as its service name.
            tmpServiceName = it
            updateContact(tmpProfile, tmpServiceName)
        }
    }

    // Loads the contact once both the staff profile and the service id are known.
    private fun updateContact(
        profile: LiveConnectStaffProfile?,
        serviceName: String?
    ) {
        profile ?: return
        serviceName ?: return
        // A profile with no eid also stops the lookup.
        val eid = profile.profile.eid ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // deferize turns the callback-style getContact into an awaitable result that completes
            // with the callback's value.
            val deferredResult = deferize {
                ContactUtils.getContact(serviceName, eid) { complete(it) }
            }
            // postValue is required here because this coroutine runs on the IO dispatcher, not the
            // main thread.
            contact.postValue(deferredResult.await())
        }
    }

    companion object {
        private const val TAG = "LC#SettingsViewModel"
    }

}
