package com.m800.sdk.core.auth

/**
 * Cinnox 認證用資料的化身
 * 隱藏實作訊息，對外暴露公開所需的資訊而已。
 */
interface M800AuthenticationData {

    /**
     * Refresh token
     */
    val refreshToken: String

    /**
     * eid
     */
    val eId: String
}
