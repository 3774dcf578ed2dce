/*
 * Private call-session limits; timeouts and delays are in milliseconds, so 30 * 1000L means 30
 * seconds.
 */
package com.m800.sdk.call.internal.impl

private const val CONFERENCE_NO_PACKETS_RENNEW_PC_COUNT = 5
private const val PACKET_TIME_OUT = 30 * 1000L
private const val NO_INTERNET_TIME_OUT = 30 * 1000L
private const val RESTORE_BT_DELAY_MILLIS = 1000L
private const val RESTORE_BT_TIMEOUT = 3000L
