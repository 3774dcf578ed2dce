package com.m800.sdk.call.facade

/**
 * A session made of several child sessions. It has its own Listener, separate from
 * FacadeCallSessionListener, for membership and state changes.
 */
interface MergedCallSessionFacade : CallSessionFacade {

    /*
     * Adds a listener
     *
     * @param listener - The listener to be added
     * @return true if the receiver does not already contain the specified listener
     * */
    fun addListener(listener: Listener?): Boolean
    /*
     * Removes a listener
     *
     * @param listener - The listener to be removed
     * @return true if the listener was found and removed false otherwise
     * */
    fun removeListener(listener: Listener?): Boolean

    /*
     * Getter for children
     *
     * @return children within the merged call session
     * */
    fun getChildren(): List<CallSessionFacade>
    /*
     * Listener interface for the merged call session
     *
     */
    interface Listener {
        /*
         * Indicates a call session has been added to the merged call session
         *
         * @param mergedCallSession
         * @param callSession - which mergedCallSession the specific call session is added to
         * */
        fun onCallSessionAdded(mergedCallSession: MergedCallSessionFacade?, callSession: CallSessionFacade?)

        /*
         * Indicates a call session has been removed from the merged call session
         *
         * @param mergedCallSession
         * @param callSession - which mergedCallSession the specific call session is removed from
         * */
        fun onCallSessionRemoved(mergedCallSession: MergedCallSessionFacade?, callSession: CallSessionFacade?)

        /*
         * Indicates the state has been changed for the merged call session
         *
         * @param mergedCallSession
         * @param newState - the new state of the mergedCallSession
         * */
        fun onStateChange(mergedCallSession: MergedCallSessionFacade?, newState: String?)
    }
}
