/*
 * Gives a Boolean sort key that is true only when the entry's type equals the PERSONAL email
 * value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.contact.M800ContactVerifiableData

internal object EmailPersonalType : (M800ContactVerifiableData) -> Comparable<*> {
    /**
     * Boolean orders false before true, so ascending sorts put these entries last.
     */
    override fun invoke(it: M800ContactVerifiableData) =
        it.type == LiveConnectEmailType.PERSONAL.value
}
