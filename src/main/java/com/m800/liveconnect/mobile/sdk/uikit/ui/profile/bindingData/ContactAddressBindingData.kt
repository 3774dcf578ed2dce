/*
 * Holds one editable postal address as five observable fields plus a selection flag, and exposes
 * isChanged, which is true whenever any address field differs from the value it held at
 * construction. The init block snapshots each field's starting value and registers all five fields
 * as sources of one mediator, so each emission reruns a single comparison.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

data class ContactAddressBindingData(
    var header: String? = null,
    var street: MutableLiveData<String> = MutableLiveData(),
    var city: MutableLiveData<String> = MutableLiveData(),
    var state: MutableLiveData<String> = MutableLiveData(),
    var zipCode: MutableLiveData<String> = MutableLiveData(),
    var country: MutableLiveData<String> = MutableLiveData(),
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
) {
    val isChanged: LiveData<Boolean>

    private var initialStreet: String? = null
    private var initialCity: String? = null
    private var initialState: String? = null
    private var initialZipCode: String? = null
    private var initialCountry: String? = null

    init {
        val isChanged = MediatorLiveData<Boolean>().also { mediator ->
            mediator.addSource(street) { updateIsChanged(mediator) }
            mediator.addSource(city) { updateIsChanged(mediator) }
            mediator.addSource(state) { updateIsChanged(mediator) }
            mediator.addSource(zipCode) { updateIsChanged(mediator) }
            mediator.addSource(country) { updateIsChanged(mediator) }
        }
        this.isChanged = isChanged
        // Baselines are whatever the fields hold when the object is built; a field created without
        // a value has a null baseline and counts as unchanged while it stays null.
        this.initialStreet = street.value
        this.initialCity = city.value
        this.initialState = state.value
        this.initialZipCode = zipCode.value
        this.initialCountry = country.value
    }

    /**
     * All five fields are compared on every emission, not only the one that fired, so editing city
     * from "A" to "B" and back to "A" returns isChanged to false. The selected flag is not a
     * source and never affects this result.
     */
    private fun updateIsChanged(isChanged: MediatorLiveData<Boolean>) {
        val streetChanged = street.value != initialStreet
        val cityChanged = city.value != initialCity
        val stateChanged = state.value != initialState
        val zipCodeChanged = zipCode.value != initialZipCode
        val countryChanged = country.value != initialCountry
        val newValue = streetChanged || cityChanged || stateChanged || zipCodeChanged || countryChanged
        // Only a differing result is written, so observers do not receive repeated identical
        // values.
        if (newValue != isChanged.value) {
            isChanged.value = newValue
        }
    }
}
