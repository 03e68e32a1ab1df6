/*
 * Checks that mixing JsonEnumeration into an Enumeration writes each value as its name and reads
 * names back ignoring case, failing on names the enumeration lacks.
 */
package draletra.foundation.json

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json._

object Color extends Enumeration with JsonEnumeration {
  val red, green = Value
}

class JsonEnumerationTest {
  @Test def writesByNameAndReadsBack(): Unit = {
    assertEquals(JsString("green"), Json.toJson(Color.green))
    assertEquals(Some(Color.green), JsString("green").validate[Color.Value].asOpt)
  }

  @Test def readsNameInAnyCaseAndFailsOnUnknownName(): Unit = {
    assertEquals(Some(Color.red), JsString("RED").validate[Color.Value].asOpt)
    // Collects every message across all error paths; a successful read would give Nil.
    assertEquals(Seq("Invalid enumeration value"),
      JsString("blue").validate[Color.Value].fold(_.flatMap(_._2).flatMap(_.messages).toSeq, _ => Nil))
  }
}
