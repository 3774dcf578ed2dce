/*
 * Formats one byte as two zero-padded uppercase hexadecimal digits.
 */
package com.m800.sdk.core.presence

private object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence = String.format("%02X", byte)
}
