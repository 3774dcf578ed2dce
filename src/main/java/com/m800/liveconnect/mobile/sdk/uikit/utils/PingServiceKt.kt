package com.m800.liveconnect.mobile.sdk.uikit.utils
