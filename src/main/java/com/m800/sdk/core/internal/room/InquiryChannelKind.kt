package com.m800.sdk.core.internal.room

/**
 * True when the inquiry came in through an access number; this is checked before the social
 * channel, as getDetailChannel does.
 */
fun BaseInquiry.isAccessNumberChannel(): Boolean = baseInquiry?.accessNumber != null

/**
 * True when the inquiry came in through a social channel and not through an access number.
 */
fun BaseInquiry.isSocialChannel(): Boolean = !isAccessNumberChannel() && baseInquiry?.channel != null
