/*
 * Supplies the initialization request policy: the declared type is the general GetRequestPolicy,
 * but the instance is GetInitRequestPolicy, built on the session repository from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0

internal class InitRequestPolicyProvider(private val registry: ServicesRegistry) : Function0<GetRequestPolicy> {
  override fun invoke(): GetRequestPolicy = GetInitRequestPolicy(sessionRepository = registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)))
}
