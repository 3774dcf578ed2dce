/*
 * Top-level constants shared across the core package. They are fixed error message texts, numeric
 * server error codes that callers compare with Int values, paging defaults, a manifest meta-data
 * key and notification type strings.
 */
package com.m800.liveconnect.mobile.sdk.core

const val ERROR_NO_ACTIVE_SERVICE = "No active service"
const val ERROR_MESSAGE_SDK_NOT_INITIALIZED = "SDK is not initialized"
const val ERROR_MESSAGE_NO_CONTACT_ID = "No contact id"
const val ERROR_MESSAGE_API_SERVICE_NOT_READY = "Api service is not available"

const val ERROR_CODE_ENGAGEMENT_ACCESS_NUMBER_DISABLED = 3110119

const val ERROR_CODE_ENGAGEMENT_RELATION_ALREADY_EXIST = 3110154
const val ERROR_CODE_ENGAGEMENT_RELATION_HAS_ONGOING_INQUIRY = 3110159

const val SERVER_CODE_ROOM_ALREADY_ONGOING_INQUIRY = 3120111

const val NO_TOKEN_FLAG = "X-NoToken"

/**
 * Default paging window when a caller gives none: offset 0 with a limit of 20.
 */
const val DEFAULT_OFFSET = 0
const val DEFAULT_LIMIT = 20

/**
 * Manifest meta-data key that LiveConnectCore.getDefaultProvision reads when initialize is called
 * without a provision.
 */
const val MANIFEST_SERVICE_ID = "com.m800.provision.service_id"

const val LOGIN_ERROR_CODE_DEVICE_QUOTA = 3110112

const val SERVER_CODE_AUTH_ALREADY_ON_DUTY = 3110108

const val DEFAULT_HISTORY_MAX_QUERY_DAYS = 15

/**
 * Same string that the LiveConnectCoreImpl init block uses as the custom-data key when it restores
 * a stored id.
 */
const val CUSTOMDATA_KEY_ID = "customId"

const val CALL_RECORD_MS_OUT_OF_LISCENSE = 9012010
const val CALL_RECORD_PSTN_NOT_SUPPORT = 9012007
const val CALL_RECORD_OUT_OF_STORAGE = 9012005

const val NOTIFICATION_TYPE_AVAILABLITY_STATUS = "lc.staff.status.availability"
const val NOTIFICATION_TYPE_ACCOUNT_STATUS = "lc.staff.status.account"
const val NOTIFICATION_TYPE_VISITOR_UPDATED_PROFILE = "vpp.profile.updated"
const val NOTIFICATION_TYPE_SERVICE_SUSPENDED = "uims.push.service_suspension"
const val NOTIFICATION_TYPE_BILLING_UPDATED = "lc.billing.updated"
const val NOTIFICATION_TYPE_FEATURE_UPDATED = "lc.feature.updated"
const val NOTIFICATION_TYPE_CALL_CREDIT_ERROR = "o_credit_error"
const val NOTIFICATION_TYPE_STAFF_CREATED_PROFILE = "lc.staff.created.profile"
const val NOTIFICATION_TYPE_STAFF_UPDATED_STATUS = "lc.staff.updated.status"
const val NOTIFICATION_TYPE_STAFF_UPDATED_PROFILE = "lc.staff.updated.profile"
const val NOTIFICATION_TYPE_STAFF_UPDATED_ROLE = "lc.staff.updated.role"
