package com.m800.sdk.core.internal

/**
 * Marker interface for classes that can be used to construct [M800Protocol].
 *
 * Callers can wrap in implementations anything needed for [M800ModuleFactory] to create [M800Protocol].
 */
interface M800Construct
