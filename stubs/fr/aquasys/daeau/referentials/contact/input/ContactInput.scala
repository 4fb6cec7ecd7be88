// Stand-in for the data-access library: a contact as a create message gives it (no id yet).
package fr.aquasys.daeau.referentials.contact.input

import play.api.libs.functional.syntax._
import play.api.libs.json.{JsPath, Reads}

case class ContactInput(name: String, identifier: Option[String])

object ContactInput {
  val writeContact: Reads[ContactInput] = (
    (JsPath \ "name").read[String] and
      (JsPath \ "identifier").readNullable[String]
    )(ContactInput.apply _)
}
