package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

/**
 * A format that encodes values to strings and decodes values from strings.
 */
public interface StringCodec : SerialFormat {
    /**
     * The serializer may accept a supertype of T because it only reads the value.
     */
    public fun <T> encodeToString(serializer: SerializationStrategy<in T>, value: T): String
    public fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T
}
