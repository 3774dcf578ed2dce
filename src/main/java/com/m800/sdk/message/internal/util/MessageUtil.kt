package com.m800.sdk.message.internal.util

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error

class MessageUtil {

    companion object {
        /**
         * this is global store for roomId - error map
         * */
        private var messageErrorMap: MutableMap<String, Throwable?> = mutableMapOf()

        /**
         * helper method to extract M800Error from throwable
         *
         * @return M800Error or null if throwable is not M800ApiErrorException
         * */
        fun getM800Error(throwable: Throwable?): M800Error? {
            // A safe cast, so any other exception type, or null, gives a null error instead of
            // throwing.
            val m800ApiErrorException = throwable as? M800ApiErrorException
            return m800ApiErrorException?.error
        }

        fun getMessageError(roomId: String): Throwable? {
            return messageErrorMap[roomId]
        }

        fun isAcceptableMessageError(throwable: Throwable): Boolean {
            val m800Error = getM800Error(throwable)
            // These two overflow errors count as acceptable, and every other error, including a
            // null one, does not.
            return m800Error == M800Error.MESSAGE_OVERFLOW_PLAN || m800Error == M800Error.MESSAGE_OVERFLOW_RETAINED
        }

        /**
         * reset all errors
         * */
        fun resetMessageErrorMap() {
            // Swaps in a fresh map instead of clearing the old one, so a map already held
            // elsewhere keeps its old entries.
            messageErrorMap = mutableMapOf()
        }

        /**
         * mark specific error to roomId
         * */
        fun setMessageError(roomId: String, error: Throwable?) {
            // Storing null keeps the roomId key, but getMessageError then returns null, the same
            // as for an unknown room.
            messageErrorMap[roomId] = error
        }
    }
}
