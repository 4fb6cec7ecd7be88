// Stand-in for the data-access library: a norsavo code, one row of codes_norsavo (its champ, code and label).
package fr.aquasys.daeau.referentials.norsavoCode.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.Json

case class NorsavoCode(field: String, code: String, name: String)

object NorsavoCode {
  implicit val format = Json.format[NorsavoCode]

  val parser: RowParser[NorsavoCode] = str("champ") ~ str("code") ~ str("libelle") map {
    case field ~ code ~ name => NorsavoCode(field, code, name)
  }
}
