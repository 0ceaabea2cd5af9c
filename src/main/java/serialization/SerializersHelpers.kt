/*
 * Resolves a kotlinx serializer for a KType. serializerImpl reads the class, its nullability and
 * its type arguments, then tries the caches in SerializersCache, then the built-in collection and
 * tuple table, then the module's contextual serializers, and applies nullability last. Argument
 * serializers come from serializerOrThrow or serializerOrNull, which call serializerImpl again, so
 * the strict or lenient mode chosen at the top holds at every nesting level.
 */
package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.ListSerializer as ArrayListSerializer
import og.ClassUtils
import og.HashMapSerializer
import og.HashSetSerializer
import kotlinx.serialization.builtins.MapSerializer as LinkedHashMapSerializer
import kotlinx.serialization.builtins.SetSerializer as LinkedHashSetSerializer
import og.PolymorphicFallback
import og.ReflectionSerializers
import kotlinx.serialization.modules.SerializersModule

/**
 * Maps a standard Kotlin class to its built-in serializer, or null if it has none. serializers[i]
 * is the serializer for type argument i, so a Map needs two entries and a Triple needs three. A
 * missing entry throws IndexOutOfBoundsException.
 */
internal fun KClass<Any>.builtinSerializerOrNull(
    typeArguments: List<KType>,
    serializers: List<KSerializer<Any>>
): KSerializer<out Any>? = when {
    // Every read-only or mutable list type, and Collection itself, decodes to an ArrayList.
    this == Collection::class || this == List::class ||
            this == MutableList::class || this == ArrayList::class -> ArrayListSerializer(serializers[0])
    // Classes are compared with ==, so only these exact classes match. A subclass such as a custom
    // List falls through to null.
    this == HashSet::class -> HashSetSerializer(serializers[0])
    // Sets other than HashSet decode to LinkedHashSet, which keeps encounter order.
    this == Set::class || this == MutableSet::class ||
            this == LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
    // serializers[0] serves the keys and serializers[1] the values, in Map<K, V> order.
    this == HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
    // Every other map type decodes to LinkedHashMap, which keeps entry order.
    this == Map::class || this == MutableMap::class ||
            this == LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
    // A Map.Entry uses the same key-then-value order as a Map.
    this == Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
    this == Pair::class -> PairSerializer(serializers[0], serializers[1])
    this == Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
    // For a reference array, the element class comes from the first type argument's classifier,
    // not from this class.
    ReflectionSerializers.isReferenceArray(this) -> {
        // For Array<String> the classifier is String, which ArraySerializer needs in order to
        // build a typed array.
        val elementClass = typeArguments[0].classifier as KClass<Any>
        ArraySerializer(elementClass, serializers[0])
    }
    else -> null
}

/**
 * Passes the receiver class and every argument serializer straight to
 * ReflectionSerializers.referenceArraySerializer. serializerByKClass uses it when
 * builtinSerializerOrNull finds nothing.
 */
internal fun KClass<Any>.createArraySerializer(serializers: List<KSerializer<Any>>): KSerializer<Any> {
    return ReflectionSerializers.referenceArraySerializer(this, *serializers.toTypedArray())
}


/**
 * The builtins nullable property needs a non-null type bound, so the receiver is cast to
 * KSerializer<Any> and the result is cast back to T. With false, the receiver is returned
 * unchanged.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.nullable(shouldBeNullable: Boolean):
        KSerializer<T> =
    if (shouldBeNullable) (this as KSerializer<Any>).nullable as KSerializer<T> else this


/**
 * Unlike builtinSerializerOrNull, this never returns null. Any class without a built-in serializer
 * goes to referenceArraySerializer with all argument serializers.
 */
internal fun KClass<Any>.serializerByKClass(
    types: List<KType>,
    serializers: List<KSerializer<Any>>
): KSerializer<out Any> =
    builtinSerializerOrNull(types, serializers) ?: createArraySerializer(serializers)


/**
 * Looks up a serializer for [type], or throws if there is none.
 */
public fun SerializersModule.serializerOrThrow(type: KType): KSerializer<Any> {
    // Strict mode already throws inside serializerImpl for a missing argument, so null here means
    // the class itself has no serializer. throwSubtypeError is given the type's class to report.
    return serializerImpl(type, failOnMissingTypeArgSerializer = true)
        ?: ReflectionSerializers.throwSubtypeError(
            ClassUtils.kClassOf(type)
        )

}

/**
 * Looks up a serializer for [type], returning null if there is none.
 *
 * @throws IllegalArgumentException if a type argument of [type] is a star projection.
 */
internal fun SerializersModule.serializerOrNull(type: KType): KSerializer<Any>? =
    serializerImpl(type, failOnMissingTypeArgSerializer = false)

/**
 * Strict mode throws when a serializer is missing; lenient mode returns null. A nullable type gets
 * a nullable serializer either way.
 */
internal fun SerializersModule.serializerImpl(type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any>? {
    val clazz = ClassUtils.kClassOf(type)
    // Nullability is read from the outer type only. Each type argument carries its own flag, which
    // is applied when that argument is resolved in turn.
    val isNullable: Boolean = type.isMarkedNullable
    val typeArguments = type.arguments.map {
        // requireNotNull throws IllegalArgumentException for a star projection, e.g. List<*>.
        requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had $type" }
    }

    // Cached serializers are tried first.
    val serializer =
        if (typeArguments.isEmpty()) {
            // With no arguments the built-in table is skipped, since each of its branches reads at
            // least serializers[0].
            nonGenericSerializer(clazz, isNullable)
        } else {
            // After a failed cached lookup, strict mode goes on to the fallback below, where a
            // missing argument serializer throws. Lenient mode returns null at once.
            val cached = genericSerializer(clazz, typeArguments, isNullable)
            // For example, Map<String, Foo> with no serializer for Foo caches a failure. Strict
            // mode goes on to the receiver module, where Foo may still have a contextual
            // serializer and otherwise throws. Lenient mode returns null here.
            @Suppress("UNCHECKED_CAST")
            if (failOnMissingTypeArgSerializer) cached.getOrNull() as KSerializer<Any>?
            else cached.getOrElse { return null } as KSerializer<Any>?
        }
    // Cached lookups already received isNullable, so their result is returned without being
    // wrapped again.
    serializer?.let { return it }

    // Otherwise fall back to built-in and contextual serializers.
    @Suppress("UNCHECKED_CAST")
    val fallbackSerializer = if (typeArguments.isEmpty()) {
        // Contextual serializers come from the receiver module, unlike the cached look-ups, which
        // use an empty module.
        getContextual(clazz)
    } else {
        // Null here only happens in lenient mode.
        val argSerializers = typeArgumentSerializers(typeArguments, failOnMissingTypeArgSerializer) ?: return null
        (clazz.builtinSerializerOrNull(typeArguments, argSerializers)
            ?: getContextual(clazz, argSerializers)) as KSerializer<Any>?
    }
    // Only fallback serializers are wrapped here; for example, List<Int>? yields a nullable list
    // serializer.
    return fallbackSerializer?.nullable(isNullable)
}


/**
 * The compiled serializer takes priority, and the polymorphic fallback is tried only when there is
 * none.
 */
public fun <T : Any> KClass<T>.serializerOrNullByKClass():
        KSerializer<T>? =
    ReflectionSerializers.compiledSerializerOrNull(this) ?: PolymorphicFallback.polymorphic(this)

/**
 * Looks up serializers for [typeArguments]. If one is missing, it throws when
 * [failOnMissingTypeArgSerializer] is `true` and returns null otherwise.
 */
internal fun SerializersModule.typeArgumentSerializers(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean
): List<KSerializer<Any>>? = if (failOnMissingTypeArgSerializer) {
    // Throws at the first type argument with no serializer.
    typeArguments.map { serializerOrThrow(it) }
} else {
    // The return leaves typeArgumentSerializers itself, so one missing argument makes the whole
    // list null.
    typeArguments.map { serializerOrNull(it) ?: return null }
}
