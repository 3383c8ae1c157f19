/*
 * Supplies the OpenGL renderer info use case through its Android implementation. That
 * implementation receives the session repository, resolved from the services registry each time
 * invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

import kotlin.jvm.functions.Function0

internal class GetOpenGLRendererInfoProvider(private val registry: ServicesRegistry) : Function0<GetOpenGLRendererInfo> {
  override fun invoke(): GetOpenGLRendererInfo = GetAndroidOpenGLRendererInfo(sessionRepository = registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)))
}
