/*
 * Reads the type argument from the subclass's generic superclass, which keeps it despite erasure,
 * so Gson receives e.g. List<X> rather than a raw List.
 */
package json

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a full generic type for Gson: subclass it as `class XType : JsonTypeToken<List<X>>()`
 * and pass `XType().type`.
 */
abstract class JsonTypeToken<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
