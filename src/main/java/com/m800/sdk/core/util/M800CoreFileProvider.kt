/*
 * Subclasses FileProvider unchanged, giving a distinct class to declare as a provider.
 */
package com.m800.sdk.core.util

import androidx.core.content.FileProvider

class M800CoreFileProvider : FileProvider() {

}
