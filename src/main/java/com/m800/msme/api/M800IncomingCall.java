/*
 * Incoming call that adds answer and a reason-carrying reject to the M800Call contract.
 */
package com.m800.msme.api;

public interface M800IncomingCall extends M800Call
{
    void answer();

    void reject(String reason);
}
