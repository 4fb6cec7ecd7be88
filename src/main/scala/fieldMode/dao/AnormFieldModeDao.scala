/*
 * Reads field mode codes from the shared codes_norsavo table, keeping only rows whose champ is
 * PIEZOMETRES.MODEGISEMENT.
 */
package fieldMode.dao

import javax.inject.Inject

import fieldMode.model.FieldMode
import anorm._
import play.api.db.Database

class AnormFieldModeDao @Inject()(
                                db: Database
                              ) extends FieldModeDao {

  def getAll: Seq[FieldMode] = db.withConnection {
    implicit c =>
      // Each row goes through FieldMode.parser; the star parser accepts zero rows, so no matches
      // yield an empty Seq rather than an error.
      SQL"select * from codes_norsavo where champ='PIEZOMETRES.MODEGISEMENT'".as(FieldMode.parser.*)
  }
}
