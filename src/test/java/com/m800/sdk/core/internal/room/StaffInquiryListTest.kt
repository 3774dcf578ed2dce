/*
 * This test signs Alice in on a device whose default locale is Turkish, asks the inquiry manager
 * for pending inquiries, and expects exactly "inq-open-1" with no error. The After hook restores
 * the locale captured when the test instance was created, so later tests in the same JVM do not
 * run under Turkish rules.
 */
package com.m800.sdk.core.internal.room

import android.Manifest
import android.app.Application
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The staff's inquiry list, as the inquiry tabs ask the server for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaffInquiryListTest : SdkOnBackendStub() {
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun pendingInquiriesAreListedOnATurkishDevice() {
        // Turkish case rules map "I" and "i" to the dotless and dotted forms. So "PENDING"
        // lowercased under this locale becomes "pendıng", and any locale-sensitive casing of the
        // status or of a request field would change the text sent.
        Locale.setDefault(Locale("tr", "TR"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        await<LiveConnectLoginResult> { core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1", it) }

        val (pending, error) = await<LiveConnectInquiryManager.InquiryDataStructure> {
            core.inquiryManager.getStaffInquiries(LiveConnectInquiryStatus.PENDING, callback = it)
        }
        assertEquals(null, error)
        // If the callback gives no result, pending!! throws and fails the test before the ids are
        // compared.
        assertEquals(listOf("inq-open-1"), pending!!.inquiryList?.map { it.id })
    }
}
