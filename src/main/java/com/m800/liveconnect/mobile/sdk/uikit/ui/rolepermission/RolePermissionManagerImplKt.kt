/*
 * Public constant string used as the role permission cache key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission

const val KEY_ROLE_PERMISSION_CACHE: String = "pb_role_permission_cache"
