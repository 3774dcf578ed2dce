/*
 * Describes a role: its identity, staff membership, data scope and per-feature permissions, with
 * timestamps held as Date.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import java.util.Date

sealed class RolePermissionData {

    @MSonConverterData
    class GetMyRoleResult {
        var roleId: String? = null
        var roleName: String? = null
        /**
         * Unlike the nullable fields, isCustomized and numberStaffs default to false and 0.
         */
        var isCustomized: Boolean = false
        var numberStaffs: Int = 0
        var staffs: List<String>? = null
        var dataScope: String? = null
        var featurePermissions: List<FeaturePermissionData>? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
    }

    @MSonConverterData
    class FeaturePermissionData {
        var categoryName: String? = null
        var featureName: String? = null
        /**
         * Both lists hold Int permission codes, one for what the feature supports and one for what
         * is selected.
         */
        var supportedPermissions: List<Int>? = null
        var selectedPermissions: List<Int>? = null
    }
}
