/*
 * Describes one feedback attachment: its id, name, download and preview URLs, size, numeric type
 * and MIME type, all required.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData

@MSonConverterData
class FeedbackFileData (
        private var id: String,
        private var name: String,
        private var downloadUrl: String,
        private var previewUrl: String,
        private var size: Long,
        private var type: Int,
        private var mimeType: String
)
