package com.m800.sdk.core.internal.staff

import android.os.Parcelable

interface LiveConnectFeaturePermission: Parcelable {
    /**
     * Is approve permitted?
     * @return is permitted or not
     */
    fun isPermitActionApprove(): Boolean

    /**
     * Is delete permitted
     * @return is permitted or not
     */
    fun isPermitActionDelete(): Boolean

    /**
     * Is download permitted
     * @return is permitted or not
     */
    fun isPermitActionDownload(): Boolean

    /**
     * Is enable permitted
     * @return is permitted or not
     */
    fun isPermitActionEnable(): Boolean

    /**
     * Is edit permitted
     * @return is permitted or not
     */
    fun isPermitActionEdit(): Boolean

    /**
     * Is view permitted
     * @return is permitted or not
     */
    fun isPermitActionView(): Boolean

    /**
     * Returns the feature name, which may be null.
     */
    fun getFeaturePermissionName(): String?
}
