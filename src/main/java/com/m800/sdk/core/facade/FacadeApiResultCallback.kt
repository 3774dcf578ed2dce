/*
 * String keys naming the provisioning and provisioning-boss service ids.
 */
package com.m800.sdk.core.facade

const val PROVISION_BOSS_SERVICE_ID = "provBossSid"
const val PROVISION_SERVICE_ID = "provSId"
