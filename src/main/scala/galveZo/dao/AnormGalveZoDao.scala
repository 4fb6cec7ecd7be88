/*
 * Reads three lists of GalveZo rows from the codes_norsavo table, each picked by a fixed champ
 * value, opening a connection from the injected Database per call and mapping every row with
 * GalveZo.parser.
 */
package galveZo.dao

import galveZo.model.GalveZo
import play.api.db.Database
import anorm._

import javax.inject.Inject

class AnormGalveZoDao @Inject()(implicit db: Database) extends GalveZoDao {


  override def getAllGalveZoProductionMode() : Seq[GalveZo] = { db.withConnection { implicit c =>
      // The * parser accepts zero or more rows, so an unmatched champ yields an empty Seq rather
      // than an error.
      SQL"""select * from codes_norsavo where champ='SYSTEME_ALTIMETRIQUE.MODEOBTENTION'""".as(GalveZo.parser.*)
    }
  }

  override def getAllGalveZoNature() : Seq[GalveZo] = { db.withConnection { implicit c =>
    SQL"""select * from codes_norsavo where champ='SYSTEME_ALTIMETRIQUE.CODENATURE'""".as(GalveZo.parser.*)
  }
  }

  override def getAllGalveZo() : Seq[GalveZo] = { db.withConnection { implicit c =>
    SQL"""select * from codes_norsavo where champ='SYSTEME_ALTIMETRIQUE.SYSTEMEALTIMETRIQUE'""".as(GalveZo.parser.*)
  }
  }

}
