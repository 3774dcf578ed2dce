/*
 * Lists audio output routes, each holding a fixed lowercase string from getValue, such as
 * "bluetooth" for BLUETOOTH.
 */
package com.m800.msme.api;

public enum M800AudioRoutes
{
    EARPIECE("earpiece"),
    SPEAKER("speaker"),
    BLUETOOTH("bluetooth"),
    UNKNOWN("unknown");

    private String _value;

    M800AudioRoutes(String aValue)
    {
        _value = aValue;
    }

    public String getValue()
    {
        return _value;
    }
}
