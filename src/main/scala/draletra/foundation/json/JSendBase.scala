/*
 * Builds JSend values and converts them to and from JSON that carries a status field. Reading
 * parses status first, then reads only data for success and fail, or data, message and code for
 * error. Writing uses the object writer for the variant and appends the status field.
 */
package draletra.foundation.json

import play.api.libs.functional.syntax._
import play.api.libs.json.{Reads, _}

trait JSendBase {

  /**
   * Its implicit format comes from JsonEnumeration and backs statusFmt, so status strings match
   * value names case-insensitively.
   */
  private[this] object Status extends Enumeration with JsonEnumeration {
    type Status = Value
    val success, fail, error = Value
  }

  private[this] lazy val dataPath = __ \ "data"
  private[this] lazy val statusFmt = (__ \ "status").format[Status.Value]
  private[this] lazy val messageFmt = (__ \ "message").format[String]
  private[this] lazy val codeFmt = (__ \ "code").formatNullable[Int]

  /**
   * Exposed as functions so readers can map parsed data straight into the variant.
   */
  def Success[A]: A => JSend[A] = draletra.foundation.json.Success.apply[A] _

  def Fail[A]: A => JSend[A] = draletra.foundation.json.Fail.apply[A] _

  def Error[A](message: String, code: Option[Int] = Option.empty, data: Option[A] = Option.empty): JSend[A] =
    draletra.foundation.json.Error(message, code, data)

  /**
   * Status selects the reader; for example {"status":"fail","data":3} with Reads[Int] yields
   * Fail(3).
   */
  implicit def reads[A](implicit reads: Reads[A]): Reads[JSend[A]] = {
    statusFmt.flatMap[JSend[A]] {
      case Status.success => sReads[A]
      case Status.fail => fReads[A]
      case Status.error => eReads[A]
      // Unreachable while the status reader yields only the three declared values.
      case other => throw new IllegalStateException(s"This should never happen. status = $other")
    }
  }

  /**
   * Status is appended after the variant fields, so Success(5) writes
   * {"data":5,"status":"success"}.
   */
  implicit def writes[A](implicit writes: Writes[A]): Writes[JSend[A]] = Writes {
    case s: Success[A] => sWrites[A].writes(s) ++ statusFmt.writes(Status.success)
    case f: Fail[A] => fWrites[A].writes(f) ++ statusFmt.writes(Status.fail)
    case e: Error[A] => eWrites[A].writes(e) ++ statusFmt.writes(Status.error)
  }

  private[this] def dataReads[A](implicit reads: Reads[A]): Reads[A] = dataPath.read[A]

  private[this] def sReads[A](implicit reads: Reads[A]): Reads[JSend[A]] = dataReads[A].map(Success[A])

  private[this] def fReads[A](implicit reads: Reads[A]): Reads[JSend[A]] = dataReads[A].map(Fail[A])

  /**
   * Missing or unreadable data becomes None instead of failing the whole read.
   */
  private[this] def eReads[A](implicit reads: Reads[A]): Reads[JSend[A]] = {
    // fields are read as data, message, code and handed to Error in its own parameter order
    (Reads.optionNoError(dataReads[A]) and
      messageFmt and
      codeFmt) ((d: Option[A], m: String, c: Option[Int]) => Error(m, c, d))
  }

  private[this] def dataWrites[A](implicit writes: Writes[A]): OWrites[A] = dataPath.write[A]

  private[this] def sWrites[A](implicit writes: Writes[A]): OWrites[Success[A]] =
    dataWrites[A].contramap(unlift(draletra.foundation.json.Success.unapply[A]))

  private[this] def fWrites[A](implicit writes: Writes[A]): OWrites[Fail[A]] =
    dataWrites[A].contramap(unlift(draletra.foundation.json.Fail.unapply[A]))

  /**
   * Absent data and code are left out, so Error("boom") ends up as
   * {"message":"boom","status":"error"} once status is appended.
   */
  private[this] def eWrites[A](implicit writes: Writes[A]): OWrites[Error[A]] = {
    (Writes.nullable(dataPath)(writes) and
      messageFmt and
      codeFmt) ((e: Error[A]) => (e.data, e.message, e.code))
  }
}
