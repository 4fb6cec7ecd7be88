/*
 * Fetches all remark codes, the codes_norsavo rows with champ ANALYSES.CODEREMARQUE, each parsed
 * into a Remark.
 */
package remark.dao

import remark.model.Remark
import javax.inject.Inject

import anorm._
import play.api.db.Database

class AnormRemarkDao @Inject()(implicit db: Database) extends RemarkDao{
  override def getAll(): Seq[Remark] = db.withConnection { implicit c =>
	SQL"select * from codes_norsavo where champ='ANALYSES.CODEREMARQUE'".as(Remark.parser.*)
  }
}
