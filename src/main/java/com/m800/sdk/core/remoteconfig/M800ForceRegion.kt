/*
 * Key names read by getForceRegion from the forceRegion config JSON, which is keyed by
 * environment.
 */
package com.m800.sdk.core.remoteconfig

class M800ForceRegion {
    companion object {
        internal const val KEY_FORCE_REGION = "forceRegion"
        internal const val KEY_REGION = "region"
        internal const val KEY_GLOBAL = "global"
        internal const val KEY_EID = "eid"
    }}
