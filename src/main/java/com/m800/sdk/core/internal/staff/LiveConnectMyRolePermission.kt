/*
 * Models the current staff member's role and permissions as an Android Parcelable. One constructor
 * builds it from the network layer's GetMyRoleResult, and the other rebuilds it from a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.m800.sdk.core.internal.staff

import android.os.Parcel
import android.os.Parcelable

import com.m800.sdk.core.internal.network.data.RolePermissionData
import com.m800.sdk.core.util.LiveConnectDateUtil

data class LiveConnectMyRolePermission(
    var roleId: String?,
    var roleName: String?,
    var isCustomized: Boolean,
    var dataScope: String?,
    var featurePermissions: List<LiveConnectFeaturePermission>?,
    var numberStaffs: Int,
    var staffs: List<String>?,
    var serviceCreateTime: String?
) : Parcelable {

    /**
     * Builds the model from the server response, wrapping each feature permission in
     * LiveConnectFeaturePermissionImpl and converting createdAt to an ISO 8601 string. A null list
     * or null createdAt stays null.
     */
    constructor(result: RolePermissionData.GetMyRoleResult) : this(
        roleId = result.roleId,
        roleName = result.roleName,
        isCustomized = result.isCustomized,
        dataScope = result.dataScope,
        featurePermissions = result.featurePermissions?.map {
            LiveConnectFeaturePermissionImpl(it)
        },
        numberStaffs = result.numberStaffs,
        staffs = result.staffs,
        serviceCreateTime = result.createdAt?.let {
            LiveConnectDateUtil.toIso8601(it)
        }
    )

    /**
     * Reads the fields back in the order writeToParcel writes them. The Boolean is cast from
     * readValue, which only works because writeValue stored the Boolean in boxed form.
     */
    constructor(parcel: Parcel) : this(
        roleId = parcel.readString(),
        roleName = parcel.readString(),
        isCustomized = parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        dataScope = parcel.readString(),
        featurePermissions = parcel.createTypedArrayList(LiveConnectFeaturePermissionImpl.CREATOR),
        numberStaffs = parcel.readInt(),
        staffs = parcel.createStringArrayList(),
        serviceCreateTime = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(roleId)
        writeString(roleName)
        writeValue(isCustomized)
        writeString(dataScope)
        writeTypedList(featurePermissions)
        writeInt(numberStaffs)
        writeStringList(staffs)
        writeString(serviceCreateTime)
    }

    /**
     * Android looks up this companion by the name CREATOR when it unparcels the object.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectMyRolePermission> {
        override fun createFromParcel(parcel: Parcel): LiveConnectMyRolePermission =
            LiveConnectMyRolePermission(parcel)

        override fun newArray(size: Int): Array<LiveConnectMyRolePermission?> =
            arrayOfNulls(size)
    }
}
