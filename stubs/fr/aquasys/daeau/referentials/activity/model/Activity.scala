// Stand-in for the data-access library: an activity, keyed by its code.
package fr.aquasys.daeau.referentials.activity.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

case class Activity(code: String, libelle: String)

object Activity {
  implicit val format: Format[Activity] = Json.format[Activity]

  val parser: RowParser[Activity] = str("code") ~ str("libelle") map {
    case code ~ libelle => Activity(code, libelle)
  }
}
