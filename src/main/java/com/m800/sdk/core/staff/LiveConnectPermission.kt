/*
 * Maps each permission to the exact string that names it, and turns such a string back into the
 * enum.
 */
package com.m800.sdk.core.staff

enum class LiveConnectPermission(val value: String) {
    PERMISSION_SETTINGS("permissionSettings"),
    DEPARTMENT("department"),
    WIDGET_APPEARANCE("widgetAppearance"),
    WIDGET_INSTALLATION("widgetInstallation"),
    VISITOR_FORM("visitorForm"),
    SERVICE_NUMBER("serviceNumber"),
    ALPHA_NUMERIC_NUMBER("alphanumericNumber"),
    STORAGE("storage"),
    CALL_RECORDING_SETTINGS("callRecordingSettings"),
    DESTINATION_MANAGEMENT("destinationManagement"),
    DIRECTORY_MANAGEMENT("directoryManagement"),
    VIRTUAL_NUMBER_MANAGEMENT("virtualNumberManagement"),
    OMNI_CHANNEL_MANAGEMENT("omnichannelManagement"),
    INQUIRY_REPORT("inquiryReport"),
    CALL_REPORT("callReport"),
    CHAT_REPORT("chatReport"),
    /**
     * Casing is not uniform: SMSReport, sendSMS and SMSCampaign start with upper-case letters
     * while most values start lower-case, and matching in fromValue is case-sensitive, so
     * "smsReport" would not find SMS_REPORT.
     */
    SMS_REPORT("SMSReport"),
    VISITOR_REPORT("visitorReport"),
    STAFF_REPORT("staffReport"),
    CONFERENCE_REPORT("conferenceReport"),
    INQUIRY_OVERVIEW("inquiryOverview"),
    INTERNAL_CALL("internalCall"),
    OFFNET_CALL("offnetCall"),
    SEND_SMS("sendSMS"),
    SMS_CAMPAIGN("SMSCampaign"),
    CONFERENCE_CALL("conferenceCall"),
    VIDEO_CALL_N_SCREEN_SHARING("videoCallNScreenSharing"),
    CALL_RECORDING("callRecording"),
    CALL_RECORDING_FILE("callRecordingFile"),
    CONFERENCE_RECORDING_FILE("conferenceRecordingFile"),
    CALL_FORWARDING("callForwarding"),
    INTERNAL_CONTACT("internalContact"),
    EXTERNAL_CONTACT("externalContact"),
    PLAN_MONITORING("planMonitoring"),
    RATE_TABLE("rateTable"),
    PERSONAL_NUMBER_AS_CALLER_ID("personalNumberAsCallerId"),
    ACCOUNT_SECURITY("accountSecurity"),
    AUDIT_TRAIL("auditTrail"),
    RETENTION("retention"),
    ENCRYPTION("encryption"),
    COMPANY_INFORMATION("companyInformation"),
    SMART_CALL_CAMPAIGN("smartCallCampaign"),
    ;

    companion object {
        /**
         * Scans every value in declaration order with exact string equality and returns the first
         * match. An unknown or differently cased string gives null rather than an exception, so
         * callers must handle null. For example, "auditTrail" gives AUDIT_TRAIL, while
         * "AuditTrail" gives null.
         */
        fun fromValue(value: String): LiveConnectPermission? {
            return LiveConnectPermission.values().firstOrNull { it.value == value }
        }
    }
}
