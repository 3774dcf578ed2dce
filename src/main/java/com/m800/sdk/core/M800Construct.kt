package com.m800.sdk.core

/**
 * M800Construct is used to group construction arguments that decide which module to construct
 */
interface M800Construct
