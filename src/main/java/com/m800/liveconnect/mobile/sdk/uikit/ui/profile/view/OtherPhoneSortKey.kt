/*
 * Sort key that yields true for other-phone entries; false orders before true, so ascending sorts
 * place them last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.contact.M800ContactVerifiableData

internal object OtherPhoneSortKey : (M800ContactVerifiableData) -> Comparable<*> {
    override fun invoke(data: M800ContactVerifiableData) = data.type == LiveConnectPhoneType.OTHER.value
}
