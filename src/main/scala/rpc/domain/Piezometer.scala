/*
 * A piezometer read from JSON: the id is required, and a missing or null code or name becomes
 * None.
 */
package rpc.domain

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Piezometer(id: Int, code: Option[String], name: Option[String])

object Piezometer {
  implicit val readPiezometer: Reads[Piezometer] = (
    (JsPath \ "id").read[Int] and
      (JsPath \ "code").readNullable[String] and
      (JsPath \ "name").readNullable[String]
    )(Piezometer.apply _)
}
