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
    val crmCase: List<MaaiiConnectContactCrmCase>

    /**
     * Related CRM task
     */
    val crmTask: List<MaaiiConnectContactCrmTask>

    /**
     * Related contact
     */
    val suggestionList: List<M800Contact>
}
