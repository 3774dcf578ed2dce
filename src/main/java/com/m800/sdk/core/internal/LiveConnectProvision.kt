/*
 * Carries the service name that LiveConnectContext holds for internal components.
 */
package com.m800.sdk.core.internal

internal class LiveConnectProvision(val serviceName: String)
