/*
 * A singleton provider that builds a new ConfigurationReader on every call and needs no registry
 * lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ConfigurationReaderProvider : Function0<ConfigurationReader> {
override fun invoke(): ConfigurationReader = ConfigurationReader()
}
