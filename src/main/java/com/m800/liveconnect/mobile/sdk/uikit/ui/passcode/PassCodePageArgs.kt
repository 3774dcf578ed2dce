/*
 * Navigation arguments for the passcode page: the PassCodeFragment mode, plus a biometric flag,
 * target fragment and request code that default to off, null and zero.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal data class PassCodePageArgs(var mode: PassCodeFragment.Mode,
                                     var biometricEnable: Boolean = false,
                                     var targetFragment: Fragment? = null,
                                     var requestCode: Int = 0) : PageArgs() {

}
