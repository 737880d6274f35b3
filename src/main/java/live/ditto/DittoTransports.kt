package live.ditto

/**
 * This class is used to configure transport options.
 */
sealed class DittoTransports {
    /**
     * Objects need no settings; classes carry a port or address.
     */
    object WiFi : DittoTransports()
    object Bluetooth : DittoTransports()
    class WiFiFixedPort(val port: Int) : DittoTransports()
    class Server(val address: String) : DittoTransports()
}
