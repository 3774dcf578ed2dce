package com.m800.sdk.core.internal.plan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.m800.sdk.core.internal.crm.MaaiiConnectCRMMode
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.network.data.PlanData

/**
 * Parcelize generates the parcel code from the primary constructor properties only.
 */
@Parcelize
/**
 * MaaiiConnectCRM Setting.
 *
 */
data class MaaiiConnectBillingCRMSetting(

        /**
         * [MaaiiConnectCRMType] of this CRM Setting
         */
        val type: MaaiiConnectCRMType?,

        /**
         * [MaaiiConnectCRMMode] of this CRM Setting
         */
        val mode: MaaiiConnectCRMMode?,

        /**
         * Domain of this customer's CRM.
         */
        val fqdn: String?,

        /**
         * Whether customer autosync with CRM is enabled
         */
        val autoSync: Boolean?,

        /**
         * Whether this CRM setting is enabled for user
         */
        val enabled: Boolean?): Parcelable {

    /**
     * A null data object still builds a setting; each field becomes null, and the type and mode
     * come from whatever fromValue returns for null.
     */
    internal constructor(data: PlanData.CRMSettingData?) : this(
            MaaiiConnectCRMType.fromValue(data?.type),
            MaaiiConnectCRMMode.fromValue(data?.mode),
            data?.fqdn,
            data?.autoSync,
            data?.enabled)
}
