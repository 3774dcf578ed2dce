package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.room.history.M800DetailChannel

/**
 * True for an inquiry that came in through an access (virtual) number.
 */
fun BaseInquiry.isAccessNumberChannel(): Boolean = detailChannel == M800DetailChannel.VIRTUAL_NUMBER

/**
 * True for an inquiry that came in through a social (omni) channel.
 */
fun BaseInquiry.isSocialChannel(): Boolean = detailChannel == M800DetailChannel.OMNI_CHANNEL

/**
 * True for the channels that new (advanced) routing covers: access numbers and social channels.
 */
fun BaseInquiry.isSupportNewRoutingChannel(): Boolean = isAccessNumberChannel() || isSocialChannel()
