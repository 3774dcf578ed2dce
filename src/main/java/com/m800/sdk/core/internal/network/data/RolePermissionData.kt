/*
 * Holds the caller's role as returned by a role lookup, with each feature's selected and supported
 * permission codes kept as integer lists.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import java.util.Date

abstract class RolePermissionData private constructor() {

    @MSonConverterData
    class GetMyRoleResult {
        var createdAt: Date? = null
        var dataScope: String? = null
        var featurePermissions: List<FeaturePermissionData>? = null
        /**
         * These two are non-null with defaults false and 0, so an unset value reads the same as
         * false or zero.
         */
        var isCustomized: Boolean = false
        var numberStaffs: Int = 0
        var roleId: String? = null
        var roleName: String? = null
        var staffs: List<String>? = null
        var updatedAt: Date? = null
    }

    @MSonConverterData
    class FeaturePermissionData {
        var categoryName: String? = null
        var featureName: String? = null
        var selectedPermissions: List<Int>? = null
        var supportedPermissions: List<Int>? = null
    }
}
