package com.m800.sdk.core.file

/**
 * Type of LiveConnect File.
 * @property type the name of the file type.
 */
enum class LiveConnectFileType(val type: String) {

    /**
     * Audio type.
     */
    AUDIO("audios"),

    /**
     * Image type.
     */
    IMAGE("images"),

    /**
     * Video type.
     */
    VIDEO("videos"),

    /**
     * Other type.
     */
    OTHER("other"),

    /**
     * System type.
     */
    SYSTEM("system")

    }
