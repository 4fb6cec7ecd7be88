package status.dao

import javax.inject.Inject

import anorm._
import play.api.db.Database
import status.model.Status

/**
  * Dao implementation for the status model
  */
class AnormStatusDao @Inject() (implicit db: Database) extends StatusDao {

  /**
    * Get the list of every status
    *
    * @return Every status
    */
  override def getAll(): Seq[Status] = db.withConnection { implicit c =>
    // Only rows whose champ is ANALYSES.STATUT are read; no match yields an empty Seq.
    SQL"select * from codes_norsavo where champ='ANALYSES.STATUT'".as(Status.parser.*)
  }
}
