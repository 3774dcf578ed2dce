/*
 * This test installs a third-party handler on M800InternalCore whose Room builder hook swaps in
 * SQLCipher's SupportFactory. It then initializes the base manager for "prod" and builds the DI
 * container to reach the room-property DAO. A non-null factory afterwards shows that the database
 * was built through that hook. The test then writes two rows with the same room id, expects the
 * second to be read back, and expects a missing id to read as null.
 */
package com.m800.sdk.message.internal.persistence.database

import android.app.Application
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.util.M800ThirdPartyHandler
import com.m800.sdk.message.internal.dependency.M800DIContainerFactory
import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData
import java.util.Date
import java.util.concurrent.Executors
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The message database, opened through the SQLCipher factory that the app hands in, written and read by its DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDatabaseTest {
    @Test
    fun roomPositionIsWrittenReplacedAndReadBack() {
        val context = RuntimeEnvironment.getApplication()
        var factory: SupportSQLiteOpenHelper.Factory? = null
        // As M800Initializer.setupThirdPartyHandler does.
        M800InternalCore.thirdPartyHandler = object : M800ThirdPartyHandler {
            override fun onBeforeRoomDatabaseBuild(builder: RoomDatabase.Builder<*>) {
                // SupportFactory takes the passphrase bytes, no database hook, and clearPassphrase
                // false. That keeps the byte array intact, so it can be used again whenever the
                // database is reopened.
                factory = SupportFactory(SQLiteDatabase.getBytes("secret".toCharArray()), null, false)
                builder.openHelperFactory(factory)
            }
        }
        M800InternalCore.environment = "prod"
        val core = M800BaseManager.initialize(context, "demo.cinnox.com")
        val dao = M800DIContainerFactory.createDIContainerImpl(context, core).getDaoManager().getRoomPropertyDataDao()
        // factory is set only inside the hook, so it is still null here unless creating the DAO
        // ran the Room builder.
        assertNotNull(factory)

        // Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit {
            // A failed assertion inside this task is rethrown by get() wrapped in
            // ExecutionException, so it still fails the test.
            dao.insert(RoomPropertyData("room-1", Date(1_000), 7))
            dao.insert(RoomPropertyData("room-1", Date(2_000), 9))
            // Reading back the second row shows that the insert replaced the first row for
            // "room-1". assertEquals relies on RoomPropertyData comparing its fields in equals.
            assertEquals(RoomPropertyData("room-1", Date(2_000), 9), dao.queryRoomPropertyByRoomID("room-1"))
            assertNull(dao.queryRoomPropertyByRoomID("room-2"))
        }.get()
    }
}
