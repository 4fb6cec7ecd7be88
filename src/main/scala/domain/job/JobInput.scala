/*
 * A job request parsed from JSON where only id is required.
 */
package domain.job

import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._

case class JobInput(id: Long, jobType: Option[String], login: Option[String])

object JobInput {
  /**
   * readNullable yields None when jobType or login is absent or null, instead of failing the read.
   */
  implicit val readJobInput: Reads[JobInput] = (
    (JsPath \ "id").read[Long] and
    (JsPath \ "jobType").readNullable[String] and
      (JsPath \ "login").readNullable[String]
  )(JobInput.apply _)
}
