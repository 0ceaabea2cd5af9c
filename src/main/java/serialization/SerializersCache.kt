/*
 * Memoizes serializer look-ups in two concurrent maps, one keyed by class and one keyed by class
 * plus type arguments. Entries are stored before nullability is applied, and each call applies it
 * afterwards, so T and T? share one entry. The generic map keeps the whole Result, failures
 * included, so a class whose argument has no serializer fails again straight from the cache.
 */
package serialization

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import og.ReflectionSerializers

/** A cached look-up result; null when the class has no serializer. */
private class CachedSerializer(val serializer: KSerializer<Any>?)

/**
 * The wrapper lets a class with no serializer still be cached, since ConcurrentHashMap rejects
 * null values.
 */
private val nonGenericCache = ConcurrentHashMap<KClass<*>, CachedSerializer>()
private val genericCache = ConcurrentHashMap<Pair<KClass<*>, List<KType>>, Result<KSerializer<Any?>?>>()

/**
 * The class's own serializer (compiled, built-in, or polymorphic for an interface), cached per
 * class; made nullable when [isNullable]. Null when it has none.
 */
internal fun nonGenericSerializer(clazz: KClass<Any>, isNullable: Boolean): KSerializer<Any>? =
    nonGenericCache.getOrPut(clazz) { CachedSerializer(clazz.serializerOrNullByKClass()) }
        .serializer?.nullable(isNullable)

/**
 * The serializer of a generic class for [types], found without contextual serializers and cached
 * per class and type arguments: a failure when a type argument has no serializer, null when the
 * class itself has none.
 */
@Suppress("UNCHECKED_CAST")
internal fun genericSerializer(
    clazz: KClass<Any>,
    types: List<KType>,
    isNullable: Boolean
): Result<KSerializer<Any?>?> =
    genericCache.getOrPut(clazz to types) {
        runCatching {
            // Strict mode throws on a missing argument, and runCatching stores that as a failure.
            // Strict mode never returns null, so the !! holds.
            val args = EmptySerializersModule().typeArgumentSerializers(types, true)!!
            (clazz.builtinSerializerOrNull(types, args)
                ?: ReflectionSerializers.compiledSerializerOrNull(clazz, *args.toTypedArray())) as KSerializer<Any?>?
        }
    }.map { it?.nullable(isNullable) }
