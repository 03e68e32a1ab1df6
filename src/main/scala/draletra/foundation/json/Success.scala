/*
 * Wraps a payload of any type A as the success variant of JSend.
 */
package draletra.foundation.json

final case class Success[A](data: A) extends JSend[A]
