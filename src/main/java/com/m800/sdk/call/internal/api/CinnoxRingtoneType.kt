package com.m800.sdk.call.internal.api

/**
 * The tones that [RingtoneController.playRingtone] plays for call events.
 */
typealias CinnoxRingtoneType = com.m800.sdk.call.common.RingtoneType
