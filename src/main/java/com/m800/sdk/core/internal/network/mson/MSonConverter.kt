package com.m800.sdk.core.internal.network.mson

/**
 * 轉換器的介面，實作類型包括一般型別(String, Boolean...等)及進階型別(List,
 * Date...等)，除了一般型別是既定型別外，進階型別需要搭配特定的type(或是說annotation)來協助自動匹配指定的類型轉換函式。
 */
interface MSonConverter<T> {
    /**
     * 從JSON取出內容時的類型轉換
     * @param value 值物件
     */
    fun fromJsonValue(value: Any, key: String? = null): T?

    /**
     * 將值寫入JSON Map Object時的類型轉換
     * @param jsonObject 目標Json
     * @param value 值物件
     * @param key 此轉換器屬於哪個欄位
     */
    fun toJsonValue(jsonObject: Any, value: T, key: String?)
}
