/*
 * Tests contact data for the PERSONAL email type: true only when its type equals
 * LiveConnectEmailType.PERSONAL.value, and false for every other type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.contact.M800ContactVerifiableData

internal object PersonalEmailSortKey : (M800ContactVerifiableData) -> Boolean {
    override fun invoke(it: M800ContactVerifiableData): Boolean =
        it.type == LiveConnectEmailType.PERSONAL.value
}
