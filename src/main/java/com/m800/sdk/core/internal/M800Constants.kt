/*
 * Collects the constants shared by the SDK core: server error codes, HTTP header names and values,
 * manifest meta-data keys for provisioning, room custom-data keys, preference keys and error
 * messages. It also builds one shared MSon parser that includes the history converter. Internal
 * constants are visible only inside this module, public ones also to other modules, and private
 * ones only within this file.
 */
package com.m800.sdk.core.internal

import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.service.data.HistoryMSonConverter

internal const val DEFAULT_LIMIT: Int = 20

internal const val MIME_JSON = "application/json"
/**
 * 30 seconds expressed in milliseconds: 30 * 1000 = 30000.
 */
internal const val TOKEN_PRE_REFRESH_MILLIS: Long = 30 * 1000

internal const val REQUEST_METHOD_HEAD = "HEAD"


internal const val ERROR_CODE_ACCESS_TOKEN_EXPIRED = 1070003

internal const val ERROR_CODE_ACCESS_NOT_ALLOW = 1070015

internal const val ERROR_CODE_ACCESS_NOT_ALLOW_BEFORE_AUTH = 1060701

internal const val ERROR_CODE_REACH_MAX_PARTICIPANTS = 7780701

internal const val ERROR_CODE_FILE_DELETED = 1050101

internal const val HEADER_CONTENT_TYPE: String = "Content-Type"

internal const val HEADER_CONTENT_DISPOSITION: String = "Content-Disposition"

internal const val HEADER_DEVICE_ID: String = "X-M800-DeviceID"

internal const val HEADER_PLATFORM: String = "X-M800-Platform"

internal const val HEADER_AUTHORIZATION: String = "Authorization"

/**
 * Lower-case scheme word that goes with the Authorization header above.
 */
internal const val HEADER_BEARER: String = "bearer"

internal const val HEADER_USR_ANMS: String = "x-m800-usr-anms"

internal const val HEADER_X_EID: String = "X-M800-EID"

internal const val NO_TOKEN_FLAG: String = "X-NoToken"

private const val KEY_REFRESH_TOKEN: String = "refresh_token"
private const val KEY_ANONYMOUS: String = "anonymous"


private const val KEY_TYPE: String = "type"
private const val KEY_ACT: String = "act"
private const val KEY_NID: String = "nid"
private const val KEY_CID: String = "cid"
private const val KEY_TS: String = "ts"
private const val KEY_MESSAGE: String = "message"

private const val KEY_REVOKE: String = "revoke"

private const val KEY_ANONYMOUS_REFRESH_TOKEN:String  = "anonymous_refresh_token"

private const val KEY_REVOKE_ANONYMOUS: String = "anonymous_revoke"

private const val KEY_CODE: String = "code"
private const val KEY_CREATED_TIME: String = "created"
private const val KEY_DATA: String = "data"
private const val KEY_OAUTH: String = "oauth"
private const val KEY_PASSWORD: String = "password"
private const val KEY_RESET_PASSWORD: String = "RESET_PASSWORD"
private const val KEY_RESULT: String = "result"
private const val KEY_TIMESTAMP: String = "timestamp"
private const val KEY_TOPIC: String = "topic"

internal const val KEY_ACCEPTABLE_RESULT: String = "acceptableResult"


internal const val PLATFORM_ANDROID: String = "android"
/** The 24 hours which count in millisecond */
internal const val ONE_DAY_AGO_MILLIS = 24 * 60 * 60 * 1000 // ms

internal const val MIME_TEXT_PREFIX = "text/"

internal const val DEFAULT_OFFSET = 0


/**
 * Built once when this file's top-level values are first loaded, and shared by every user of MSON;
 * the history converter factory is added before build.
 */
internal val MSON: MSon = MSon.Builder()
    .addConverter(HistoryMSonConverter.FACTORY)
    .build()

const val KEY_M800LOGS: String = "M800SdkLogs"
/**
 * Compared as a string prefix of a numeric code; for example
 * ERROR_CODE_ACCESS_NOT_ALLOW_BEFORE_AUTH 1060701 starts with "106".
 */
internal const val ERROR_CODE_UIMS_PREFIX: String = "106"
/**
 * For example ERROR_CODE_ACCESS_TOKEN_EXPIRED 1070003 and ERROR_CODE_ACCESS_NOT_ALLOW 1070015 both
 * start with "107".
 */
internal const val ERROR_CODE_NGINX_PREFIX:String = "107"
/**
 * Public error code, distinct from the server codes listed above.
 */
const val ERROR_CODE_OTHERS:Int = 7780000

const val ERROR_MESSAGE_NO_RESULT = "No result"
const val ERROR_MESSAGE_SDK_NOT_INITIALIZED = "M800Core is not initialized"
const val ERROR_MESSAGE_NO_CSD = "Can not find service for csd"


const val ERROR_CODE_PERMISSION_DENIED:Int = 4030000
const val ERROR_CODE_NOT_ALREADY_JOIN:Int = 7780702
const val ERROR_CODE_INQUIRY_ROOM_IS_CALLING:Int = 3120334
const val ERROR_CODE_NOT_PARTICIPATED_CONVERSATION = 7780700
/**
 * Differs from ERROR_CODE_NOT_PARTICIPATED_CONVERSATION 7780700, which is used for conversations
 * rather than rooms.
 */
const val ERROR_CODE_NOT_PARTICIPATED_ROOM = 7770114
const val ERROR_CODE_LOGIN_SESSION_EXPIRED:Int = 1060035
const val ERROR_CODE_GET_SCHEDULED_CONFERENCE_FAILED:Int = 7780001

const val HEADER_CACHE_CONTROL = "Cache-Control"
const val HEADER_VALUE_NO_CACHE = "no-cache"
 const val HEADER_ACCEPT_ENCODING = "Accept-Encoding"

// manifest meta-data keys for provisioning
const val MANIFEST_CDN_LIST = "com.m800.provision.cdn_list"
const val MANIFEST_EDGE_SERVER = "com.m800.provision.edge_server"
const val MANIFEST_EDGE_SERVER_HPKP = "com.m800.provision.edge_server_hpkp"
const val MANIFEST_IS_ANONYMOUS = "com.m800.provision.is_anonymous"
const val MANIFEST_MQTT_SERVER = "com.m800.provision.mqtt_server"
const val MANIFEST_REMOTE_LOGGING_SERVER = "com.m800.provision.remote_logging_server"
const val MANIFEST_WEBSOCKET_SERVER = "com.m800.provision.websocket_server"
const val MANIFEST_WEB_SIDE_DOMAIN_NAME = "com.m800.provision.web_side_domain_name"

// custom data keys of room
const val ROOM_CUSTOM_DATA_KEY_OPERATION_SET = "operationSet"
const val ROOM_CUSTOM_DATA_KEY_ORIGIN_ROOM_ID = "originRoomId"
const val ROOM_CUSTOM_DATA_KEY_READ_ONLY = "readOnly"

const val ROOM_CUSTOM_DATA_KEY_LAST_CALL_MESSAGE = "lastCallMessage"

const val ROOM_CUSTOM_DATA_KEY_LAST_CONF_MESSAGE = "lastConfMessage"

const val ROOM_CUSTOM_DATA_KEY_CURSOR = "cursor"

const val ROLE_HAS_BEEN_CHANGED = "role_changed"

const val SMS_INSUFFICIENT_BALANCE_KEY_BALANCE = "balance"

const val SMS_INSUFFICIENT_BALANCE_KEY_TOTAL_AMOUNT = "totalAmount"

const val ERROR_CODE_INSUFFICIENT_BALANCE = 8200999

const val SERVER_CODE_AUTH_INVALID_REFRESH_TOKEN = 1060021

/**
 * The two history codes differ only in their last digit: 111 for filtering by provision, 112 for
 * filtering by retention.
 */
const val ERROR_CODE_HISTORY_FILTERED_BY_PROVISION = 7800111
const val ERROR_CODE_HISTORY_FILTERED_BY_RETAINED = 7800112

// foreground service is disabled by default
const val DEFAULT_VALUE_ENABLE_FOREGROUND_SERVICE = false
/**
 * Preference key whose value falls back to DEFAULT_VALUE_ENABLE_FOREGROUND_SERVICE, which is
 * false, when nothing is stored.
 */
const val PREF_KEY_ENABLE_FOREGROUND_SERVICE = "pref_key_enable_foreground_service"

// Request MFA
private const val KEY_MFA_CODE = "mfa_code"

// Transcript Error Code
const val ERROR_CODE_TRANSCRIPT_NOT_FOUND = 9012203

/**
 * Public code that signals that an MFA step is still required.
 */
const val ERROR_CODE_NEED_MFA = 1060059


// Transcript Error Code
const val ERROR_CODE_TRANSCRIPT_UNRECOGNIZED_RECORDING = 9012201
/**
 * Shares the 90122xx range with the other transcript codes: 01 unrecognized, 02 too short, 03 not
 * found, 04 storage full.
 */
const val ERROR_CODE_TRANSCRIPT_RECORDING_IS_LESS_THAN_5_SECONDS = 9012202
const val ERROR_CODE_TRANSCRIPT_STORAGE_IS_FULL = 9012204
