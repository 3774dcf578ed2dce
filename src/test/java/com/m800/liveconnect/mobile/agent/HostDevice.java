package com.m800.liveconnect.mobile.agent;

import com.m800.devicestub.AndroidKeyStoreStandIn;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What the device gives every app process and Robolectric does not: the Android Keystore (the app keeps its database
 * passphrase in EncryptedSharedPreferences). Robolectric calls it before each test's application is set up.
 */
public class HostDevice implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    AndroidKeyStoreStandIn.install();
  }
}
