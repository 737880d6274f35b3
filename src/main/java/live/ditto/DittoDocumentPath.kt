/*
 * Builds a lookup path into a document's decoded map without reading anything until a typed
 * accessor runs. Each get returns a new path that shares the root map and document ID and appends
 * a key or an index to an immutable component list. Every accessor calls resolveValue, which folds
 * those components over the root, and then casts or converts the result. The nullable accessors
 * return null when the types do not match, while the ...Value forms fall back to an empty string,
 * false, zero or an empty collection.
 */
package live.ditto

class DittoDocumentPath(
    val value: Map<String, Any?>,
    val docID: String,
    private val pathComponents: List<DocumentPathComponent>
) {
    constructor(value: Map<String, Any?>, docID: String, initialPath: String) :
            this(value, docID, listOf(DocumentPathComponent.StringComponent(initialPath)))

    /**
     * This builds a new list with the component appended, so the earlier path stays unchanged and
     * can branch into several separate lookups.
     */
    constructor(previousPath: DittoDocumentPath, component: DocumentPathComponent) :
            this(previousPath.value, previousPath.docID, previousPath.pathComponents + listOf(component))

    /**
     * An empty key adds no step, so path.get("") resolves to the same value as path. An empty
     * initial key passed to the String constructor is still stored as a component.
     */
    fun get(key: String): DittoDocumentPath {
        if (key.isEmpty()) {
            return this
        }
        return DittoDocumentPath(this, DocumentPathComponent.StringComponent(key))
    }

    fun get(index: Int): DittoDocumentPath {
        return DittoDocumentPath(this, DocumentPathComponent.IntComponent(index))
    }

    val string: String?
        get() = resolveValue() as? String

    val stringValue: String
        get() = (resolveValue() as? String) ?: ""

    val boolean: Boolean?
        get() = resolveValue() as? Boolean

    val booleanValue: Boolean
        get() = (resolveValue() as? Boolean) ?: false

    /**
     * Fractional values are truncated toward zero, so 2.9 gives 2 and -2.9 gives -2. A Long or any
     * other type gives null.
     */
    val int: Int?
        get() = when (val resolvedValue = resolveValue()) {
            is Int -> resolvedValue
            is Float -> resolvedValue.toInt()
            is Double -> resolvedValue.toInt()
            else -> null
        }

    /**
     * The default of 0 also covers missing and non-numeric values, so callers cannot tell those
     * apart from a stored 0.
     */
    val intValue: Int
        get() = int ?: 0

    /**
     * A Double is narrowed to Float and may lose precision. An Int is widened.
     */
    val float: Float?
        get() = when(val resolvedValue = resolveValue()) {
            is Float -> resolvedValue
            is Double -> resolvedValue.toFloat()
            is Int -> resolvedValue.toFloat()
            else -> null
        }

    val floatValue: Float
        get() = float ?: 0f

    val double: Double?
        get() = when(val resolvedValue = resolveValue()) {
            is Double -> resolvedValue
            is Int -> resolvedValue.toDouble()
            is Float -> resolvedValue.toDouble()
            else -> null
        }

    val doubleValue: Double
        get() = double ?: 0.0

    /**
     * The cast checks only that the value is a List, so the elements can be of any mix of types.
     */
    val list: List<Any?>?
        get() = resolveValue() as? List<Any?>

    val listValue: List<Any?>
        get() = (resolveValue() as? List<Any?>) ?: emptyList()

    val map: Map<String, Any?>?
        get() = resolveValue() as? Map<String, Any?>

    val mapValue: Map<String, Any?>
        get() = (resolveValue() as? Map<String, Any?>) ?: emptyMap()

    /**
     * Only a map found at the path can become a token. If the token constructor throws
     * IllegalArgumentException, the getter returns null instead of passing the error on.
     */
    val attachmentToken: DittoAttachmentToken?
        get() {
            val value = map ?: return null
            return try {
                @Suppress("UNCHECKED_CAST")
                DittoAttachmentToken(value as Map<String, Any>)
            } catch (error: IllegalArgumentException) {
                null
            }
        }

    // Walks the path through nested maps and lists; yields null as soon as a step doesn't match.
    private fun resolveValue(): Any? {
        // The fold starts from the root map, and once any step gives null, every later step stays
        // null because the casts fail on null. For example, the components ["a", 1] on {a: [x, y]}
        // give y, but on {a: "s"} the list cast fails and the result is null. A key that is
        // present with a null value resolves the same as a key that is missing.
        return pathComponents.fold(value as Any?) { accumulator: Any?, pathComponent: DocumentPathComponent ->
            when (pathComponent) {
                is DocumentPathComponent.StringComponent -> {
                    // Make sure that we're actually a map
                    (accumulator as? Map<String, Any?>)?.get(pathComponent.value)
                }
                is DocumentPathComponent.IntComponent -> {
                    val list = accumulator as? List<*>
                    // An index below zero or at or past the end gives null instead of throwing.
                    if (list == null || pathComponent.value < 0 || pathComponent.value >= list.count())
                        null
                    else
                        list[pathComponent.value]
                }
                else -> null
            }
        }
    }

}
