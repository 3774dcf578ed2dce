package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant
