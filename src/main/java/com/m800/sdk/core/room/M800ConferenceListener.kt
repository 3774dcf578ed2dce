package com.m800.sdk.core.room

import com.m800.sdk.core.conversation.M800ConferenceWebLinkInfo
import com.m800.sdk.core.conversation.M800VideoType

/**
 * Conference state notifications keyed by room id.
 */
interface M800ConferenceListener {

    /**
     * @param roomId roomId
     * @param m800ConferenceEvent M800ConferenceEvent
     * @note 仅针对 memberMuteExceptVideo 变化通知、以及视频独占权限变化通知
     */
    fun onMuteStatusChange(roomId: String, m800ConferenceEvent: M800ConferenceEvent)

    /**
     * @param roomId roomId
     * @param m800ConferenceEvent M800ConferenceEvent
     * @note 成员音频状态变化通知
     */
    fun onSpeak(roomId: String, m800ConferenceEvent: M800ConferenceEvent)

    /**
     * @param roomId roomId
     * @param eId The user whose video state changed.
     * @param type M800VideoType
     * @param enable true is video state is enabled, otherwise false
     */
    fun onVideoEvent(roomId: String, eId: String, type: M800VideoType, enable: Boolean)

    /**
     * @param roomId roomId
     * @param webLinkInfo M800ConferenceWebLinkInfo
     * @note 会议分享链接变更通知
     */
    fun onWebLinkChange(roomId: String, webLinkInfo: M800ConferenceWebLinkInfo)
}
