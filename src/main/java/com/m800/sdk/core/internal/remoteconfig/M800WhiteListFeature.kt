package com.m800.sdk.core.internal.remoteconfig

/**
 * Features switched per service or user by the "whiteListFeature" remote config. [type] is the
 * feature's key in that config; [defaultValue] holds while the config has not decided.
 */
enum class M800WhiteListFeature(val type: String, val defaultValue: Boolean) {
    DE_NOISE("deNoise", false),
    FORCE_RELAY("forceRelay", false),
    RATE_CALL("callRate", false),
    SIP_GATEWAY("sipGateway", false),
    MQTT_PUB_SUB("mqttPubSub", false),
    FILE_MANAGEMENT_V3("fileManagementV3", false),
    CONTACT_MANAGEMENT("contactManagement", false),
    CONTACT_MESSAGE("contactMessage", false)
}
