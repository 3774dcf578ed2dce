/*
 * Answers per-action permission checks for one feature by testing whether each PermissionAction
 * value is in selectedPermissions. It carries the feature name, category and supported actions
 * alongside. Instances are built from a role-permission payload or from a Parcel. writeToParcel
 * writes the four fields in the order the Parcel constructor reads them back.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.staff.PermissionAction
import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RolePermissionData

data class LiveConnectFeaturePermissionImpl(var featureName: String?,
                                            var categoryName:String?,
                                            var supportedPermissions:List<Int>?,
                                            var selectedPermissions:List<Int>?
): LiveConnectFeaturePermission {

    /**
     * A null selectedPermissions makes this and every other check return false; otherwise each
     * check is a plain membership test on the action's value.
     */
    override fun isPermitActionView(): Boolean {
        return selectedPermissions?.contains(PermissionAction.VIEW.value) ?: false
    }

    override fun isPermitActionEdit(): Boolean {
        return selectedPermissions?.contains(PermissionAction.EDIT.value) ?: false
    }

    override fun isPermitActionDelete(): Boolean {
        return selectedPermissions?.contains(PermissionAction.DELETE.value) ?: false
    }

    override fun isPermitActionDownload(): Boolean {
        return selectedPermissions?.contains(PermissionAction.DOWNLOAD.value) ?: false
    }

    override fun isPermitActionApprove(): Boolean {
        return selectedPermissions?.contains(PermissionAction.APPROVE.value) ?: false
    }

    override fun isPermitActionEnable(): Boolean {
        return selectedPermissions?.contains(PermissionAction.ENABLE.value) ?: false
    }

    override fun getFeaturePermissionName(): String? {
        return featureName
    }

    /**
     * Reads name, category, supported and selected lists in writeToParcel's order; a list written
     * as a null array comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createIntArray()?.toList(),
        parcel.createIntArray()?.toList()
    ) {
    }

    /**
     * A null payload yields all-null fields, so every permission check returns false.
     */
    constructor(data: RolePermissionData.FeaturePermissionData?) : this(
        data?.featureName,
        data?.categoryName,
        data?.supportedPermissions,
        data?.selectedPermissions
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureName)
        parcel.writeString(categoryName)
        // A null list is written as a null array, which the Parcel constructor reads back as null.
        parcel.writeIntArray(supportedPermissions?.toIntArray())
        parcel.writeIntArray(selectedPermissions?.toIntArray())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectFeaturePermissionImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectFeaturePermissionImpl {
            return LiveConnectFeaturePermissionImpl(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectFeaturePermissionImpl?> {
            return arrayOfNulls(size)
        }
    }
}
