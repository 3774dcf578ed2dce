package com.m800.sdk.core.auth

import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetail
import java.util.Date

/**
 * LiveConnect (Cinnox) 裝置介面
 */
interface LiveConnectDevice {
    /** 裝置 ID */
    val deviceId: String?

    /** 裝置名稱 */
    var name: String?

    /** 裝置位置（上次上線的 IP 位置，粗略資訊） */
    var location: String?

    /** 裝置位置詳情（上次上線的 IP 位置，精確資訊） */
    var locationDetail: LiveConnectVisitorLocationDetail?

    /** [LiveConnectIdentityPlatform] 裝置平台 */
    var platform: LiveConnectIdentityPlatform?

    /** 上次上線的時間 */
    var lastOnlineTime: Date?

    /** 硬件 ID */
    var hardwareId: String?
}
