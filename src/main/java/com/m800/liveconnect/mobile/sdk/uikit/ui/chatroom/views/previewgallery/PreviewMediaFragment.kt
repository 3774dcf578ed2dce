package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

/**
 * Number of columns in the preview media grid.
 */
const val PREVIEW_MEDIA_GRID_SPAN_COUNT = 3
