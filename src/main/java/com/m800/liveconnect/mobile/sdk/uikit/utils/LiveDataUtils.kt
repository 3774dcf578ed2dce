package com.m800.liveconnect.mobile.sdk.uikit.utils

import androidx.lifecycle.MutableLiveData

/**
 * Triggers an update in the LiveData and notifies its active observers.
 */
fun <T> MutableLiveData<T>.update() {
    // Reassigning the current value is enough to dispatch it again, even when unchanged; this must
    // run on the main thread.
    value = value
}

/**
 * Triggers an update in the LiveData and notifies its active observers.
 *
 * You can call this method from any thread.
 */
fun <T> MutableLiveData<T>.postUpdate() {
    postValue(value)
}
