/*
 * Holds one database setting, a map size with a default that Java callers read as a plain field.
 */
package live.ditto

class DittoDBConfig(
    @JvmField val mapSize: Int = 209715200,
)
