/*
 * Describes each change an update made to a document, as one of seven subclasses that all name the
 * document ID and the path touched. The cursor operation's update returns lists of these in a map
 * keyed by document ID.
 */
package live.ditto

/**
 * The result of an update operation against a Ditto document.
 */
sealed class DittoUpdateResult {
    class Set(@JvmField val docID: String,
              @JvmField val path: String,
              @JvmField val value: Any): DittoUpdateResult()
    class Removed(@JvmField val docID: String, @JvmField val path: String): DittoUpdateResult()
    class ReplacedWithCounter(@JvmField val docID: String, @JvmField val path: String): DittoUpdateResult()
    /**
     * The amount is a Double, so an integer increment is carried as a floating-point value.
     */
    class Incremented(@JvmField val docID: String,
                      @JvmField val path: String,
                      @JvmField val amount: Double): DittoUpdateResult()
    class Pushed(@JvmField val docID: String,
                 @JvmField val path: String,
                 @JvmField val value: Any): DittoUpdateResult()
    /**
     * Popped and Inserted allow a null value, while Set and Pushed require a non-null one.
     */
    class Popped(@JvmField val docID: String,
                 @JvmField val path: String,
                 @JvmField val value: Any?): DittoUpdateResult()
    class Inserted(@JvmField val docID: String,
                   @JvmField val path: String,
                   @JvmField val value: Any?): DittoUpdateResult()
}
