/*
 * Supplies the three schedule-conference view models to a ViewModelProvider, building each one
 * with no arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class Factory: ViewModelProvider.Factory {

    /**
     * The branches are checked in order, and the first listed class that the requested class can
     * accept wins. Any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = if (modelClass.isAssignableFrom(
            ScheduleConferenceListViewModel::class.java
        )
    ) {
        ScheduleConferenceListViewModel() as T
    } else if (modelClass.isAssignableFrom(ScheduleConferenceSetupViewModel::class.java)) {
        ScheduleConferenceSetupViewModel() as T
    } else if (modelClass.isAssignableFrom(ScheduleConferenceDetailViewModel::class.java)) {
        ScheduleConferenceDetailViewModel() as T
    } else
        throw IllegalArgumentException("Unable to construct viewmodel")
}
