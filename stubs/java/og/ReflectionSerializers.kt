// Stands in for kotlinx-serialization's internal reflection helpers (obfuscated package og), which
// the served library keeps internal: finding a class's compiled serializer, serializers for
// reference arrays, and the "no serializer" error.
package og

import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.serializerOrNull

object ReflectionSerializers {
    /** True for Array<T> classes; primitive arrays such as IntArray are not reference arrays. */
    fun isReferenceArray(kClass: KClass<*>): Boolean =
        kClass.java.isArray && !kClass.java.componentType.isPrimitive

    /**
     * An array class gets an array serializer of its element serializer (args[0]); any other class
     * its compiled serializer for the given type argument serializers. Throws if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun referenceArraySerializer(kClass: KClass<Any>, vararg args: KSerializer<Any>): KSerializer<Any> {
        if (isReferenceArray(kClass)) {
            return ArraySerializer(kClass.java.componentType.kotlin as KClass<Any>, args[0]) as KSerializer<Any>
        }
        return compiledSerializerOrNull(kClass, *args) ?: throwSubtypeError(kClass)
    }

    /**
     * The serializer the serialization plugin generated for the class (or the served built-in one
     * for primitives and String); with type argument serializers, the generated companion's
     * serializer(...) for them. Null when the class has none.
     */
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> compiledSerializerOrNull(kClass: KClass<T>, vararg args: KSerializer<*>): KSerializer<T>? {
        if (args.isEmpty()) return kClass.serializerOrNull()
        val companionField = kClass.java.declaredFields.firstOrNull {
            it.name == "Companion" && Modifier.isStatic(it.modifiers)
        } ?: return null
        companionField.isAccessible = true
        val companion = companionField.get(null) ?: return null
        val method = companion.javaClass.methods.firstOrNull { m ->
            m.name == "serializer" && m.parameterTypes.size == args.size &&
                m.parameterTypes.all { it == KSerializer::class.java }
        } ?: return null
        return method.invoke(companion, *args) as? KSerializer<T>
    }

    fun throwSubtypeError(kClass: KClass<*>): Nothing =
        throw SerializationException(
            "Serializer for class '${kClass.simpleName}' is not found. " +
                "Mark the class @Serializable or register a contextual serializer for it."
        )
}
