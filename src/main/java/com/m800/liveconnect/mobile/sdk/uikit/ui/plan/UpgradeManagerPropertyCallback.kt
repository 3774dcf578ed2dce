/*
 * Adapts a Kotlin lambda into a data-binding property-changed callback. It passes the sender on as
 * an Observable and ignores propertyId.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import androidx.databinding.Observable

internal class PropertyCallback(
    private val callback: (Observable) -> Unit
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        callback.invoke(sender as Observable)
    }
}
