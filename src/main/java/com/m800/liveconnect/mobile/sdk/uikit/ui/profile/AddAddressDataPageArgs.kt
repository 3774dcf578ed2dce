/*
 * Holds the arguments for opening the address-editing page as a PageArgs subclass, with optional
 * target fragment and request code.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactAddressBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.AddAddressDataFragment

/**
 * Every field is a var, so callers can change it after construction; addressData and mode have no
 * defaults, while addressIndex and hideItems default to null.
 */
data class AddAddressDataPageArgs(
        var targetFragment: Fragment? = null,
        var requestCode: Int = 0,
        var title: String? = null,
        var addressData: ContactAddressBindingData,
        var mode: AddAddressDataFragment.Mode,
        var addressIndex: Int? = null,
        var hideItems: List<AddAddressDataFragment.HideItem>? = null,
) : PageArgs()
