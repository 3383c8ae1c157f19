package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names a service by its type and, where one type has several services, by a name.
 */
data class ServiceKey(val name: String = "", val instanceClazz: KClass<*>)
