package com.m800.liveconnect.mobile.agent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String ENVIRONMENT = "prod";

  public static final String APPLICATION_ID = "com.m800.liveconnect.mobile.agent.prod";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prodcn";

  public static final int VERSION_CODE = 1910;

  public static final String VERSION_NAME = "4.6.0.1910";

  public static final String SERVICE_ID = "";

  public static final boolean IS_SENSITIVE_DATA_LOGGABLE = false;

  public static final boolean IS_STRICT_MODE = false;

  public static final boolean BLOCK_ROOT = true;

  public static final boolean IS_HKMTR_FLOW_RUNNABLE = false;

  public static final boolean ANR_WATCH_DOG = false;
}
