package com.m800.sdk.core
