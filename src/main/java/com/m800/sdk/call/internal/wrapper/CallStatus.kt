/*
 * Lists the lifecycle states a call wrapper reports to listeners.
 */
package com.m800.sdk.call.internal.wrapper

enum class CallStatus {
  CREATED,
  INITIALIZING,
  TRYING,
  ESTABLISHED,
  TALKING,
  RECONNECTING,
  HOLDING,
  HELD,
  REMOTE_HELD,
  UNHOLDING,
  UNHELD,
  TERMINATED,
  DESTROYED
}
