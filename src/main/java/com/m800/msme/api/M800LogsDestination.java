/*
 * Log output choices, each with a fixed string, e.g. LOGS_STDOUT_AND_FILE gives "stdout_and_file".
 */
package com.m800.msme.api;

public enum M800LogsDestination
{
    LOGS_DISABLE("disable"),
    LOGS_STDOUT("stdout"),
    LOGS_STDOUT_AND_FILE("stdout_and_file");

    private String _value;

    M800LogsDestination(String aValue)
    {
        _value = aValue;
    }

    public String getValue()
    {
        return _value;
    }
}
