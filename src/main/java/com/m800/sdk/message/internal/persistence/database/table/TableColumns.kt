package com.m800.sdk.message.internal.persistence.database.table

/**
 * Column names of the message database tables that the entity classes and relations name; they
 * match the schema of MessageDatabase_Impl.
 */
const val COLUMN_ID_MESSAGE = "message_id"
const val COLUMN_CONTACT_EID = "contact_eid"
const val COLUMN_CONTACT_URL = "contact_url"
const val COLUMN_CHAT_SUMMARY_RESULT = "chat_summary_result"
const val COLUMN_CHAT_SUMMARY_STATUS = "chat_summary_status"
const val COLUMN_CHAT_SUMMARY_TYPE = "chat_summary_type"
const val COLUMN_CHAT_SUMMARY_ERROR_CODE = "chat_summary_error_code"
