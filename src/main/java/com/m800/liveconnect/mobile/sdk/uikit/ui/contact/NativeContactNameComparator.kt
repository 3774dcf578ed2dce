/*
 * Orders contacts by comparing getFormattedNameWithRptNumber(true) names with the string
 * comparator the caller supplies.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

class NativeContactNameComparator<T>(
    private val comparator: Comparator<String>
) : Comparator<M800Contact> {
    override fun compare(o1: M800Contact, o2: M800Contact) =
        comparator.compare(o1.getFormattedNameWithRptNumber(true), o2.getFormattedNameWithRptNumber(true))
}
