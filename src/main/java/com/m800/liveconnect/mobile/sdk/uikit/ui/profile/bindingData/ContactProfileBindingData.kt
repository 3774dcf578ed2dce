/*
 * Keeps a contact profile's editable fields as binding-data objects and merges their per-field
 * change flags into one isDataChanged LiveData. The fields and lists should be filled first,
 * because watchIsDataChanged only registers the items present when it runs. Each watched flag is a
 * source of the mediator, and any emission from one re-runs updateIsDataChanged. That method ORs
 * the current values of all recorded flags and posts the result. In ever-changed mode, once the
 * result is true it stays true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.contact.LiveConnectContactSourceType
import com.m800.sdk.core.internal.label.M800Label
import java.util.Date

/**
 * isDataChanged and watchTargets are declared in the body, so equals, hashCode and copy ignore
 * them, and a copy starts with a fresh mediator that has no sources until watchIsDataChanged is
 * called on it.
 */
data class ContactProfileBindingData(
    var firstName: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var lastName: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var emails: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var phones: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var companyName: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var jobTitle: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var socialContacts: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var birthday: ContactSelectableBindingData<Date?> = ContactSelectableBindingData(),
    var addresses: MutableList<ContactAddressBindingData> = mutableListOf(),
    var language: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var department: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var ownerId: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var group: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var customerType: ContactSelectableBindingData<LiveConnectContactCustomerType> = ContactSelectableBindingData(),
    var customerLevel: ContactSelectableBindingData<LiveConnectContactCustomerLevel> = ContactSelectableBindingData(),
    var source: ContactSelectableBindingData<LiveConnectContactSourceType> = ContactSelectableBindingData(),
    var icon: ContactVerifiableBindingData = ContactVerifiableBindingData(),
    var masterId: String? = null,
    var sourceEid: String? = null,
    var firstNames: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var lastNames: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var middleNames: MutableList<String>? = null,
    var displayNames: MutableList<String>? = null,
    var jobTitles: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var companyNames: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var departments: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var languages: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var groups: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var sources: MutableList<ContactSelectableBindingData<LiveConnectContactSourceType>> = mutableListOf(),
    var eId: String? = null,
    var icons: MutableList<String>? = null,
    var provider: LiveConnectContactProviderType? = null,
    var salutation: ContactSelectableBindingData<String?> = ContactSelectableBindingData(),
    var sfField: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var sfCustomField: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var exCustomField: MutableList<ContactVerifiableBindingData> = mutableListOf(),
    var otherAddress: ContactAddressBindingData = ContactAddressBindingData(),
    var autoSync: ContactSelectableBindingData<Boolean?> = ContactSelectableBindingData(),
    var labels: MutableList<M800Label> = mutableListOf(),
) {

    /**
     * True if the contact profile has been changed by users.
     */
    val isDataChanged: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * This property decides the efficiency of watchIsDataChanged.
     * If this property is true, once detect a data is changed, it will terminate.
     */
    private var isOnlyCheckEverChanged: Boolean = true

    // Holds the same LiveData instances that were added as sources, so a later watch call can
    // detach them and updateIsDataChanged can read all of them at once.
    private val watchTargets: MutableList<LiveData<Boolean>> = mutableListOf()

    /**
     * Call this method to watch isDataChanged again.
     *
     * @param isOnlyCheckEverChanged if this is true, it will terminate if detect field changed
     */
    fun watchIsDataChanged(isOnlyCheckEverChanged: Boolean) {
        this.isOnlyCheckEverChanged = isOnlyCheckEverChanged
        // The old sources must be detached first: MediatorLiveData.addSource throws when a source
        // is added again with a different observer, and every watch call passes a new lambda. The
        // lists may also have grown or shrunk since the last call.
        watchTargets.forEach { isDataChanged.removeSource(it) }
        watchTargets.clear()

        // Only list entries present now are watched, so entries added afterwards need another call
        // to this method.
        watch(firstName)
        watch(lastName)
        emails.forEach { watch(it) }
        phones.forEach { watch(it) }
        watch(companyName)
        watch(jobTitle)
        socialContacts.forEach { watch(it) }
        watch(birthday)
        addresses.forEach { watch(it) }
        watch(language)
        watch(department)
        watch(group)
        watch(customerType)
        watch(customerLevel)
        firstNames.forEach { watch(it) }
        lastNames.forEach { watch(it) }
        jobTitles.forEach { watch(it) }
        companyNames.forEach { watch(it) }
        departments.forEach { watch(it) }
        languages.forEach { watch(it) }
        groups.forEach { watch(it) }
        sfField.forEach { watch(it) }
        sfCustomField.forEach { watch(it) }
        watch(salutation)
        watch(autoSync)
        exCustomField.forEach { watch(it) }
    }

    /**
     * Check if any field is changed. Set the result to [isDataChanged]
     */
    private fun updateIsDataChanged() {
        // Worked case: flag A turns true, so true is posted. When A later turns false,
        // ever-changed mode returns here and the result stays true, while the other mode
        // recomputes and posts false.
        if (isOnlyCheckEverChanged && isDataChanged.value == true) return
        // With no watched targets, any gives false.
        val newState = watchTargets.any { it.value == true }
        // postValue hands the value to the main thread later, so the value read here can lag
        // behind a post that is still pending.
        if (newState != isDataChanged.value) {
            isDataChanged.postValue(newState)
        }
    }

    private fun watch(target: ContactVerifiableBindingData) {
        // The mediator observes its sources only while it has an active observer, and its callback
        // then runs with each source's current value.
        isDataChanged.addSource(target.isChanged) { updateIsDataChanged() }
        watchTargets.add(target.isChanged)
    }

    private fun <T> watch(target: ContactSelectableBindingData<T>) {
        // The LiveData from isChanged() is both registered and recorded, so it counts toward the
        // OR in updateIsDataChanged.
        isDataChanged.addSource(target.isChanged()) { updateIsDataChanged() }
        watchTargets.add(target.isChanged())
    }

    private fun watch(target: ContactAddressBindingData) {
        isDataChanged.addSource(target.isChanged) { updateIsDataChanged() }
        // Address entries are recorded the same way as the other field kinds, so an address change
        // also feeds the combined flag.
        watchTargets.add(target.isChanged)
    }
}
