package serialization

import kotlinx.serialization.SerializationException

/**
 * Thrown when decoding meets a field index that is not known.
 */
@PublishedApi
internal class UnknownFieldException : SerializationException {
    /**
     * Creates an exception with a specific error [message].
     */
    public constructor(message: String) : super(message)

    /**
     * The message includes the index; for example, 5 gives "An unknown field for index 5".
     */
    internal constructor(index: Int): this("An unknown field for index $index")
}
