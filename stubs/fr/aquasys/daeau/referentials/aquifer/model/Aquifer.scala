// Stand-in for the data-access library: an aquifer, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.aquifer.model

import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class Aquifer(code: String, name: String)

object Aquifer {
  implicit val format: Format[Aquifer] = Json.format[Aquifer]

  val parser: RowParser[Aquifer] = str("code") ~ str("nom") map {
    case code ~ name => Aquifer(code, name)
  }

  val codeRead: Reads[String] = (JsPath \ "code").read[String]

  val replaceCodeRead: Reads[(String, String)] = (
    (JsPath \ "code").read[String] and
      (JsPath \ "newCode").read[String]
    ).tupled

  def toAquifer(input: AquiferInput): Aquifer = Aquifer(input.code, input.name)
}
