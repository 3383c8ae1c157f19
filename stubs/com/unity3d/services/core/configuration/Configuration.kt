// Stand-in for the ad service's configuration reader.
package com.unity3d.services.core.configuration

class ConfigurationReader
