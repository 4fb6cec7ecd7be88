/*
 * An execution record parsed from JSON; id, date and jobId are all required, so any missing field
 * fails validation.
 */
package domain.job

import org.joda.time.DateTime
import play.api.libs.functional.syntax._
import play.api.libs.json.Reads._
import play.api.libs.json._

case class JobExecutionInput(id: Long, date: DateTime, jobId: Long)

object JobExecutionInput {

  /**
   * The fields are combined in the same order as the case class parameters so that apply receives
   * them correctly.
   */
  implicit val readJobExecutionInput: Reads[JobExecutionInput] = (
    (JsPath \ "id").read[Long] and
      (JsPath \ "date").read[DateTime] and
      (JsPath \ "jobId").read[Long]
    )(JobExecutionInput.apply _)

}
