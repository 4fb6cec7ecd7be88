package norsavo.model

import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json._

/**
 * A field (champ) of the norsavo codes, with the number of codes it holds.
 */
case class ReferentialNorsavoCode(field: String, count: Int)

object ReferentialNorsavoCode {
  implicit val format = Json.format[ReferentialNorsavoCode]

  val parser: RowParser[ReferentialNorsavoCode] = str("champ") ~ int("nombre") map {
    case field ~ count => ReferentialNorsavoCode(field, count)
  }

  val fieldReads: Reads[String] = (JsPath \ "field").read[String]

  val fieldUserReads: Reads[(String, String)] = ((JsPath \ "field").read[String] and (JsPath \ "user").read[String]).tupled
}
