// Stand-in for the data-access library: an aquifer as a create or update message gives it.
package fr.aquasys.daeau.referentials.aquifer.model

import play.api.libs.functional.syntax._
import play.api.libs.json.{JsPath, Reads}

case class AquiferInput(code: String, name: String)

object AquiferInput {
  val readAquifer: Reads[AquiferInput] = (
    (JsPath \ "code").read[String] and
      (JsPath \ "name").read[String]
    )(AquiferInput.apply _)

  /**
   * The code of the aquifer to update, with its new values read from the same message.
   */
  val readUpdateAquifer: Reads[(String, AquiferInput)] = (
    (JsPath \ "code").read[String] and
      readAquifer
    ).tupled
}
