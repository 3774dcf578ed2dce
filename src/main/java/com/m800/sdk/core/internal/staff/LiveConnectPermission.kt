/*
 * Lists the feature permissions a role can grant, each tied to the string used for it in data.
 * fromValue turns such a string back into a constant by comparing it against every constant's
 * value. The match is exact and case-sensitive, and an unknown string yields null rather than a
 * default.
 */
package com.m800.sdk.core.internal.staff

/**
 * value holds the exact string compared in fromValue, so changing one alters which incoming
 * strings match.
 */
enum class LiveConnectPermission(val value: String) {
    PERMISSION_SETTINGS("permissionSettings"),
    DEPARTMENT("department"),
    WIDGET_APPEARANCE("widgetAppearance"),
    WIDGET_INSTALLATION("widgetInstallation"),
    VISITOR_FORM("visitorForm"),
    STORAGE("storage"),
    CALL_RECORDING_SETTINGS("callRecordingSettings"),
    DESTINATION_MANAGEMENT("destinationManagement"),
    DIRECTORY_MANAGEMENT("directoryManagement"),
    OMNI_CHANNEL_MANAGEMENT("omnichannelManagement"),
    INQUIRY_REPORT("inquiryReport"),
    CALL_REPORT("callReport"),
    CHAT_REPORT("chatReport"),
    /**
     * The string starts with uppercase "SMS", so "smsReport" would not match this constant.
     */
    SMS_REPORT("SMSReport"),
    VISITOR_REPORT("visitorReport"),
    STAFF_REPORT("staffReport"),
    CONFERENCE_REPORT("conferenceReport"),
    INQUIRY_OVERVIEW("inquiryOverview"),
    INTERNAL_CALL("internalCall"),
    OFFNET_CALL("offnetCall"),
    SEND_SMS("sendSMS"),
    CONFERENCE_CALL("conferenceCall"),
    VIDEO_CALL_N_SCREEN_SHARING("videoCallNScreenSharing"),
    CALL_RECORDING("callRecording"),
    CALL_FORWARDING("callForwarding"),
    INTERNAL_CONTACT("internalContact"),
    EXTERNAL_CONTACT("externalContact"),
    PERSONAL_NUMBER_AS_CALLER_ID("personalNumberAsCallerId"),
    ACCOUNT_SECURITY("accountSecurity"),
    AUDIT_TRAIL("auditTrail"),
    RETENTION("retention"),
    ENCRYPTION("encryption"),
    SMART_CALL_CAMPAIGN("smartCallCampaign"),
    TAKE_OVER_INQUIRY("takeOverInquiry"),
    NUMBER_MANAGEMENT("numberManagement"),
    RECORDING_FILE("recordingFile"),
    CREATE_SPACE("createSpace"),
    SMART_MESSAGE_CAMPAIGN("smartMessageCampaign"),
    OMNI_EMAIL_MANAGEMENT("omniEmailManagement"),
    OMNI_THIRD_PARTY_MANAGEMENT("omniThirdPartyManagement"),
    /**
     * The string is spelled with a lowercase "p" in "thirdparty", unlike
     * "omniThirdPartyManagement" above.
     */
    THIRD_PARTY_INTEGRATION("thirdpartyIntegration"),
    LABEL_MANAGEMENT("labelManagement"),
    AUTO_CLOSE_INQUIRY("autoCloseInquiry"),
    PROMPT_MANAGEMENT("promptManagement"),
    CUSTOM_FIELD_MANAGEMENT("customFieldManagement"),
    WORKFLOW_AUTOMATION("workflowAutomation"),
    PUBLIC_CANNED_RESPONSE("publicCannedResponse"),
    DASHBOARD("dashboard"),
    MY_PLAN_MENU("myPlanMenu");

    companion object {
        /**
         * Scans all constants in order. For example, fromValue("dashboard") returns DASHBOARD,
         * while fromValue("Dashboard") returns null.
         */
        fun fromValue(value: String): LiveConnectPermission? {
            return values().find { it.value == value }
        }
    }
}
