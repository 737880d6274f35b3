package live.ditto

import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.jvm.JvmField

/** Represents a single peer that the Ditto instance is connected to. */
public class RemotePeer(
  @JsonProperty("device_name")
  @JvmField
  public val deviceName: String,

  @JvmField
  public val connections: Array<String>
)
