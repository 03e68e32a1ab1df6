/*
 * Play JSON codecs that carry enumeration values as their name strings.
 */
package draletra.foundation.json

import play.api.libs.json.{Reads, _}

object Implicits {
  implicit def enumWrites[E <: JsonEnumeration#Value]: Writes[E] = Writes(e => Json.toJson(e.toString))

  /**
   * Unknown names fail with "Invalid enumeration value"; findByName matches them ignoring case.
   */
  implicit def enumReads[E <: JsonEnumeration](e: E): Reads[e.Value] = {
    Reads.StringReads
      .map(e.findByName)
      .collect(JsonValidationError("Invalid enumeration value")) { case Some(v) => v }
  }
}
