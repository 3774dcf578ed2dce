package com.m800.sdk.push

import android.app.Application
import android.os.Looper
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.push.service.FCMPushService
import com.m800.sdk.push.service.HuaweiPushService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** Which push provider the push manager starts, and whose token it reports, by the device maker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushProviderTest {
    private fun chosenOn(manufacturer: String): ManufacturerType? {
        ShadowBuild.setManufacturer(manufacturer)
        M800InternalCore.environment = "prod"
        val push = M800BaseManager.initialize(RuntimeEnvironment.getApplication(), "demo.cinnox.com").pushManager!!
        var chosen: ManufacturerType? = null
        push.setPushReceiver(object : PushReceiver() {
            override fun onPushMessage(type: ManufacturerType, message: JSONObject) {}
            override fun onPushTokenType(type: ManufacturerType) { chosen = type }
        })
        push.updateTokens()
        // The services start on the main thread, posted from an IO coroutine.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // Each vendor hands its token to its service, as the platform does; the HMS one first.
        HuaweiPushService().onNewToken("hms-token")
        FCMPushService().onNewToken("fcm-token")
        return chosen
    }

    @Test
    fun aHuaweiDeviceAddsHmsWhoseTokenWins() = assertEquals(ManufacturerType.HUAWEI, chosenOn("Huawei"))

    @Test
    fun otherDevicesUseFcmOnly() = assertEquals(ManufacturerType.FCM, chosenOn("Xiaomi"))

    @Test
    fun thePushManagerIsFoundByItsService() {
        M800InternalCore.environment = "prod"
        val push = M800BaseManager.initialize(RuntimeEnvironment.getApplication(), "demo.cinnox.com").pushManager!!
        assertSame(push, M800PushManager.getInstance("demo.cinnox.com"))
    }
}
