/*
 * Carries a role's identity, data scope, feature permissions, staff list and creation time, built
 * from a GetMyRoleResult or restored from a Parcel. Feature permissions are stored as
 * LiveConnectFeaturePermissionImpl so they can be written and read back as a typed list. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.m800.sdk.core.staff

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.network.data.RolePermissionData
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
     * Wraps each raw feature permission in LiveConnectFeaturePermissionImpl and converts createdAt
     * to an ISO-8601 string via LiveConnectDateUtil; a null createdAt leaves serviceCreateTime
     * null.
     */
    constructor(result: RolePermissionData.GetMyRoleResult) : this(
        roleId = result.roleId,
        roleName = result.roleName,
        isCustomized = result.isCustomized,
        dataScope = result.dataScope,
        featurePermissions = result.featurePermissions?.map { LiveConnectFeaturePermissionImpl(it) },
        numberStaffs = result.numberStaffs,
        staffs = result.staffs,
        serviceCreateTime = result.createdAt?.let { LiveConnectDateUtil.toIso8601(it) }
    )

    /**
     * isCustomized travels as a boxed value through writeValue, so it is read back with readValue
     * and cast to Boolean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readString(),
        parcel.createTypedArrayList(LiveConnectFeaturePermissionImpl.CREATOR),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(roleName)
        parcel.writeValue(isCustomized)
        parcel.writeString(dataScope)
        parcel.writeTypedList(featurePermissions)
        parcel.writeInt(numberStaffs)
        parcel.writeStringList(staffs)
        parcel.writeString(serviceCreateTime)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectMyRolePermission> {
        override fun createFromParcel(parcel: Parcel): LiveConnectMyRolePermission {
            return LiveConnectMyRolePermission(parcel)
        }

        override fun newArray(size: Int): Array<LiveConnectMyRolePermission?> {
            return arrayOfNulls(size)
        }
    }
}
