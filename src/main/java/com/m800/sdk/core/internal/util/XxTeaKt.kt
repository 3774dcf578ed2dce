/*
 * DELTA is the step that decrypt multiplies by the round count and subtracts once per round.
 */
@file:JvmName("XxTeaKt")

package com.m800.sdk.core.internal.util

internal val DELTA = -0x61c88647
