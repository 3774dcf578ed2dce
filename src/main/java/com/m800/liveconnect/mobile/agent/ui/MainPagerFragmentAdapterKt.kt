package com.m800.liveconnect.mobile.agent.ui
