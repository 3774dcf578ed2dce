/*
 * Builds the profile card's display data from a single staff profile. Each exposed LiveData is
 * mapped from staffProfile, so setting or posting a profile refreshes the name, role description,
 * avatar status and user list together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile

open class ProfileCardViewModel : ProfileInformationViewModel() {
    val staffProfile = MutableLiveData<LiveConnectStaffProfile>()

    /**
     * This is always a one-element list. A missing first or last name becomes an empty string, and
     * a null avatar URI stays null.
     */
    private val userDataList: LiveData<List<UserData>> = staffProfile.map {
        val firstName = it.firstName ?: ""
        val lastName = it.lastName ?: ""
        val avatarUrl = it.avatarUri?.toString()
        mutableListOf(UserData(firstName, lastName, avatarUrl, AvatarDefaultType.USER_NAME))
    }

    override val name: LiveData<String> = staffProfile.map {
        getUserNameFromProfile(it)
    }

    override val description: LiveData<InformationDescription> = staffProfile.map {
        // The role text needs a Context from the default core instance. If there is no instance or
        // context, the description falls back to an empty string.
        val liveConnectRole = LiveConnectCore.getDefaultInstance()?.context?.let { context ->
            getRoleDisplayName(context, it.getDisplayRole())
        }
        val text = liveConnectRole ?: ""
        InformationDescription(text)
    }

    override val avatarStatus: LiveData<AvatarStatusData> = staffProfile.map {
        AvatarStatusData(true)
    }

    override fun getUserDataList(): LiveData<List<UserData>> {
        return userDataList
    }
}
