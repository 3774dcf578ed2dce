package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.internal.util.DateUtil

/**
 * Empty strings count as absent, so an empty header falls back to the value, and both empty give
 * "--".
 */
fun ContactVerifiableBindingData.getDisplayName(): String {
    return header?.takeIf { it.isNotEmpty() } ?: value.value?.takeIf { it.isNotEmpty() } ?: "--"
}

fun ContactVerifiableBindingData.getCustomDate(): String {
    // A non-empty header wins over the date; a value that fails ISO 8601 parsing or formats to
    // empty falls through to "--" like a missing one.
    return header?.takeIf { it.isNotEmpty() } ?: value.value?.let { DateUtil.fromIso8601(it)?.getCommonDateString() }?.takeIf { it.isNotEmpty() } ?: "--"
}


fun ContactVerifiableBindingData.getCustomCheckboxValue(context : Context?): String {
    return header?.takeIf { it.isNotEmpty() } ?: value.value?.toCustomFieldCheckboxValue(context)?.takeIf { it.isNotEmpty() } ?: "--"
}

fun ContactVerifiableBindingData.take(): String? {
    // A null or false selection yields null, never the stored value.
    return if (selected.value == true) value.value else null
}

fun List<ContactVerifiableBindingData>.takeVerifiable(): List<M800ContactVerifiableData> {
    // Unselected or undecided entries are dropped, so an empty result means nothing was selected.
    return filter { it.selected.value == true }.map {
        M800ContactVerifiableData(
                it.type.value,
                it.value.value,
                it.verified.value
        )
    }
}
