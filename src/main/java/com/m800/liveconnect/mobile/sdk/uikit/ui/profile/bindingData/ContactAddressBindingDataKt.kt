/*
 * Converts the address rows whose selected flag is true back into backend address objects,
 * dropping any row whose flag is false or unset.
 */
@file:JvmName("ContactAddressBindingDataKt")

package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import com.m800.sdk.core.internal.contact.M800ContactAddress
import com.m800.sdk.core.internal.contact.M800ContactAddressImpl
import com.m800.sdk.core.internal.network.service.data.ContactData

/**
 * Take the user-selected bindingData(s) and convert it back to data
 * that's used for backend.
 */
fun List<ContactAddressBindingData>.take(): List<M800ContactAddress> = this.filter { it.selected.value == true }
    .map {
        // Each field's current value, which may be null, is passed in the order street, city,
        // state, zip code, country.
        M800ContactAddressImpl(
            ContactData.AddressData(
                it.street.value,
                it.city.value,
                it.state.value,
                it.zipCode.value,
                it.country.value,
            )
        )
    }
