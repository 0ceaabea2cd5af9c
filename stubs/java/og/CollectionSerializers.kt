// Stands in for kotlinx-serialization's internal HashSetSerializer and HashMapSerializer (obfuscated
// package og), which the served library keeps internal: each encodes like the served SetSerializer /
// MapSerializer and decodes into a HashSet / HashMap.
package og

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class HashSetSerializer<E>(element: KSerializer<E>) : KSerializer<HashSet<E>> {
    private val set = SetSerializer(element)
    override val descriptor: SerialDescriptor = SerialDescriptor("kotlin.collections.HashSet", set.descriptor)
    override fun serialize(encoder: Encoder, value: HashSet<E>) = set.serialize(encoder, value)
    override fun deserialize(decoder: Decoder): HashSet<E> = HashSet(set.deserialize(decoder))
}

class HashMapSerializer<K, V>(key: KSerializer<K>, value: KSerializer<V>) : KSerializer<HashMap<K, V>> {
    private val map = MapSerializer(key, value)
    override val descriptor: SerialDescriptor = SerialDescriptor("kotlin.collections.HashMap", map.descriptor)
    override fun serialize(encoder: Encoder, value: HashMap<K, V>) = map.serialize(encoder, value)
    override fun deserialize(decoder: Decoder): HashMap<K, V> = HashMap(map.deserialize(decoder))
}
