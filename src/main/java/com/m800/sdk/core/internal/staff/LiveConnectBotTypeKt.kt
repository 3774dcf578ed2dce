package com.m800.sdk.core.internal.staff

/**
 * True for CALL_TESTER, INTERNAL_INTERACT_WEBHOOK and WEBHOOK; ACD, IVR, WOZTELL and UNKNOWN are
 * not interactive, and neither is a contact without a bot type.
 */
internal fun LiveConnectBotType?.isInteractive(): Boolean {
   return isSystemBot() || isInternalBot()
}

internal fun LiveConnectBotType?.isSystemBot(): Boolean {
   return setOf(
      LiveConnectBotType.CALL_TESTER,
      LiveConnectBotType.INTERNAL_INTERACT_WEBHOOK
   ).contains(this)
}

internal fun LiveConnectBotType?.isInternalBot(): Boolean {
   return this == LiveConnectBotType.WEBHOOK
}
