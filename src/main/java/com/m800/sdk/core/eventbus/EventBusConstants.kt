/*
 * String names for core event-bus events (history, missed IM, IM updates and room receipts, typing
 * and email), plus the keys for values that travel with room events.
 */
package com.m800.sdk.core.eventbus

const val EVENT_CORE_HISTORY_FETCHED = "com.m800.core.history.fetched"
const val EVENT_CORE_MISSED_IM_FETCHED = "com.m800.core.missed.im.fetched"
const val EVENT_CORE_IM_UPDATED = "com.m800.core.im.updated"
const val EVENT_CORE_ROOM_CLIENT_EMAIL_READ_ACK = "com.m800.core.room.client.email.read.ack"
const val EVENT_CORE_ROOM_EMAIL_MESSAGE_RECEIVED = "com.m800.core.room.email.message.received"
const val EVENT_CORE_ROOM_TYPING = "com.m800.core.room.typing"
const val EVENT_CORE_ROOM_CLIENT_RECEIVED_ACK = "com.m800.core.room.client.received.ack"
const val EVENT_CORE_ROOM_CLIENT_DISPLAYED_ACK = "com.m800.core.room.client.displayed.ack"
const val EVENT_CORE_ROOM_SERVER_RECEIVED_ACK = "com.m800.core.room.server.received.ack"


/**
 * Keys for room-event values: room id, sender eid, message sequence, message timestamp, and one
 * timestamp shared by received and displayed receipts.
 */
const val EVENT_CORE_ROOM_KEY_ROOM_ID = "room_id";
const val EVENT_CORE_ROOM_KEY_EID = "eid";
const val EVENT_CORE_ROOM_KEY_MESSAGE_SEQ = "message_seq";
const val EVENT_CORE_ROOM_KEY_MESSAGE_TS = "message_ts";
const val EVENT_CORE_ROOM_KEY_RECEIVED_OR_DISPLAYED_TS = "received_or_displayed_ts";
