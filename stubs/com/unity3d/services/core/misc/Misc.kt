// Stand-in for the ad service's JSON storage.
package com.unity3d.services.core.misc

class JsonStorage
