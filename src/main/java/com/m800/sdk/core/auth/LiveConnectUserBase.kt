package com.m800.sdk.core.auth

abstract class LiveConnectUserBase<P : LiveConnectUserProfile>(
    override val user: CinnoxUser
) : LiveConnectInternalUser<P> {
    /**
     * 取得用戶 eId
     */
    val eId: String
        get() = user.eId

    /**
     * 取得用戶種類
     */
    open val type: LiveConnectUserType
        get() = when (user.type) {
            // NAME_USER is the only type that maps to STAFF.
            CinnoxUserType.NAME_USER -> LiveConnectUserType.STAFF
            // ANONYMOUS and every other type, including types added later, map to VISITOR.
            CinnoxUserType.ANONYMOUS -> LiveConnectUserType.VISITOR
            // 其他型態用 VISITOR 類型來對應。
            else -> LiveConnectUserType.VISITOR
        }

    /**
     * 取得用戶資料
     *
     * @param forceRefresh 是否直接從伺服器拉取最新資料。
     * @param callback 結果回調。
     * @param result 結果的用戶資料。
     * @param error 過程中遇到的例外。若沒有任何例外時會是 null。
     */
    abstract fun getProfile(forceRefresh: Boolean, callback: (result: P?, error: Throwable?) -> Unit)

    /**
     * 更新用後資料
     */
    abstract fun updateProfile(
        data: LiveConnectUserProfileData,
        byPut: Boolean = false,
        callback: (result: Boolean?, error: Throwable?) -> Unit
    )
}
