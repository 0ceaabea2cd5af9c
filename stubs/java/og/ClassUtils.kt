// Stands in for kotlinx-serialization's internal KType-to-class helper (obfuscated package og).
package og

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

object ClassUtils {
    /** The class of [type]; a type parameter (a non-reified generic) has none and throws. */
    @Suppress("UNCHECKED_CAST")
    fun kClassOf(type: KType): KClass<Any> = when (val classifier = type.classifier) {
        is KClass<*> -> classifier as KClass<Any>
        is KTypeParameter -> throw IllegalArgumentException(
            "Type parameter $classifier of a non-reified generic has no class: use a reified type or pass the serializer"
        )
        else -> throw IllegalArgumentException("Only KClass classifiers are supported, got $classifier")
    }
}
