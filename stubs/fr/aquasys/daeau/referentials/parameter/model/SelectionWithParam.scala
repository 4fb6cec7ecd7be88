// Stand-in for the data-access library: a selection of parameters, with the codes of its parameters.
package fr.aquasys.daeau.referentials.parameter.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class SelectionWithParam(id: Option[Int], name: String, parameters: Seq[String])

object SelectionWithParam {
  implicit val format: Format[SelectionWithParam] = Json.format[SelectionWithParam]

  val parser: RowParser[SelectionWithParam] = int("id") ~ str("nom") ~ get[List[String]]("parametres") map {
    case id ~ name ~ parameters => SelectionWithParam(Some(id), name, parameters)
  }
}
