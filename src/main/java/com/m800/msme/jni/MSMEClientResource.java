/*
 * Wraps a native client resource record whose fields are read and written through MSMEJNI calls on
 * the held address. Resources are built by createResource from a StringMap of details, and
 * stringMap exports them again as a fresh map. delete frees the native record only while
 * swigCMemOwn is set. swigSetCMemOwn lets other code in the package hand that duty over.
 */
package com.m800.msme.jni;

public class MSMEClientResource {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSMEClientResource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper so it can be passed on as a native address.
   */
  protected static long getCPtr(MSMEClientResource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MSMEJNI.delete_MSMEClientResource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String key() {
    return MSMEJNI.MSMEClientResource_key(swigCPtr, this);
  }

  public String host() {
    return MSMEJNI.MSMEClientResource_host(swigCPtr, this);
  }

  public void setHost(String host) {
    MSMEJNI.MSMEClientResource_setHost(swigCPtr, this, host);
  }

  public int port() {
    return MSMEJNI.MSMEClientResource_port(swigCPtr, this);
  }

  public void setPort(int port) {
    MSMEJNI.MSMEClientResource_setPort(swigCPtr, this, port);
  }

  public String type() {
    return MSMEJNI.MSMEClientResource_type(swigCPtr, this);
  }

  public void setType(String type) {
    MSMEJNI.MSMEClientResource_setType(swigCPtr, this, type);
  }

  public String protocol() {
    return MSMEJNI.MSMEClientResource_protocol(swigCPtr, this);
  }

  public void setProtocol(String protocol) {
    MSMEJNI.MSMEClientResource_setProtocol(swigCPtr, this, protocol);
  }

  public String priority() {
    return MSMEJNI.MSMEClientResource_priority(swigCPtr, this);
  }

  public void setPriority(String priority) {
    MSMEJNI.MSMEClientResource_setPriority(swigCPtr, this, priority);
  }

  public void setInformation(StringMap othInfo) {
    MSMEJNI.MSMEClientResource_setInformation(swigCPtr, this, StringMap.getCPtr(othInfo), othInfo);
  }

  public static String getResourceKey(String protocol, String type) {
    return MSMEJNI.MSMEClientResource_getResourceKey(protocol, type);
  }

  /**
   * The returned StringMap is built with ownership set, so its own delete frees the native map.
   */
  public StringMap stringMap() {
    return new StringMap(MSMEJNI.MSMEClientResource_stringMap(swigCPtr, this), true);
  }

  /**
   * Returns null when the native call yields address 0. Otherwise the new wrapper owns the record
   * and frees it on delete.
   */
  public static MSMEClientResource createResource(StringMap othInfo) {
    long cPtr = MSMEJNI.MSMEClientResource_createResource(StringMap.getCPtr(othInfo), othInfo);
    return (cPtr == 0) ? null : new MSMEClientResource(cPtr, true);
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
