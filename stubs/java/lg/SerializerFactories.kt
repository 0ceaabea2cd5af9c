// Stands in for kotlinx-serialization's serializer factories under their obfuscated name (lg):
// each hands on to the served kotlinx.serialization.builtins.
package lg

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.nullable

object SerializerFactories {
    fun <K, V> mapEntrySerializer(key: KSerializer<K>, value: KSerializer<V>): KSerializer<Map.Entry<K, V>> =
        MapEntrySerializer(key, value)

    fun <A, B> pairSerializer(first: KSerializer<A>, second: KSerializer<B>): KSerializer<Pair<A, B>> =
        PairSerializer(first, second)

    fun <A, B, C> tripleSerializer(
        first: KSerializer<A>,
        second: KSerializer<B>,
        third: KSerializer<C>
    ): KSerializer<Triple<A, B, C>> = TripleSerializer(first, second, third)

    fun <T : Any, E : T?> arraySerializer(kClass: KClass<T>, element: KSerializer<E>): KSerializer<Array<E>> =
        ArraySerializer(kClass, element)

    /** The same serializer, also accepting null; one that already accepts null is returned as is. */
    @Suppress("UNCHECKED_CAST")
    fun <T> nullableOf(serializer: KSerializer<T>): KSerializer<T> =
        (serializer as KSerializer<Any>).nullable as KSerializer<T>
}
