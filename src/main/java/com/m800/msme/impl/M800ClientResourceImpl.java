/*
 * Adapts a native MSMEClientResource to the API's M800ClientResource type. Every getter and setter
 * forwards straight to the wrapped native object, so this class keeps no state of its own.
 */
package com.m800.msme.impl;

import com.m800.msme.api.M800ClientConfiguration;
import com.m800.msme.jni.MSMEClientResource;
import com.m800.msme.jni.StringMap;

public class M800ClientResourceImpl extends M800ClientConfiguration.M800ClientResource {

    private final MSMEClientResource _jniResource;

    /**
     * Builds a new native resource from an empty StringMap.
     */
    public M800ClientResourceImpl() {
        StringMap map = new StringMap();
        _jniResource = MSMEClientResource.createResource(map);
    }

    /**
     * Wraps a native resource supplied by the caller instead of creating one.
     */
    protected M800ClientResourceImpl(MSMEClientResource resource) {
        _jniResource = resource;
    }
    @Override
    public String getHost() {
        return _jniResource.host();
    }

    @Override
    public int getPort() {
        return _jniResource.port();
    }

    @Override
    public String getPriority() {
        return _jniResource.priority();
    }

    @Override
    public String getProtocol() {
        return _jniResource.protocol();
    }

    @Override
    public String getType() {
        return _jniResource.type();
    }

    /**
     * Exposes the wrapped native object to classes in this package and to subclasses.
     */
    protected MSMEClientResource jniObject() {
        return _jniResource;
    }

    @Override
    public void setHost(String host) {
        _jniResource.setHost(host);
    }

    @Override
    public void setPort(int port) {
        _jniResource.setPort(port);
    }

    @Override
    public void setPriority(String priority) {
        _jniResource.setPriority(priority);
    }

    @Override
    public void setProtocol(String protocol) {
        _jniResource.setProtocol(protocol);
    }

    @Override
    public void setType(String type) {
        _jniResource.setType(type);
    }


}
