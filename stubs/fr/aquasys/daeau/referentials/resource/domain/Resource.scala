// Stand-in for the data-access library: a resource, with its JSON format and row parser.
package fr.aquasys.daeau.referentials.resource.domain

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class Resource(id: Int, name: String)

object Resource {
  implicit val format: Format[Resource] = Json.format[Resource]

  val parser: RowParser[Resource] = int("id") ~ str("nom") map {
    case id ~ name => Resource(id, name)
  }
}
