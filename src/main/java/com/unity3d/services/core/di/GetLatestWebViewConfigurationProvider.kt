/*
 * Creates the GetLatestWebViewConfiguration use case. It gets the WebviewConfigurationDataSource
 * that the services registry resolves under its class key each time invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

import kotlin.jvm.functions.Function0

internal class GetLatestWebViewConfigurationProvider(private val registry: ServicesRegistry) : Function0<GetLatestWebViewConfiguration> {
  override fun invoke(): GetLatestWebViewConfiguration = GetLatestWebViewConfiguration(dataSource =
      registry.resolveService<WebviewConfigurationDataSource>(ServiceKey("", WebviewConfigurationDataSource::class)))
}
