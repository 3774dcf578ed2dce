/*
 * Lists the two media engine vendors this package can name.
 */
package com.m800.msme.impl;

public enum M800MediaEngineVendor {
    Spirit,
    WebRTC;
}
