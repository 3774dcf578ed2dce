/*
 * Declares an empty public class with no fields or methods.
 */
package com.m800.liveconnect.mobile.agent;

public class DataBindingTriggerClass {
}
