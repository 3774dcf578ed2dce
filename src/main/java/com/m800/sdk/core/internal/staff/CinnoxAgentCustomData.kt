/*
 * Agent custom data exposing the agent's recent transfer entries.
 */
package com.m800.sdk.core.internal.staff

interface CinnoxAgentCustomData {
    val recentTransferList: List<CinnoxRecentTransferInfo>
}
