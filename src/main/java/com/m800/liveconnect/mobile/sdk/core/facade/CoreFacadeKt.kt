/*
 * Provisioning service id keys, exposed to Java through class CoreFacadeKt.
 */
@file:JvmName("CoreFacadeKt")

package com.m800.liveconnect.mobile.sdk.core.facade

const val PROVISION_SERVICE_ID = "provSId"
const val PROVISION_BOSS_SERVICE_ID = "provBossSid"
