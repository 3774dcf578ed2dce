/*
 * Sort key that is true for entries whose type matches the OTHER email value. Because false sorts
 * before true, an ascending sort places these entries last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.contact.M800ContactVerifiableData

internal object OtherEmailSortSelector : (M800ContactVerifiableData) -> Comparable<*> {
    override fun invoke(it: M800ContactVerifiableData): Comparable<*> {
        return it.type == LiveConnectEmailType.OTHER.value
    }

}
