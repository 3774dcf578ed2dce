/*
 * Merged-call listener: onMergedCallEvent reports group events such as start, end or swap.
 * onCallEvent reports member events, with the affected call.
 */
package com.m800.msme.api;

public abstract interface M800MergedCallDelegate
{
	public enum M800CallEvent
	{
		UNDEFINED,
		ADDED,
		REMOVED,
		HELD,
		UNHELD,
		EXITED
	}

	public enum M800MergedCallEvent
	{
		UNDEFINED,
		STARTED,
		ENDED,
		SWAP_IN,
		SWAP_OUT
	}

	void onMergedCallEvent(M800MergedCall mergedCall, M800MergedCallEvent event, long aCallId);

	void onCallEvent(M800MergedCall mergedCall, M800CallEvent event, M800Call aM800Call, long aCallId);
}
