/*
 * Turns a byte into two uppercase hex digits, so -1 gives FF.
 */
package com.m800.sdk.core.internal.presence

internal object HexByteFormatter {
    operator fun invoke(b: Byte) = "%02X".format(b)
}
