// Stand-in for the data-access library: the JSON formats of the contact groups.
package fr.aquasys.daeau.referentials.contact.groups.model

import play.api.libs.functional.syntax._
import play.api.libs.json._

object ContactGroupSQL {
  /**
   * "contacts" may be left out of a message: the group then has no member.
   */
  implicit val contactGroupFormat: Format[ContactGroup] = (
    (JsPath \ "groupCode").formatNullable[Int] and
      (JsPath \ "name").format[String] and
      (JsPath \ "contacts").formatNullable[Seq[Int]].inmap[Seq[Int]](_.getOrElse(Nil), Some(_))
    )(ContactGroup.apply, unlift(ContactGroup.unapply))
}
