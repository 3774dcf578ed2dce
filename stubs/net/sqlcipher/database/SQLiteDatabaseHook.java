// Stand-in for SQLCipher's SQLiteDatabaseHook (see SupportFactory.java): the hook type that SupportFactory takes.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
}
