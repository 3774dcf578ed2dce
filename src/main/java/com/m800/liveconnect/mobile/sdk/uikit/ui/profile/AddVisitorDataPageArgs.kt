/*
 * Holds the arguments for opening the visitor-data page as a PageArgs subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.AddVisitorDataFragment

/**
 * Only mode must be given; targetFragment and contactVerifiableBindingData default to null and
 * requestCode to 0.
 */
data class AddVisitorDataPageArgs(
        var mode: AddVisitorDataFragment.Mode,
        var targetFragment: Fragment? = null,
        var requestCode: Int = 0,
        var contactVerifiableBindingData: ContactVerifiableBindingData? = null,
) : PageArgs()
