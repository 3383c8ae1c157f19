// Stand-in for the reflection helper's typed argument.
package reflect

class TypedArgument(@JvmField val type: Class<*>, @JvmField val value: Any?)
