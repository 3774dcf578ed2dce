/*
 * Declares an empty ViewModel with no state, fields or methods.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.ViewModel

class SpaceViewModel : ViewModel()
