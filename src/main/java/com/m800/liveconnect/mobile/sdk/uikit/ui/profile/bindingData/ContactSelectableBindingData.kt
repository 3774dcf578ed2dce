/*
 * Wraps one contact field value in LiveData alongside its selection flag, error flag and error
 * text, and reports whether the value has moved away from the value it started with. The companion
 * builds single wrappers or lists of them with selection off, and turns customer types, customer
 * levels and dates into display strings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerType
import java.util.ArrayList
import java.util.Date

data class ContactSelectableBindingData<T>(var value: MutableLiveData<T> = MutableLiveData(),//The value in the Contact Entity
                                           var selected: MutableLiveData<Boolean> = MutableLiveData(false),
                                           var showError:MutableLiveData<Boolean> = MutableLiveData(false),
                                           var errorMsg:MutableLiveData<String> = MutableLiveData()){

    /**
     * Declared before initialValue, but the source callback only runs once the mediator has an
     * active observer, by which point construction has finished. It emits only when the result
     * flips. For example, initial "a" then "b" gives true, and "a" again gives false.
     */
    private val isChanged = MediatorLiveData<Boolean>().also{ mediator ->
        mediator.addSource(value){
            val changed = it != initialValue
            if(changed != mediator.value){
                mediator.value = changed
            }
        }
    }


    /**
     * Baseline taken once at construction. Later writes to value are compared against it but never
     * replace it.
     */
    private var initialValue: T? = value.value

    fun isChanged(): LiveData<Boolean> {
        return isChanged
    }

    companion object {
        fun <T>toSelectableBindingData(value:T?): ContactSelectableBindingData<T> {
            return ContactSelectableBindingData(MutableLiveData<T>(value),
                                                MutableLiveData(false),)
        }

        /**
         * A null list yields an empty list, and null elements are dropped, so the result can be
         * shorter than the input.
         */
        fun <T: Any>toSelectableBindingDataList(valueList: List<T?>?):MutableList<ContactSelectableBindingData<T>>{
            val dataList = ArrayList<ContactSelectableBindingData<T>>()
            valueList?: return dataList
            for (value:T? in valueList){
                value ?: continue
                dataList.add(ContactSelectableBindingData(MutableLiveData(value),
                                                          MutableLiveData(false),))
            }
            return dataList
        }
        /**
         * The customer type and level branches return null when context is null. Dates are
         * formatted without needing a context. Any other type gives null.
         */
        fun<T> getContactSelectableDisplayStr(type: T, context: Context?): String? {
            return when (type) {
                is LiveConnectContactCustomerType -> {
                    context?.getString(type.getStringId())
                }
                is LiveConnectContactCustomerLevel -> {
                    context?.getString(type.getStringId())
                }
                is Date -> {
                    type.getCommonDateString()
                }
                else -> {
                    null
                }
            }
        }
    }

}
