/*
 * Sort key that is true for personal-type emails; false orders before true, so ascending sorts put
 * personal emails last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.LiveConnectEmailType
import com.m800.sdk.core.contact.M800ContactVerifiableData

internal object SortByPersonalEmail : (M800ContactVerifiableData) -> Comparable<*> {
    override fun invoke(verifiableData: M800ContactVerifiableData): Comparable<*> {
        return verifiableData.type == LiveConnectEmailType.PERSONAL.value
    }
}
