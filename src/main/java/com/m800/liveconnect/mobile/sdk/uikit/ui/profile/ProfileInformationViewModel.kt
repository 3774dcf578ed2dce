/*
 * Requires subclasses to supply a LiveData list of user entries alongside the inherited
 * information.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.lifecycle.LiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData

abstract class ProfileInformationViewModel : InformationViewModel() {
    abstract fun getUserDataList() : LiveData<List<UserData>>
}
