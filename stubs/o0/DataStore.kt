// Stand-in for the data store library: a store holds its file, dispatcher and migrations.
package o0

import java.io.File
import kotlinx.coroutines.CoroutineDispatcher

class DataStore<T>(val file: File, val dispatcher: CoroutineDispatcher, val migrations: List<DataMigration<T>> = emptyList())

class DataMigration<T>

typealias f_2<T> = DataStore<T>
