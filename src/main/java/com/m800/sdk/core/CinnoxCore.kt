package com.m800.sdk.core

import android.content.Context
import com.m800.sdk.core.auth.CinnoxAuthenticationManager
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.staff.CinnoxStaffManager
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Entry point per service name; initialize must be called before getInstance for that name.
 */
interface CinnoxCore {

    val authenticationManager: CinnoxAuthenticationManager

    /**
     * Gets the instance of [CinnoxStaffManager].
     *
     * @see CinnoxStaffManager
     */
    val staffManager: CinnoxStaffManager

    /**
     * Destroys the CinnoxCore.
     */
    fun uninitialize()

    companion object {

        /**
         * Initializes CinnoxCore for the given service.
         *
         * @param context The activity or application context.
         * @param serviceName The name of the service.
         */
        @Throws(IOException::class, GeneralSecurityException::class)
        fun initialize(context: Context, serviceName: String): CinnoxCore {
            // Creation may fail with IOException or GeneralSecurityException; the result is cast
            // to CinnoxCore.
            return M800BaseManager.initialize(context, serviceName) as CinnoxCore
        }

        /**
         * Obtains the instance of CinnoxCore.
         *
         * Make sure you have initialized the CinnoxCore before using this method.
         */
        fun getInstance(serviceName: String): CinnoxCore {
            // Throws ClassCastException if the stored instance is not a CinnoxCore.
            return M800BaseManager.getInstance(serviceName) as CinnoxCore
        }
    }
}
