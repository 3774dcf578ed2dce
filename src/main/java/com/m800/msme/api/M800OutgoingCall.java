/*
 * Outgoing call that adds dial and cancel to the M800Call contract.
 */
package com.m800.msme.api;

public interface M800OutgoingCall extends M800Call
{
    void dial();
    void cancel();
}
