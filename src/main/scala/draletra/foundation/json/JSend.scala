/*
 * JSend marker trait, with a companion that exposes the JSendBase constructors and implicit JSON
 * codecs.
 */
package draletra.foundation.json

object JSend extends JSendBase {}
trait JSend[A]
