// Stand-in for the data-access library: the states of the watermasses, on PostgreSQL.
package fr.aquasys.daeau.referentials.watermass.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.watermass.model.WatermassState
import play.api.db.Database

@ImplementedBy(classOf[AnormWatermassStateDao])
trait WatermassStateDao {
  def getStates(watermassCode: String): Seq[WatermassState]
  def create(state: WatermassState): Int
  def update(state: WatermassState): Int
  def delete(watermassCode: String, stateCode: Int): Int
}

class AnormWatermassStateDao @Inject()(implicit db: Database) extends WatermassStateDao {
  override def getStates(watermassCode: String): Seq[WatermassState] = db.withConnection { implicit c =>
    SQL"select * from etats_masses_eau where codemassedeau = $watermassCode order by codeetat".as(WatermassState.parser.*)
  }

  override def create(state: WatermassState): Int = db.withConnection { implicit c =>
    SQL"insert into etats_masses_eau(codemassedeau, codeetat, libelle) values (${state.watermassCode}, ${state.stateCode}, ${state.label})".executeUpdate()
  }

  override def update(state: WatermassState): Int = db.withConnection { implicit c =>
    SQL"update etats_masses_eau set libelle = ${state.label} where codemassedeau = ${state.watermassCode} and codeetat = ${state.stateCode}".executeUpdate()
  }

  override def delete(watermassCode: String, stateCode: Int): Int = db.withConnection { implicit c =>
    SQL"delete from etats_masses_eau where codemassedeau = $watermassCode and codeetat = $stateCode".executeUpdate()
  }
}
