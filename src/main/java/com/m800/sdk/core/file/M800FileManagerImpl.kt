package com.m800.sdk.core.file

/**
 * Smallest number of worker threads kept for transfers.
 */
private const val CORE_POOL_SIZE: Int = 5

/**
 * Largest number of worker threads allowed for transfers.
 */
private const val MAX_POOL_SIZE: Int = 20

private const val FAKE_BASE_URL = "https://fake-base.example"

private const val FILES_DIRECTORY = "Files"
