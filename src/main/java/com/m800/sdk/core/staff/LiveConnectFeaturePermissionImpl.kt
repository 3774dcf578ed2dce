/*
 * Holds one feature's permission data, built either from a network FeaturePermissionData or from a
 * Parcel. Each isPermitAction flag checks whether selectedPermissions contains the matching
 * PermissionAction value, so supportedPermissions and categoryName never affect the flags.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.m800.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RolePermissionData

data class LiveConnectFeaturePermissionImpl(
    var featureName: String?,
    var categoryName: String?,
    var supportedPermissions: List<Int>?,
    var selectedPermissions: List<Int>?
) : LiveConnectFeaturePermission {
    /**
     * A null data gives an instance whose fields are all null, so every flag reads false.
     */
    constructor(data: RolePermissionData.FeaturePermissionData?) : this(
        featureName = data?.featureName,
        categoryName = data?.categoryName,
        supportedPermissions = data?.supportedPermissions,
        selectedPermissions = data?.selectedPermissions
    )

    override val featurePermissionName: String?
        get() = featureName

    /**
     * A null list counts as no permission; e.g. selectedPermissions [1, 3] grants only the actions
     * whose value is 1 or 3.
     */
    override val isPermitActionView: Boolean
        get() = selectedPermissions?.contains(PermissionAction.VIEW.value) ?: false

    override val isPermitActionEdit: Boolean
        get() = selectedPermissions?.contains(PermissionAction.EDIT.value) ?: false

    override val isPermitActionApprove: Boolean
        get() = selectedPermissions?.contains(PermissionAction.APPROVE.value) ?: false

    override val isPermitActionDelete: Boolean
        get() = selectedPermissions?.contains(PermissionAction.DELETE.value) ?: false

    override val isPermitActionEnable: Boolean
        get() = selectedPermissions?.contains(PermissionAction.ENABLE.value) ?: false

    override val isPermitActionDownload: Boolean
        get() = selectedPermissions?.contains(PermissionAction.DOWNLOAD.value) ?: false

    /**
     * Reads the four fields in the order writeToParcel writes them; a null list was written as a
     * null array and comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createIntArray()?.toList(),
        parcel.createIntArray()?.toList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureName)
        parcel.writeString(categoryName)
        parcel.writeIntArray(supportedPermissions?.toIntArray())
        parcel.writeIntArray(selectedPermissions?.toIntArray())
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectFeaturePermissionImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectFeaturePermissionImpl {
            return LiveConnectFeaturePermissionImpl(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectFeaturePermissionImpl?> {
            return arrayOfNulls(size)
        }
    }
}
