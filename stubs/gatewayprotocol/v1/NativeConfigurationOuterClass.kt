// Stand-in for the ad service's protocol message of the native configuration.
package gatewayprotocol.v1

class NativeConfigurationOuterClass {
    class NativeConfiguration
}
