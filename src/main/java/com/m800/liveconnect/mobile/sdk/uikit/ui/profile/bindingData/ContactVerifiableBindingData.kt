/*
 * Holds one editable contact profile entry as LiveData for data binding: value, type, phone
 * country code, verified flag and UI flags. It also converts between lists of these entries and
 * the SDK's contact records. Each instance records value, phone country code and type when it is
 * built, and isChanged compares the current values against that record whenever any of the three
 * emits. Companion factories build entries from strings, verifiable records or addresses. The
 * extension functions format display text with "--" as the fallback and gather only selected
 * entries back into SDK objects.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.contact.M800ContactAddress
import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.contact.M800ContactVerifiableData

data class ContactVerifiableBindingData(
    var header: String? = null,
    var key: String? = null,
    var type: MutableLiveData<String> = MutableLiveData(),
    var value: MutableLiveData<String> = MutableLiveData(),
    var verified: MutableLiveData<Boolean> = MutableLiveData(),

    var showError: MutableLiveData<Boolean> = MutableLiveData(false),
    var showDelete: MutableLiveData<Boolean> = MutableLiveData(false),
    var itemVisible: MutableLiveData<Boolean> = MutableLiveData(true),
    var selected: MutableLiveData<Boolean> = MutableLiveData(false),
    val phoneCountryCode: MutableLiveData<String> = MutableLiveData(),
    var errorMsg: MutableLiveData<String> = MutableLiveData(),
    var itemInvalid: MutableLiveData<Boolean> = MutableLiveData(false)
) {
    /**
     * These are read once, at construction, from whatever the LiveData holds then, and nothing
     * here reassigns them. So reverting an edit to the starting value makes isChanged false again.
     */
    private var initialValue: String? = value.value
    private var initialPhoneCountryCode: String? = phoneCountryCode.value
    private var initialType: String? = type.value

    /**
     * A MediatorLiveData runs its source callbacks only while it has an active observer, so this
     * stays null until something observes it. Example: initial value "a", set to "b" gives true;
     * set back to "a" gives false.
     */
    val isChanged: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            val valueChanged = this@ContactVerifiableBindingData.value.value != initialValue
            val phoneCountryCodeChanged = phoneCountryCode.value != initialPhoneCountryCode
            val typeChanged = type.value != initialType
            val newValue = valueChanged || phoneCountryCodeChanged || typeChanged
            // Comparing first stops observers from being notified again with an unchanged result.
            if (newValue != this.value) {
                this.value = newValue
            }

            // Any emission from the three sources clears the error, even one that leaves isChanged
            // false. postValue applies the change later on the main thread.
            showError.postValue(false)
        }
        addSource(this@ContactVerifiableBindingData.value) { update() }
        addSource(phoneCountryCode) { update() }
        addSource(type) { update() }
    }

    companion object {
        fun toVerifiableBindingData(value: String?): ContactVerifiableBindingData {
            return ContactVerifiableBindingData(
                value = MutableLiveData(value),
                selected = MutableLiveData(false),
            )
        }

        fun toVerifiableBindingDataList(
            valueList: List<String>?
        ): MutableList<ContactVerifiableBindingData> {
            return valueList.orEmpty().map {
                ContactVerifiableBindingData(
                    value = MutableLiveData(it),
                    selected = MutableLiveData(false)
                )
            }.toMutableList()
        }

        fun toVerifiableTypeBindingDataList(
            valueList: List<M800ContactVerifiableData>?
        ): MutableList<ContactVerifiableBindingData> {
            // selected keeps its default of false, so takeVerifiable skips these entries until
            // they are selected.
            return valueList.orEmpty().map {
                ContactVerifiableBindingData(
                    type = MutableLiveData(it.type),
                    value = MutableLiveData(it.value),
                    verified = MutableLiveData(it.verified)
                )
            }.toMutableList()
        }

        /**
         * Builds address binding data rather than this class. A null list yields an empty list.
         */
        fun toAddressBindingDataList(
            valueList: List<M800ContactAddress>?
        ): MutableList<ContactAddressBindingData> {
            return valueList.orEmpty().map {
                ContactAddressBindingData(
                    street = MutableLiveData(it.street),
                    city = MutableLiveData(it.city),
                    state = MutableLiveData(it.state),
                    zipCode = MutableLiveData(it.zipcode),
                    country = MutableLiveData(it.country)
                )
            }.toMutableList()
        }
    }
}

fun ContactVerifiableBindingData.getDisplayName(): String {
    // A non-empty header wins, then a non-empty value. Example: header "" and value "x" give "x";
    // both null give "--".
    return header?.takeIf { it.isNotEmpty() } ?: value.value?.takeIf { it.isNotEmpty() } ?: "--"
}

fun ContactVerifiableBindingData.getCustomDate(): String {
    // If fromIso8601 returns null, or the formatted date is empty, the result is "--".
    return header?.takeIf { it.isNotEmpty() } ?: value.value?.let { LiveConnectDateUtil.fromIso8601(it)?.getCommonDateString() }?.takeIf { it.isNotEmpty() } ?: "--"
}


fun ContactVerifiableBindingData.getCustomCheckboxValue(context : Context?): String {
    return header?.takeIf { it.isNotEmpty() } ?: value.value?.toCustomFieldCheckboxValue(context)?.takeIf { it.isNotEmpty() } ?: "--"
}

/**
 * Only a selected value of exactly true counts; null or false gives null.
 */
fun ContactVerifiableBindingData.take(): String? {
    return if (selected.value == true) value.value else null
}

/**
 * Keeps list order and drops every entry whose selected value is not true.
 */
fun List<ContactVerifiableBindingData>.takeVerifiable(): List<M800ContactVerifiableData> {
    return filter { it.selected.value == true }.map {
        M800ContactVerifiableData(
                it.type.value,
                it.value.value,
                it.verified.value
        )
    }
}
