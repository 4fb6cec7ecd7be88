package state.dao

import javax.inject.Inject

import anorm._
import play.api.db.Database
import state.model.State

/**
  * Dao implementation for the state model
  */
class AnormStateDao @Inject() (implicit db: Database) extends StateDao {

  /**
    * Get the list of every state
    *
    * @return Every state
    */
  override def getAll(): Seq[State] = db.withConnection { implicit c =>
    // Only rows whose champ is QUALITOMETRES.CODEETAT are read; no match yields an empty Seq.
    SQL"select * from codes_norsavo where champ='QUALITOMETRES.CODEETAT'".as(State.parser.*)
  }
}
