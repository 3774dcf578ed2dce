/*
 * Declares a ViewModel subclass that adds no state or behaviour.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.ViewModel

class SpaceProfileViewModel: ViewModel() {
}
