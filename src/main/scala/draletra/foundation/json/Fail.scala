/*
 * Wraps a payload of any type A as the fail variant of JSend.
 */
package draletra.foundation.json

final case class Fail[A](data: A) extends JSend[A]
