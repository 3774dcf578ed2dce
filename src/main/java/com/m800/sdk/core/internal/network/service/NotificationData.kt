/*
 * Groups the request and result bodies exchanged with the control-channel notification endpoints,
 * each marked for the MSon converter. Request classes are built by callers and sent as bodies.
 * Result classes have no-argument constructors and mutable properties with defaults, so they can
 * be created empty and populated property by property.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField
import com.m800.sdk.core.internal.presence.ControlChannelMessage

/**
 * The private constructor and the absence of subclasses make this a non-instantiable namespace.
 * None of the nested classes extend it.
 */
internal sealed class NotificationData private constructor() {
  @MSonConverterData
  class UpdateClientResult {
    var ts: Long = 0
    var interval: Int = 0
    var key: String? = null
    var topic: String? = null
    var group: String? = null
    var group_key: String? = null
    var region: String? = null
    var broadcastVersion: String? = null

    @field:MSonField(name = "expired")
    var expiredTime: Long? = null
  }

  @MSonConverterData
  class RequestTopicRequest(
    @field:MSonField(name = "os") var tokenType: String,
    var language: String?,
    var passcodeEnabled: Boolean?,
    var deviceType: String?,
    var timezone: String?,
    var deviceModel: String?,
    var deviceManufacture: String?,
    var broadcastVersion: String?
  )

  @MSonConverterData
  class CallNotificationRequest(
    var startSec: Long,
    var endSec: Long,
    var cleanAll: Boolean
  )

  @MSonConverterData
  class CallNotificationResult {
    var events: List<ControlChannelMessage>? = null
  }

  @MSonConverterData
  class SendMessageRequest(
    val sound: String,
    val bage: String,
    val title: String,
    val body: String,
    val type: String,
    val data: Map<String, String>
  )

  @MSonConverterData
  class SendMessageResult {
    var nid: String? = null
    var did: String? = null
    var status: String? = null
    var dt: Long = 0
  }

  @MSonConverterData
  class GotPushRequest(
    var nid: List<String>? = null
  )
}
