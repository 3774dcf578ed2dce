package com.m800.sdk.core.internal.file

/**
 * Download attempts allowed, spaced by DOWNLOAD_FILE_RETRY_INTERVAL milliseconds.
 */
private const val FILES_DIRECTORY = "Files"
private const val DOWNLOAD_FILE_RETRY_COUNT = 3
private const val DOWNLOAD_FILE_RETRY_INTERVAL = 1000L // 1s
private const val CORE_POOL_SIZE = 5
private const val MAX_POOL_SIZE = 20
private const val FAKE_BASE_URL = "https://fake.sdk.example"
