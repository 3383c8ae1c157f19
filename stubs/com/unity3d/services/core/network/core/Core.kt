// Stand-in for the ad service's HTTP client.
package com.unity3d.services.core.network.core

class HttpClient
