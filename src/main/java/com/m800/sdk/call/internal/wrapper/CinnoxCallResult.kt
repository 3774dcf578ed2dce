/*
 * Enumerates call outcomes with numeric codes matching their declaration order from 0 to 21.
 */
package com.m800.sdk.call.internal.wrapper

enum class CinnoxCallResult(val code: Int) {
  HANGUP(0),
  CANCEL(1),
  REJECT(2),
  TIMEOUT(3),
  ERROR(4),
  UNKNOWN(5),
  MEDIA_TIMEOUT(6),
  CANCEL_BY_OTHER_PERSON(7),
  CANCEL_BY_OTHER_DEVICE(8),
  API_FAIL(9),
  THE_CALL_IS_PICKED_UP(10),
  MISSED(11),
  NORMAL(12),
  CANCELLED(13),
  FAILED(14),
  REJECTED(15),
  NO_ANSWER(16),
  API_FAILED(17),
  BUSY(18),
  RESOURCE_OCCUPIED(19),
  CONFERENCE_BUSY(20),
  COMPLETED(21);

  companion object {
    fun fromCode(code: Int): CinnoxCallResult {
      // Unknown codes fall back to ERROR, not UNKNOWN; for example 99 yields ERROR.
      return values().firstOrNull { it.code == code } ?: ERROR
    }
  }
}
