package com.m800.sdk.call.common
