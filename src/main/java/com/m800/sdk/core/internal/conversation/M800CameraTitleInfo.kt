/*
 * Read-only pairing of an eId with an integer camera title id.
 */
package com.m800.sdk.core.internal.conversation

interface M800CameraTitleInfo {
    val eId: String
    val cameraTitleId: Int
}
