// Stand-in for the ad service's protocol messages of its stores and their serializers.
package unnamed

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

class ByteStringStoreOuterClass {
    class ByteStringStore
}

class UniversalRequestStoreOuterClass {
    class UniversalRequestStore
}

class WebviewConfigurationStore {
    class WebViewConfigurationStore
}

/** A message without fields is written as no bytes, and any bytes read back give a new one. */
class StoreSerializer<T>(private val newMessage: () -> T) : Serializer<T> {
    override val defaultValue: T get() = newMessage()

    override suspend fun readFrom(input: InputStream): T = newMessage()

    override suspend fun writeTo(t: T, output: OutputStream) {}
}
