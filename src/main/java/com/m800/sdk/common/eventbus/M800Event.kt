/*
 * Pairs a topic string with a value of any type for publishing.
 */
package com.m800.sdk.common.eventbus

internal class M800Event<T>(val topic: String, val value: T)
