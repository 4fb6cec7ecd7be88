package domain

import play.api.libs.json.{JsPath, Reads}

object ModelInput {
  /**
   * The job execution that a job message belongs to.
   */
  val defaultRead: Reads[Long] = (JsPath \ "jobExecutionId").read[Long]
}
