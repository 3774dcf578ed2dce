/*
 * Base for schedule-conference fragments. onCreate reads page arguments through handlePageArgs,
 * and init sets up toolbars, views and observers in that order. Subclasses implement every step,
 * including handleViewState.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.os.Bundle

import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment

abstract class ScheduleConferenceBaseFragment : LiveConnectBaseFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so page arguments are handled before the fragment's view is
        // created.
        handlePageArgs()
    }

    /**
     * Not called by this class, so each subclass decides when to call it.
     */
    protected fun init() {
        setupToolbars()
        setupViews()
        setupObservers()
    }

    protected abstract fun setupToolbars()

    protected abstract fun setupViews()

    protected abstract fun setupObservers()

    protected abstract fun handleViewState(state: ScheduleConferenceApiState)

    protected abstract fun handlePageArgs()
}
