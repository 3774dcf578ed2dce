/*
 * Module-wide constants: a reserved label id, notification type strings, error message texts and
 * numeric server error codes. Several numeric codes share a value, so a comparison with one
 * constant also matches the others that share it.
 */
package com.m800.sdk.core.internal

/**
 * Blank label id
 */
internal const val BLANK_LABEL_ID = "blank"

/**
 * These are notification type strings. Most use a dotted lower-case form, but the credit error and
 * service suspension types use other shapes, so a match must use the exact string.
 */
internal const val NOTIFICATION_TYPE_CALL_CREDIT_ERROR = "o_credit_error"

internal const val NOTIFICATION_TYPE_FEATURE_UPDATED = "lc.feature.updated"

internal const val NOTIFICATION_TYPE_STAFF_CREATED_PROFILE = "lc.staff.created.profile"

internal const val NOTIFICATION_TYPE_STAFF_UPDATED_PROFILE = "lc.staff.updated.profile"

internal const val NOTIFICATION_TYPE_STAFF_UPDATED_ROLE = "lc.staff.updated.role"

internal const val NOTIFICATION_TYPE_STAFF_UPDATED_STATUS = "lc.staff.updated.status"

internal const val NOTIFICATION_TYPE_VISITOR_UPDATED_PROFILE = "vpp.profile.updated"

internal const val NOTIFICATION_TYPE_CUSTOM_BUSY_REASON_UPDATED = "lc.customBusyReason.updated"

internal const val NOTIFICATION_TYPE_BILLING_UPDATED = "lc.billing.updated"

internal const val NOTIFICATION_TYPE_SERVICE_SUSPENDED = "uims.push.service_suspension"

internal const val NOTIFICATION_TYPE_AVAILABLITY_STATUS = "lc.staff.status.availability"

internal const val NOTIFICATION_TYPE_ACCOUNT_STATUS = "lc.staff.status.account"


/**
 * Key of the custom id in custom data.
 */
internal const val CUSTOMDATA_KEY_ID = "customId"

/**
 * These are fixed error message texts, as opposed to the numeric codes below.
 */
internal const val ERROR_MESSAGE_NO_CONTACT_ID = "No contact id"

internal const val ERROR_NO_ACTIVE_SERVICE = "No active service"
internal const val ERROR_MESSAGE_API_SERVICE_NOT_READY = "Api service is not available"
/**
 * 3110119 is also the value of ERROR_CODE_ENGAGEMENT_ACCESS_NUMBER_DISABLED, so the code alone
 * does not tell permission denial from a disabled access number.
 */
internal const val ERROR_CODE_USER_PERMISSION_DENIED = 3110119

internal const val ERROR_CODE_ENGAGEMENT_ACCESS_NUMBER_DISABLED = 3110119

/**
 * 3110154 is also the value of ERROR_CODE_WHATSAPP_ENGAGEMENT_ALREADY_BOUND_OR_HAS_ONGOING, so
 * which meaning applies depends on the request that returned it.
 */
internal const val ERROR_CODE_ENGAGEMENT_RELATION_ALREADY_EXIST = 3110154

internal const val ERROR_CODE_WHATSAPP_ENGAGEMENT_ALREADY_BOUND_OR_HAS_ONGOING = 3110154

internal const val ERROR_CODE_ENGAGEMENT_RELATION_HAS_ONGOING_INQUIRY = 3110159
internal const val ERROR_CODE_WHATSAPP_ENGAGEMENT_CHANNEL_NOT_FOUND = 3000233
internal const val ERROR_CODE_WHATSAPP_ENGAGEMENT_SOURCE_NOT_FOUND = 3000234
internal const val ERROR_CODE_WHATSAPP_ENGAGEMENT_CHANNEL_DISABLED = 3111713
internal const val ERROR_CODE_WHATSAPP_ENGAGEMENT_NOT_ALLOW_LIST = 3111710

internal const val ERROR_CODE_WHATSAPP_ENGAGEMENT_CHANNEL_NOT_BIND_TO_PROPER_SOURCE = 3111711
internal const val ERROR_CODE_SUGGEST_REPLY_IS_STILL_PROCESSING = 3111723
internal const val ERROR_CODE_GENERATE_CALL_SUMMARY_FAIL_AUDIO_RECORDING_NOT_OPEN = 3120811

/**
 * 3110100 is also the value of ERROR_CODE_LABELS_ALREADY_NOT_EXIST, so a check on either constant
 * matches both cases.
 */
internal const val ERROR_CODE_360DIALOG_API_KEY_EXPIRED = 3110100
internal const val ERROR_CODE_GET_CONVERSATION_HISTORY_PERMISSION_DENY = 3120013
internal const val ERROR_CODE_AGENT_CUSTOM_DATA_NOT_FOUND = 3000287
internal const val ERROR_CODE_LABELS_ALREADY_NOT_EXIST = 3110100
internal const val ERROR_CODE_VALIDATION_ERROR = 6020907
internal const val ERROR_CODE_SALESFORCE_ALREADY_AUTH_BY_OTHER = 6020911
internal const val ERROR_CODE_GENERATE_CALL_SUMMARY_FAIL_OPEN_AI_KEY_INVALID = 3120122
internal const val ERROR_CODE_GENERATE_CALL_SUMMARY_FAIL_FILE_NOT_EXIST = 3120812
/**
 *  Server side error code.
 */
internal const val SERVER_CODE_AUTH_ALREADY_ON_DUTY = 3110108

/**
 *  Server side error code.
 */
internal const val SERVER_CODE_ROOM_ALREADY_ONGOING_INQUIRY = 3120111

/**
 * Login error code.
 */
internal const val LOGIN_ERROR_CODE_DEVICE_QUOTA = 3110112

/**
 * These are call recording codes, all in the 9012xxx range, kept apart from the 31xxxxx and
 * 60xxxxx service codes above.
 */
internal const val CALL_RECORD_OUT_OF_STORAGE = 9012005
internal const val CALL_RECORD_PSTN_NOT_SUPPORT = 9012007
internal const val CALL_RECORD_MS_OUT_OF_LISCENSE = 9012010
