/*
 * Reads every station type from types_stations in code order over one pooled connection, mapping
 * nom to name.
 */
package stationType.dao

import javax.inject.Inject

import anorm._
import play.api.db.Database
import stationType.model.StationType

class AnormStationTypeDao @Inject()(implicit db: Database) extends StationTypeDao {
  override def getAll: Seq[StationType] = db.withConnection { implicit c =>
    SQL"select code, nom from types_stations order by code".as(StationType.parser.*)
  }
}
