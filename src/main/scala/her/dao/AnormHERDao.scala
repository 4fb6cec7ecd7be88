/*
 * Loads HER codes from codes_norsavo rows whose champ is QUALITOMETRES.HER1, parsing each row
 * through HER.parser inside a connection that withConnection releases afterwards.
 */
package her.dao

import javax.inject.Inject

import anorm._
import her.model.HER
import play.api.db.Database

class AnormHERDao @Inject()(
                             database: Database
                           ) extends HERDao {
  def getAll: Seq[HER] = database.withConnection {
    implicit c =>
      SQL("select * from codes_norsavo where champ='QUALITOMETRES.HER1'").as(HER.parser.*)
  }
}
