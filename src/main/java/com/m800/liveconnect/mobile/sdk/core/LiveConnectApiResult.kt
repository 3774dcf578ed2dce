package com.m800.liveconnect.mobile.sdk.core
