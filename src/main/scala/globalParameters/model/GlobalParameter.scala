package globalParameters.model

import anorm.SqlParser._
import anorm._
import play.api.libs.json.{Format, Json}

/**
 * A parameter of the service, by name, with its value and the login of the user who last wrote it.
 */
case class GlobalParameter(parameter: String, value: Option[String], login: String)

object GlobalParameter {
  implicit val format: Format[GlobalParameter] = Json.format[GlobalParameter]

  val parser: RowParser[GlobalParameter] = str("parametre") ~ get[Option[String]]("valeur") ~ str("login") map {
    case parameter ~ value ~ login => GlobalParameter(parameter, value, login)
  }
}
