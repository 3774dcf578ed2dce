/*
 * Immutable holder that takes both representative number values straight from its constructor.
 */
package com.m800.sdk.core.internal.contact

class LiveConnectRepresentiveNumberImpl(override val number: String, override val realm: String?) : LiveConnectRepresentiveNumber
