/*
 * Error variant of a JSend value: message, optional code, optional data.
 */
package draletra.foundation.json

final case class Error[A](message: String, code: Option[Int], data: Option[A]) extends JSend[A]
