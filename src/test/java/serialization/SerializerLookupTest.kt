/*
 * Checks the serializerOrThrow and serializerOrNull lookups from a KType against an empty
 * SerializersModule, so only serializers the types themselves carry can be found.
 */
package serialization

import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** J21: serializerOrThrow / serializerOrNull over the served kotlinx-serialization. */
class SerializerLookupTest {
    private val module = EmptySerializersModule()

    @Test
    fun listOfStringIsFound() {
        val found = module.serializerOrThrow(typeOf<List<String>>())
        // Found by type, the list serializer has the same descriptor as one built by hand.
        assertEquals(ListSerializer(String.serializer()).descriptor, found.descriptor)
        assertFalse(found.descriptor.isNullable)
    }

    @Test
    fun nullableTypesAreWrapped() {
        // A nullable type, a nullable map included, gives a nullable descriptor; plain String does
        // not.
        assertTrue(module.serializerOrThrow(typeOf<String?>()).descriptor.isNullable)
        assertTrue(module.serializerOrThrow(typeOf<Map<String, Int>?>()).descriptor.isNullable)
        assertFalse(module.serializerOrThrow(typeOf<String>()).descriptor.isNullable)
    }

    @Test
    fun starProjectionIsRefused() {
        // A star projection is an argument error even from the lenient lookup, not a null.
        assertThrows(IllegalArgumentException::class.java) { module.serializerOrNull(typeOf<List<*>>()) }
    }

    @Test
    fun lenientLookupGivesNullWhereStrictThrows() {
        assertNull(module.serializerOrNull(typeOf<Thread>()))
        // Thread has no serializer, and that one element type is enough to give null for the whole
        // list, where the strict lookup throws.
        assertNull(module.serializerOrNull(typeOf<List<Thread>>()))
        assertThrows(SerializationException::class.java) { module.serializerOrThrow(typeOf<List<Thread>>()) }
    }
}
