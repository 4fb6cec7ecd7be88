/*
 * Hydrographic entity code and name, with a JSON format, a Reads for the message's code field, and
 * a row parser that takes the name from nom.
 */
package hydrographicEntity.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class HydrographicEntity(code: String, name: String)

object HydrographicEntity {
  implicit val format: Format[HydrographicEntity] = Json.format[HydrographicEntity]

  val codeRead: Reads[String] = (JsPath \ "code").read[String]

  val parser: RowParser[HydrographicEntity] = str("code") ~ str("nom") map {
    case code ~ name => HydrographicEntity(code, name)
  }
}
