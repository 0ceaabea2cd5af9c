// Stands in for kotlinx-serialization's internal polymorphic fallback (obfuscated package og): an
// interface without a serializer of its own is serialized polymorphically.
package og

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

object PolymorphicFallback {
    fun <T : Any> polymorphic(kClass: KClass<T>): KSerializer<T>? =
        if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
}
