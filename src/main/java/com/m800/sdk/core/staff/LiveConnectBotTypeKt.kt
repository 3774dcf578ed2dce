/*
 * Only CALL_TESTER and INTERNAL_INTERACT_WEBHOOK count as interactable; UNKNOWN yields false.
 */
@file:JvmName("LiveConnectBotTypeKt")

package com.m800.sdk.core.staff

val LiveConnectBotType.isInteractable: Boolean
    get() =
        this == LiveConnectBotType.CALL_TESTER || this == LiveConnectBotType.INTERNAL_INTERACT_WEBHOOK
