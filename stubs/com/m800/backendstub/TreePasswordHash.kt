// Part of the backend stand-in (BackendStub.kt): finds the app's own "mcpwv3" password hash, the top-level
// `String.hashPassword(rand: Int)` that AuthData.LoginRequest calls (same package, so a static
// hashPassword(String, int) on one of that package's file classes), so that the stand-in checks exactly what the
// app sends. Null while the build holds no such function.
package com.m800.backendstub

import java.io.File
import java.lang.reflect.Modifier
import java.net.JarURLConnection

object TreePasswordHash {
    private const val PACKAGE = "com.m800.sdk.core.internal.network.service.data"

    fun find(loader: ClassLoader = TreePasswordHash::class.java.classLoader): ((String, Int) -> String)? {
        val dir = PACKAGE.replace('.', '/')
        val names = loader.getResources(dir).toList().flatMap { url ->
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.toList().orEmpty()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.use { jar ->
                    jar.entries().toList().map { it.name }.filter { it.startsWith("$dir/") }.map { it.substringAfterLast('/') }
                }
                else -> emptyList()
            }
        }
        val method = names.filter { it.endsWith("Kt.class") }
            .mapNotNull { runCatching { Class.forName("$PACKAGE.${it.removeSuffix(".class")}", false, loader) }.getOrNull() }
            .flatMap { it.declaredMethods.toList() }
            .firstOrNull {
                it.name == "hashPassword" && Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(String::class.java, Int::class.javaPrimitiveType)) &&
                    it.returnType == String::class.java
            } ?: return null
        method.isAccessible = true
        return { password, rand -> method.invoke(null, password, rand) as String }
    }
}
