// Stand-in for the data-access library: the management units, on PostgreSQL.
package fr.aquasys.daeau.referentials.managementUnits.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.managementUnits.model.ManagementUnit
import play.api.db.Database

@ImplementedBy(classOf[AnormManagementUnitDao])
trait ManagementUnitDao {
  def getAll: Seq[ManagementUnit]
  def get(id: Int): Option[ManagementUnit]
  def create(unit: ManagementUnit): Int
  def update(unit: ManagementUnit): Int
}

class AnormManagementUnitDao @Inject()(implicit db: Database) extends ManagementUnitDao {
  override def getAll: Seq[ManagementUnit] = db.withConnection { implicit c =>
    SQL"select * from unites_gestion order by id".as(ManagementUnit.parser.*)
  }

  override def get(id: Int): Option[ManagementUnit] = db.withConnection { implicit c =>
    SQL"select * from unites_gestion where id = $id".as(ManagementUnit.parser.singleOpt)
  }

  override def create(unit: ManagementUnit): Int = db.withConnection { implicit c =>
    SQL"insert into unites_gestion(id, nom) values (${unit.id}, ${unit.name})".executeUpdate()
  }

  override def update(unit: ManagementUnit): Int = db.withConnection { implicit c =>
    SQL"update unites_gestion set nom = ${unit.name} where id = ${unit.id}".executeUpdate()
  }
}
