package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800Contact
import android.os.Parcelable

/**
 * Contact associated data bean
 */
interface MaaiiConnectContactAssociatedDetail : Parcelable {
    /**
     * Related case list
     */
    fun getCrmCase(): List<MaaiiConnectContactCrmCase>

    /**
     * Related CRM task
     */
    fun getCrmTask(): List<MaaiiConnectContactCrmTask>

    /**
     * Related contact
     */
    fun getSuggestionList(): List<M800Contact>
}
