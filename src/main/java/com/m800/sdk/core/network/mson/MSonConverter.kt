/*
 * Contract for reading a type from a JSON value and writing it into a container under a key.
 */
package com.m800.sdk.core.network.mson

interface MSonConverter<T> {
    fun fromJsonValue(value: Any, key: String? = null): T?
    fun toJsonValue(jsonObject: Any, value: T, key: String?)
}
