package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

/**
 * Backend result codes for CRM and Salesforce failures, all in the 60209xx range.
 */
object SalesForceErrors {
    /**
     * A failure reported while syncing with a third-party system.
     */
    const val CODE_3RD_PARTY_SYNC_ERROR = 6020907

    // An account already linked to another CRM system.
    const val CODE_CRM_ACCOUNT_IN_USE_ERROR = 6020911

    // An account is currently syncing.
    const val CODE_CRM_ACCOUNT_SYNCING_ERROR = 6020915

    // The CRM action could not complete due to a connection error.
    const val CODE_CRM_CONNECTION_ERROR = 6020910

    // The number of data fields reached the CRM link limitation.
    const val CODE_CRM_LINK_LIMITATION_ERROR = 6020912

    // The contact linked to multiple CRM accounts.
    const val CODE_CRM_MULTIPLE_LINK_ERROR = 6020913

    // Multiple contact data points belonging to different CRM accounts.
    const val CODE_CRM_CONTACT_CONFLICT_ERROR = 6020914

    // A CRM account is linked to a contact and all the fields are read-only.
    const val CODE_CRM_CONTACT_ALL_READONLY_ERROR = 6020916

    // One or more contact field values are invalid.
    const val CODE_FIELD_VALIDATION_ERROR = 6020928

    /**
     * Catch-all code when a Salesforce failure has no more specific code.
     */
    const val CODE_SALESFORCE_UNKNOWN_ERROR = 6020930

    //Salesforce Errors
    const val CODE_SALESFORCE_DUPLICATES_DETECTED_ERROR = 6020924

    // INVALID_SESSION errors
    const val CODE_SALESFORCE_INVALID_SESSION_ERROR = 6020925

    /**
     * The Salesforce response could not be parsed as JSON.
     */
    const val CODE_SALESFORCE_JSON_PARSER_ERROR = 6020927

    /**
     * A value was rejected by a Salesforce picklist field.
     */
    const val CODE_SALESFORCE_PICKLIST_ERROR = 6020926

    /**
     * One or more fields named in the request are not valid for the Salesforce object.
     */
    const val CODE_SALESFORCE_INVALID_FIELDS_ERROR = 6020920

    //Field custom validation errors
    const val CODE_SALESFORCE_FIELD_CUSTOM_VALIDATION_ERROR = 6020923

    //Field permission errors
    const val CODE_SALESFORCE_FIELD_VALIDATION_ERROR = 6020921

    /**
     * The write targeted Salesforce fields that are read-only.
     */
    const val CODE_SALESFORCE_READONLY_ERROR = 6020922

}
