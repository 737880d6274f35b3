package live.ditto

object DocumentPathSanitizer {
    private val identifierRawRegex = "[A-Za-z0-9_]+".toRegex()

    fun sanitizeStringKey(key: String, isInitial: Boolean = false): String {
        // An empty key throws here.
        val firstChar = key.first()

        when  {
            // Example: "name" yields ".name", or "name" when initial; "a-b" and "1x" use the
            // bracket form ['a-b'] and ['1x'].
            firstChar.isLetter() || firstChar == '_' -> {
                    if (identifierRawRegex.matches(key)) {
                        return if (isInitial) key else ".$key"
                    }
                    else {
                        return "['" + key + "']"
                    }
                }
            else -> {
                return "['" + key + "']"
            }
        }
    }
}
