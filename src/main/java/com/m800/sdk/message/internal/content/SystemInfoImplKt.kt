/*
 * Names the op-event system event key and the op event types that update call, system or IM
 * history or delete IM history.
 */
@file:JvmName("SystemInfoImplKt")

package com.m800.sdk.message.internal.content

const val SYSTEM_EVENT_KEY_OP_EVENT = "op-event"

const val SYSTEM_EVENT_TYPE_OP_UPDATE_CALL = "op.update-call-history"
const val SYSTEM_EVENT_TYPE_OP_UPDATE_SYSTEM = "op.update-sys-history"
const val SYSTEM_EVENT_TYPE_OP_UPDATE_IM = "op.update-im-history"
const val SYSTEM_EVENT_TYPE_OP_DELETE_IM = "op.delete-im-history"
