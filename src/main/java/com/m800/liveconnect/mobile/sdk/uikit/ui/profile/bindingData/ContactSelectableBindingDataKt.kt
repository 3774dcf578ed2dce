/*
 * Returns the wrapped value only while its selected flag is true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

fun <T>ContactSelectableBindingData<T>.take(): T? {
    return if(selected.value==true) {
            value.value
    }else{
        null
    }
}
