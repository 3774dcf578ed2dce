package com.m800.liveconnect.mobile.agent.ui.profile

import androidx.lifecycle.ViewModel

/**
 * About Page view model
 */
class AboutViewModel : ViewModel() {

    /**
     * Counts version taps and is reset to 0 by a timeout or on launch.
     */
    var clickCount: Int = 0

}
