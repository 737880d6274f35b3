package live.ditto

object DocumentPathSanitizer {
    private val identifierRawRegex = "[A-Za-z0-9_]+".toRegex()

    fun sanitizeStringKey(key: String, isInitial: Boolean = false): String {
        // An empty key throws here.
        val firstChar = key.first()
        // Inside the brackets a quote or backslash of the key is escaped with a backslash, so the
        // key ends only at its own closing quote.
        val quoted = "['" + key.replace("\\", "\\\\").replace("'", "\\'") + "']"

        when  {
            // Example: "name" yields ".name", or "name" when initial; "a-b" and "1x" use the
            // bracket form ['a-b'] and ['1x'].
            firstChar.isLetter() || firstChar == '_' -> {
                    if (identifierRawRegex.matches(key)) {
                        return if (isInitial) key else ".$key"
                    }
                    else {
                        return quoted
                    }
                }
            else -> {
                return quoted
            }
        }
    }
}
