/*
 * Keeps the latest error for each room id in a map shared across the process, and classifies a
 * throwable by the M800Error carried inside an M800ApiErrorException.
 */
package com.m800.sdk.core.util

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

class MessageUtil {

    companion object {
        private var messageErrorMap = mutableMapOf<String, Throwable?>()

        fun getM800Error(error: Throwable?): M800Error? {
            return when (error) {
                is M800ApiErrorException -> error.error
                else -> null
            }
        }

        /**
         * This returns null both when no error was recorded and when null was stored for the room.
         */
        fun getMessageError(roomId: String): Throwable? {
            return messageErrorMap[roomId]
        }

        fun isAcceptableMessageError(throwable: Throwable): Boolean {
            // Any throwable other than M800ApiErrorException maps to null and so counts as not
            // acceptable.
            return when (getM800Error(throwable)) {
                M800Error.MESSAGE_OVERFLOW_PLAN -> true
                M800Error.MESSAGE_OVERFLOW_RETAINED -> true
                else -> false
            }
        }

        fun resetMessageErrorMap() {
            messageErrorMap = mutableMapOf()
        }

        fun setMessageError(roomId: String, error: Throwable?) {
            messageErrorMap[roomId] = error
        }
    }
}
