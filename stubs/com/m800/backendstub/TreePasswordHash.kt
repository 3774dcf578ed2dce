// Part of the backend stand-in (BackendStub.kt): finds the app's own "mcpwv3" password hash, the top-level
// `String.hashPassword(rand: Int)` that AuthData.LoginRequest calls (declared in PasswordHash.kt, so the static
// PasswordHashKt.hashPassword(String, int)), so that the stand-in checks exactly what the app sends. Null while the
// build holds no such class (the SDK is not in the build yet).
package com.m800.backendstub

object TreePasswordHash {
    private const val FILE_CLASS = "com.m800.sdk.core.internal.network.service.data.PasswordHashKt"

    fun find(loader: ClassLoader = TreePasswordHash::class.java.classLoader): ((String, Int) -> String)? {
        val method = runCatching {
            Class.forName(FILE_CLASS, false, loader)
                .getDeclaredMethod("hashPassword", String::class.java, Int::class.javaPrimitiveType)
        }.getOrNull() ?: return null
        return { password, rand -> method.invoke(null, password, rand) as String }
    }
}
