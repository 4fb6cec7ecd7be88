package util

import anorm.SqlParser._
import anorm._
import play.api.libs.functional.syntax._
import play.api.libs.json._

/**
 * A code of one of the lists kept in codes_norsavo (one champ a list): its code and its label.
 */
trait CodeLabel {
  def code: String
  def name: String
}

/**
 * Companion of a CodeLabel model: its row parser and its JSON format {"code", "name"}.
 */
abstract class CodeLabelCompanion[A <: CodeLabel](make: (String, String) => A) {
  val parser: RowParser[A] = str("code") ~ str("libelle") map { case code ~ name => make(code, name) }

  implicit val format: OFormat[A] =
    ((__ \ "code").format[String] and (__ \ "name").format[String])(make, (a: A) => (a.code, a.name))
}
