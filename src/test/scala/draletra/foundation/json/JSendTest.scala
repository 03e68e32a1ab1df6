/*
 * Checks that the JSend factory methods build the expected Success, Fail and Error values, and
 * that the JSON format round-trips them. Writing emits data and status, plus message and code for
 * errors. Reading picks the variant from status regardless of case and reports each failure by
 * path.
 */
package draletra.foundation.json

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.api.libs.json._

class JSendTest {
  /**
   * Json.parse throws on malformed text instead of returning a JsError, so every input given here
   * is well-formed JSON.
   */
  private def read(json: String): JsResult[JSend[Int]] = Json.parse(json).validate[JSend[Int]]

  // each failed path with its messages
  private def errors(r: JsResult[_]): Seq[(String, Seq[String])] =
    // A success folds to Nil, so asserting the exact list also proves that the read failed; each
    // path prints in the form /status.
    r.fold(_.map { case (p, es) => (p.toString, es.flatMap(_.messages).toSeq) }.toSeq, _ => Nil)

  @Test def makesValues(): Unit = {
    assertEquals(Success(1), JSend.Success(1))
    assertEquals(Fail("x"), JSend.Fail("x"))
    assertEquals(Error("m", Some(2), Some(3)), JSend.Error("m", Some(2), Some(3)))
    assertEquals(Error[Int]("m", None, None), JSend.Error[Int]("m"))
  }

  @Test def writesEachAsJson(): Unit = {
    assertEquals(Json.obj("data" -> 9, "status" -> "success"), Json.toJson(JSend.Success(9)))
    assertEquals(Json.obj("data" -> 9, "status" -> "fail"), Json.toJson(JSend.Fail(9)))
    val error = Json.toJson(JSend.Error[Int]("boom", Some(3), Some(9)))
    assertEquals(Json.obj("data" -> 9, "message" -> "boom", "code" -> 3, "status" -> "error"), error)
    // Reading the written object back yields an equal Error, so the format round-trips.
    assertEquals(Some(Error("boom", Some(3), Some(9))), error.validate[JSend[Int]].asOpt)
  }

  @Test def writesErrorWithoutCodeOrDataAsMessageAndStatusOnly(): Unit =
    assertEquals(Json.obj("message" -> "m", "status" -> "error"), Json.toJson(JSend.Error[Int]("m")))

  @Test def readsEachStatus(): Unit = {
    assertEquals(Some(Success(1)), read("""{"status":"success","data":1}""").asOpt)
    assertEquals(Some(Fail(2)), read("""{"status":"fail","data":2}""").asOpt)
    assertEquals(Some(Error("m", Some(5), Some(3))), read("""{"status":"error","message":"m","code":5,"data":3}""").asOpt)
  }

  @Test def readsStatusInAnyCase(): Unit =
    assertEquals(Some(Success(1)), read("""{"status":"SUCCESS","data":1}""").asOpt)

  @Test def unknownStatusFails(): Unit =
    assertEquals(Seq("/status" -> Seq("Invalid enumeration value")), errors(read("""{"status":"nope","data":1}""")))

  @Test def errorWithoutMessageFails(): Unit =
    assertEquals(Seq("/message" -> Seq("error.path.missing")), errors(read("""{"status":"error","code":5}""")))

  @Test def errorWithMissingOrUnreadableDataReadsNone(): Unit = {
    assertEquals(Some(Error[Int]("m", None, None)), read("""{"status":"error","message":"m"}""").asOpt)
    // Data that cannot be read as an Int does not fail the read; it becomes None.
    assertEquals(Some(Error[Int]("m", None, None)), read("""{"status":"error","message":"m","data":"x"}""").asOpt)
  }
}
