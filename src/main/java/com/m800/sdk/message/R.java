package com.m800.sdk.message;

public final class R {

    private R() {
    }
}
