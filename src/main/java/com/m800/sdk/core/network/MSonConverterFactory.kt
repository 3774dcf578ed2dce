/*
 * Holds only the file-private JSON key name "result".
 */
package com.m800.sdk.core.network

private const val KEY_RESULT = "result"
