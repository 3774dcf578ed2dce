package com.m800.liveconnect.mobile.sdk.uikit.ui.contact.recentcontact
