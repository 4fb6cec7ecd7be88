/*
 * Loads every codes_norsavo row whose champ is QUALITOMETRES.CODEREPRESENTATIVITE and maps each to
 * a GalmeFen through its parser.
 */
package galmeFen.dao

import javax.inject.Inject

import anorm._
import play.api.db.Database
import galmeFen.model.GalmeFen

class AnormGalmeFenDao @Inject()(implicit db: Database) extends GalmeFenDao {

  override def getAll(): Seq[GalmeFen] = db.withConnection { implicit c =>
    SQL"select * from codes_norsavo where champ='QUALITOMETRES.CODEREPRESENTATIVITE'".as(GalmeFen.parser.*)
  }
}
