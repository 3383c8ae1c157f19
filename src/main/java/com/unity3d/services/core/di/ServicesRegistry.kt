package com.unity3d.services.core.di

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds each service under its key; a service is built by its provider on first resolve and
 * shared after.
 */
class ServicesRegistry {
    private val _services = ConcurrentHashMap<ServiceKey, Lazy<*>>()
    val services: Map<ServiceKey, Lazy<*>> get() = _services

    fun <T> single(key: ServiceKey, provider: () -> T) {
        // Registering an existing key again replaces the entry and drops any instance it already
        // built.
        _services[key] = lazy(provider)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveService(key: ServiceKey): T =
        (_services[key] ?: error("No service registered for $key")).value as T
}
