/*
 * Base ViewModel with a loading flag that starts false, for subclasses to set and observers to
 * watch.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class LoadingViewModel : ViewModel() {

    // Display progress loader
    val showLoading = MutableLiveData(false)
}
