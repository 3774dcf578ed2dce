/*
 * Parcelable view of one feature's permissions: a name and one flag per action, from view through
 * download.
 */
package com.m800.sdk.core.staff

import android.os.Parcelable

interface LiveConnectFeaturePermission : Parcelable {
    val featurePermissionName: String?

    val isPermitActionView: Boolean

    val isPermitActionEdit: Boolean

    val isPermitActionApprove: Boolean

    val isPermitActionDelete: Boolean

    val isPermitActionEnable: Boolean

    val isPermitActionDownload: Boolean
}
