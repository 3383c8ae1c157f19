// Stand-in for the ad service's protocol messages of its stores.
package unnamed

class ByteStringStoreOuterClass {
    class ByteStringStore
}

class UniversalRequestStoreOuterClass {
    class UniversalRequestStore
}

class WebviewConfigurationStore {
    class WebViewConfigurationStore
}
