/*
 * Declares a merged group of calls, keyed by phone number. Numbers can be added, removed or hung
 * up singly. The whole group can be held, unheld or ended, and listeners come through the delegate
 * methods.
 */
package com.m800.msme.api;

import java.util.List;

import javax.annotation.Nonnull;

public abstract interface M800MergedCall
{
	public enum M800MergedCallState
	{
		Unknown,
		Idle,
		Merged,
		Merged_On_Held,
		Terminating
	}
	
	void hangup();
	
	void hangup(@Nonnull String aPhoneNumber);
	/**
	 * Adds an isMerged flag to the per-number hangup.
	 */
	void hangup(@Nonnull String aPhoneNumber, boolean isMerged);
	
	@Nonnull
	List<String> getCalls();
	
	boolean add(@Nonnull String aPhoneNumber);
	
	boolean remove(@Nonnull String aPhoneNumber);
	
	boolean hold();
	
	boolean unhold();
	
	boolean isOnHold();
	
	@Nonnull
	M800MergedCallState getCallState();
	
	/**
	 * Returns a numeric id, unlike the string ids in M800Call.
	 */
	long getCallId();
	
	void addDelegate(M800MergedCallDelegate m800MergedCallDelegate);
	
	void removeDelegate(M800MergedCallDelegate m800MergedCallDelegate);
}
