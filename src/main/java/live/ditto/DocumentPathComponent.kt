/*
 * A document path step holds either a string or an integer value.
 */
package live.ditto

sealed class DocumentPathComponent {
    class StringComponent(val value: String): DocumentPathComponent()
    class IntComponent(val value: Int): DocumentPathComponent()
}
