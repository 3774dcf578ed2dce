package com.m800.sdk.core.auth

/**
 * LiveConnect (Cinnox) 用戶類型
 *
 * * [VISITOR] Visitor
 * * [STAFF]   Staff
 */
enum class LiveConnectUserType {
    /**
     * There are only two values, because type folds every non-NAME_USER type into VISITOR.
     */
    VISITOR, STAFF;
}
