// Stand-in for the plugin host engine.
package engine

class PluginEngine {
    @JvmField
    var pluginsRegistered: Boolean = false
}
