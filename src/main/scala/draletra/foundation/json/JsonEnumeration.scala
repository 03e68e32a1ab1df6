/*
 * Enumeration mix-in that gives each subtype a JSON format keyed by value names.
 */
package draletra.foundation.json

import play.api.libs.json._

trait JsonEnumeration extends Enumeration {
  self: Enumeration =>

  implicit lazy val format = Format(Implicits.enumReads(this), Implicits.enumWrites)

  /**
   * Case-insensitive, so "SUCCESS" finds success.
   */
  def findByName(name: String): Option[Value] = {
    values.find(p => p.toString.toLowerCase() == name.toLowerCase())
  }
}
