/*
 * Holds one core instance's provision and per-service preferences; only this module constructs it.
 */
package com.m800.liveconnect.mobile.sdk.core

import com.m800.liveconnect.mobile.sdk.core.persist.LiveConnectPreference

class LiveConnectContext internal constructor(val provision: LiveConnectProvision,
                                              val preference: LiveConnectPreference)
