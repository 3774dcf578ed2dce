package com.m800.sdk.core.internal.admin

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.staff.LiveConnectStaffCreateCliResult

/**
 * Every callback receives either a result or a Throwable; callers should check the Throwable
 * before trusting a null result.
 */
interface LiveConnectAdminManager {

    /**
     * 取得已註冊的回撥號碼清單
     *
     * @param include 需要顯示的欄位，可多值(用逗號分隔)
     *                v: 驗證狀態
     *                c: 使用次數
     * @param callback 取得回撥號碼清單的回撥函式
     */
    fun getCli(include: String? = null, callback: (List<CinnoxCallerId>?, t: Throwable?) -> Unit)

    /**
     * 註冊新的回撥號碼
     *
     * @param number 回撥號碼
     * @param countryCode 所在國家代碼，遵循ISO 3166-1
     * @param otpCode OTP驗證碼
     * @param callback 註冊狀態的回撥函式
     */
    fun createCli(number: String, countryCode: String, otpCode: String,
                  callback: (LiveConnectStaffCreateCliResult?, t: Throwable?) -> Unit)

    /**
     * 更新回撥號碼的別名
     *
     * @param id CLI ID
     * @param displayName 別名
     * @param callback 更新狀態的回撥函式
     */
    fun updateCliAlias(id: String, displayName: String, callback: (Boolean?, t: Throwable?) -> Unit)

    /**
     * 刪除已註冊的回撥號碼
     *
     * @param id CLI ID
     * @param callback 刪除號碼狀態的回撥函式
     */
    fun deleteCli(id: String, callback: (Boolean?, t: Throwable?) -> Unit)

    /**
     * 取得詢問單清單
     *
     * @param roomId Room ID
     * @param status 詢問單狀態
     * @param offset 查詢資料從指定index開始
     * @param limit 限制最多幾筆詢問單資料
     * @param sort 以新到舊或舊到新排序
     * @param voiceMailOnly 是否只查詢語音留言
     * @param channel 從哪個頻道進入
     * @param destinationType 詢問單服務類別
     * @param callback 取得詢問單狀態成功或失敗的回撥函式
     */
    fun getInquiries(roomId: String? = null, status: LiveConnectInquiryStatus? = null,
                     offset: Int = 0, limit: Int = 20,
                     sort: M800SortType = M800SortType.DESCENDING,
                     voiceMailOnly: Boolean = false,
                     channel: LiveConnectInquiryChannelType? = null,
                     destinationType: LiveConnectInquiryDestinationType? = null,
                     callback: (LiveConnectInquiryManager.InquiryDataStructure?, t: Throwable?) -> Unit)
}
