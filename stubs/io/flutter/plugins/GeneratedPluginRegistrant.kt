// Stand-in for the plugin host's generated plugin registrant.
package io.flutter.plugins

import engine.PluginEngine

object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(engine: PluginEngine) {
        // Only sets a flag, while Flutter's registrant adds each plugin to the engine.
        engine.pluginsRegistered = true
    }
}
