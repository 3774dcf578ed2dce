/*
 * Wraps the provision so its service name travels with the context.
 */
package com.m800.sdk.core.internal

internal class LiveConnectContext(val provision: LiveConnectProvision)
