/*
 * Pairs transcript error types with integer codes. The lookup uses an explicit when, so it does
 * not depend on declaration order.
 */
package com.m800.sdk.core.internal.room

enum class M800TranscriptErrorType(val code: Int) {
    RECORDING_IS_LESS_THAN_5_SECONDS(9012202),
    NOT_FOUND(9012203),
    STORAGE_IS_FULL(9012204),
    UNRECOGNIZED_RECORDING(9012201),
    INSUFFICIENT_BALANCE(8200999),
    ;

    companion object {
        fun fromValue(value: Int?): M800TranscriptErrorType? {
            return when(value) {
                RECORDING_IS_LESS_THAN_5_SECONDS.code -> RECORDING_IS_LESS_THAN_5_SECONDS
                NOT_FOUND.code -> NOT_FOUND
                STORAGE_IS_FULL.code -> STORAGE_IS_FULL
                UNRECOGNIZED_RECORDING.code -> UNRECOGNIZED_RECORDING
                INSUFFICIENT_BALANCE.code -> INSUFFICIENT_BALANCE
                // Zero and null give null, while any other unlisted code, such as 1, falls back to
                // NOT_FOUND rather than null.
                0, null -> null
                else -> NOT_FOUND
            }
        }
    }
}
