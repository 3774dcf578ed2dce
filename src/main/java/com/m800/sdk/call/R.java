package com.m800.sdk.call;

public final class R {
    private R() {

    }
}
