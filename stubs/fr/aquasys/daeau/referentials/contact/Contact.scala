// Stand-in for the data-access library: a contact, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.contact

import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

/**
 * identifier: the contact's own identifying string, looked up by CONTACT_IDENTIFIER_READ.
 */
case class Contact(id: Int, name: String, identifier: Option[String])

object Contact {
  implicit val format: Format[Contact] = Json.format[Contact]

  val parser: RowParser[Contact] = int("id") ~ str("nom") ~ get[Option[String]]("identifiant") map {
    case id ~ name ~ identifier => Contact(id, name, identifier)
  }

  val idRead: Reads[Int] = (JsPath \ "id").read[Int]

  /**
   * The id of the contact to replace, then the id of the contact replacing it.
   */
  val replaceIdsRead: Reads[(Int, Int)] = (
    (JsPath \ "id").read[Int] and
      (JsPath \ "newId").read[Int]
    ).tupled
}
