package draletra.foundation.json

import play.api.libs.json._

import scala.io.Source

/**
 * Reads JSend documents from standard input, one a line, and prints each value read and written
 * back, or the errors that failed its read.
 */
object Example {
  def main(args: Array[String]): Unit =
    Source.stdin.getLines().filter(_.trim.nonEmpty).foreach { line =>
      Json.parse(line).validate[JSend[JsValue]] match {
        case JsSuccess(value, _) => println(s"$value -> ${Json.toJson(value)}")
        case JsError(errors) =>
          errors.foreach { case (path, es) => println(s"$path: ${es.flatMap(_.messages).mkString(", ")}") }
      }
    }
}
