/*
 * Exposes one M800Contact as LiveData that observers can watch.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.m800.sdk.core.internal.contact.M800Contact

class LinkedSalesForceViewModel: ViewModel() {

    val contact = MutableLiveData<M800Contact>()

    fun setContactData(contactData: M800Contact) {
        // postValue works from any thread, and rapid posts deliver only the last value.
        contact.postValue(contactData)
    }
}
