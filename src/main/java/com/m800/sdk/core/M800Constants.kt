/*
 * Collects the core package's shared constants: HTTP header names, manifest metadata keys, server
 * error codes, room custom data keys, pagination defaults and a MIME type, plus one shared MSon
 * instance. Everything here is top-level, so callers use the names directly without a holder
 * object, and the KEY_ entries near the top are file-private.
 */
package com.m800.sdk.core

import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.service.data.HistoryMSonConverter

const val ERROR_MESSAGE_SDK_NOT_INITIALIZED = "M800Core is not initialized"

const val HEADER_AUTHORIZATION = "Authorization"
const val HEADER_CONTENT_TYPE = "Content-Type"
const val HEADER_CONTENT_DISPOSITION = "Content-Disposition"
const val HEADER_X_EID = "X-M800-EID"
const val HEADER_PLATFORM = "X-M800-Platform"
const val HEADER_DEVICE_ID = "X-M800-DeviceID"
/**
 * The scheme word alone, with no trailing space or token attached.
 */
const val HEADER_BEARER = "bearer"
const val NO_TOKEN_FLAG = "X-NoToken"

/**
 * Built once, when this file's class is first loaded, and shared by every caller, with the history
 * converter factory registered at build time.
 */
val MSON = MSon.Builder()
    .addConverter(HistoryMSonConverter.FACTORY)
    .build()

/**
 * Manifest key constants
 */
const val MANIFEST_MQTT_SERVER = "com.m800.provision.mqtt_server"
const val MANIFEST_WEBSOCKET_SERVER = "com.m800.provision.websocket_server"
const val MANIFEST_CDN_LIST = "com.m800.provision.cdn_list"
const val MANIFEST_EDGE_SERVER = "com.m800.provision.edge_server"
const val MANIFEST_EDGE_SERVER_HPKP = "com.m800.provision.edge_server_hpkp"
const val MANIFEST_SERVICE_ID = "com.m800.provision.service_id"
const val MANIFEST_REMOTE_LOGGING_SERVER = "com.m800.provision.remote_logging_server"
const val MANIFEST_CALL_SERVER = "com.m800.call.provision.sbc"
const val MANIFEST_ENABLE_CSD = "com.m800.provision.enable_csd"

/**
 * 30000 ms is 30 seconds; it is a Long so it adds to millisecond timestamps without widening.
 */
const val TOKEN_PRE_REFRESH_MILLIS = 30000L

/**
 * 24 × 60 × 60 × 1000 = 86400000 ms, declared as Int, which holds it because the Int maximum is
 * about 2.1 billion.
 */
const val ONE_DAY_AGO_MILLIS = 86400000

/**
 * File-private keys, not visible outside this file.
 */
private const val KEY_REFRESH_TOKEN = "refresh_token"
private const val KEY_ANONYMOUS = "anonymous"
private const val KEY_ANONYMOUS_REFRESH_TOKEN = "anonymous_refresh_token"
private const val KEY_MESSAGE = "message"
private const val KEY_CODE = "code"
private const val KEY_DATA = "data"
private const val KEY_NID = "nid"
private const val KEY_ACT = "act"
private const val KEY_REVOKE = "revoke"
private const val KEY_REVOKE_ANONYMOUS = "anonymous_revoke"
private const val KEY_RESULT = "result"
private const val KEY_TYPE = "type"
private const val KEY_CID = "cid"
private const val KEY_PASSWORD = "password"
private const val KEY_TOPIC = "topic"
private const val KEY_RESET_PASSWORD = "RESET_PASSWORD"
private const val KEY_MFA_CODE = "mfa_code"
private const val KEY_CREATED_TIME = "created"
private const val KEY_TIMESTAMP = "timestamp"
private const val KEY_TS = "ts"

/**
 * M800logs constants
 */
const val KEY_M800LOGS = "M800SdkLogs"

/**
 * Error code constants
 */
const val ERROR_CODE_NGINX_PREFIX = "107"
/**
 * Each prefix matches the first three digits of the codes below when they are written as text:
 * 1070003 begins with "107" and 1060021 begins with "106".
 */
const val ERROR_CODE_UIMS_PREFIX = "106"
const val ERROR_CODE_PERMISSION_DENIED = 4030000
const val ERROR_CODE_ACCESS_TOKEN_EXPIRED = 1070003
const val ERROR_CODE_ACCESS_NOT_ALLOW = 1070015
const val ERROR_CODE_NOT_PARTICIPATED_ROOM = 7770114
const val ERROR_CODE_FILE_DELETED = 1050101
const val ERROR_CODE_ACCESS_NOT_ALLOW_BEFORE_AUTH = 1060701
const val SERVER_CODE_AUTH_INVALID_REFRESH_TOKEN = 1060021
const val ERROR_CODE_NOT_PARTICIPATED_CONVERSATION = 7780700
const val ERROR_CODE_NEED_MFA = 1060059

const val ERROR_CODE_HISTORY_FILTERED_BY_PROVISION = 7800111
const val ERROR_CODE_HISTORY_FILTERED_BY_RETAINED = 7800112

/**
 * Database Constants
 */
const val ERROR_MESSAGE_NO_RESULT = "No result"
const val ERROR_MESSAGE_NO_CSD = "Can not find service for csd"
const val KEY_ACCEPTABLE_RESULT = "acceptableResult"


/**
 * Feature Constants
 */
internal const val ROOM_CUSTOM_DATA_KEY_LAST_CALL_MESSAGE = "lastCallMessage"
const val ROOM_CUSTOM_DATA_KEY_OPERATION_SET = "operationSet"
internal const val ROOM_CUSTOM_DATA_KEY_READ_ONLY = "readOnly"
const val ROOM_CUSTOM_DATA_KEY_ORIGIN_ROOM_ID = "originRoomId"
const val ROOM_CUSTOM_DATA_KEY_CURSOR = "cursor"

/**
 * Pagination Constants
 */
const val DEFAULT_LIMIT = 20
/**
 * Offset 0 with limit 20 makes the first page cover items 0 to 19.
 */
const val DEFAULT_OFFSET = 0

/**
 * Platform
 */
const val PLATFORM_ANDROID = "android"

/**
 * Mime Types
 */
const val MIME_JSON = "application/json"
