/*
 * Collects top-level constants shared across the SDK. They are numeric server error codes for
 * login, engagement, conversation, validation and auth, notification type strings, fixed error
 * message texts, a custom-data key, call-recording error codes and a default history window.
 * Nothing here is computed, so a value changes only by editing it here.
 */
package com.m800.sdk.core

/**
 * This login failure code is kept apart from the engagement and conversation codes that follow.
 */
const val LOGIN_ERROR_CODE_DEVICE_QUOTA = 3110112

const val ERROR_CODE_ENGAGEMENT_ACCESS_NUMBER_DISABLED = 3110119
const val ERROR_CODE_ENGAGEMENT_RELATION_ALREADY_EXIST = 3110154
const val ERROR_CODE_ENGAGEMENT_RELATION_HAS_ONGOING_INQUIRY = 3110159
const val ERROR_CODE_GET_CONVERSATION_HISTORY_PERMISSION_DENY = 3120013
const val ERROR_CODE_VALIDATION_ERROR = 6020907
const val ERROR_CODE_SALESFORCE_ALREADY_AUTH_BY_OTHER = 6020911
const val SERVER_CODE_AUTH_ALREADY_ON_DUTY = 3110108
const val SERVER_CODE_ROOM_ALREADY_ONGOING_INQUIRY = 3120111
const val NOTIFICATION_TYPE_BILLING_UPDATED = "lc.billing.updated"
const val NOTIFICATION_TYPE_FEATURE_UPDATED = "lc.feature.updated"
const val NOTIFICATION_TYPE_SERVICE_SUSPENDED = "uims.push.service_suspension"
const val NOTIFICATION_TYPE_CALL_CREDIT_ERROR = "o_credit_error"

const val NOTIFICATION_TYPE_AVAILABLITY_STATUS = "lc.staff.status.availability"
const val NOTIFICATION_TYPE_ACCOUNT_STATUS = "lc.staff.status.account"
const val NOTIFICATION_TYPE_STAFF_UPDATED_PROFILE = "lc.staff.updated.profile"
const val NOTIFICATION_TYPE_STAFF_UPDATED_ROLE = "lc.staff.updated.role"
const val NOTIFICATION_TYPE_STAFF_CREATED_PROFILE = "lc.staff.created.profile"
const val NOTIFICATION_TYPE_VISITOR_UPDATED_PROFILE = "vpp.profile.updated"
const val NOTIFICATION_TYPE_STAFF_UPDATED_STATUS = "lc.staff.updated.status"

const val ERROR_NO_ACTIVE_SERVICE = "No active service"
const val ERROR_MESSAGE_API_SERVICE_NOT_READY = "Api service is not available"
const val ERROR_MESSAGE_NO_CONTACT_ID = "No contact id"
const val CUSTOMDATA_KEY_ID = "customId"

/**
 * The call-recording error codes form their own group, separate from the login and engagement
 * codes above.
 */
const val CALL_RECORD_MS_OUT_OF_LISCENSE = 9012010
const val CALL_RECORD_PSTN_NOT_SUPPORT = 9012007
const val CALL_RECORD_OUT_OF_STORAGE = 9012005

const val DEFAULT_HISTORY_MAX_QUERY_DAYS: Int = 15
