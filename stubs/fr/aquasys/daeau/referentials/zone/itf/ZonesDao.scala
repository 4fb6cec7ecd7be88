// Stand-in for the data-access library: zones (agri_zones) on PostgreSQL.
package fr.aquasys.daeau.referentials.zone.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.zone.model.{Zones, ZonesInput}
import fr.aquasys.daeau.referentials.ReferencialRecords
import play.api.db.Database

@ImplementedBy(classOf[AnormZonesDao])
trait ZonesDao {
  def get(id: Int): Option[Zones]
  def getAll: Seq[Zones]
  def getMultiple(ids: Seq[Int]): Seq[Zones]
  def getReferencials: Seq[Zones]
  /** Ids of the zones used in the territory (agri_territoires_zones). */
  def getByTerritoryId(territoryId: Int): Seq[Int]
  def getCount: Long
  def insert(zone: ZonesInput): Option[Int]
  def update(zone: Zones): Int
  /** The given ids that are used in a territory. */
  def areUsed(ids: Seq[Int]): Seq[Int]
  def deleteMultiple(ids: Seq[Int]): Option[Int]
  /** Deletes the zones that are neither referential nor used, and returns their ids. */
  def purge: Seq[Int]
}

class AnormZonesDao @Inject()(implicit db: Database) extends ZonesDao {
  private val records = new ReferencialRecords("agri_zones", "idzone", Zones.parser)

  override def get(id: Int): Option[Zones] = records.get(id)

  override def getAll: Seq[Zones] = records.getAll

  override def getMultiple(ids: Seq[Int]): Seq[Zones] = records.getMultiple(ids)

  override def getReferencials: Seq[Zones] = records.getReferencials

  override def getByTerritoryId(territoryId: Int): Seq[Int] = db.withConnection { implicit c =>
    SQL"select idzone from agri_territoires_zones where tid = $territoryId".as(scalar[Int].*)
  }

  override def getCount: Long = records.getCount

  override def insert(zone: ZonesInput): Option[Int] = db.withConnection { implicit c =>
    SQL"insert into agri_zones(nom, referencial) values (${zone.nom}, ${zone.referencial}) returning idzone"
      .as(scalar[Int].singleOpt)
  }

  override def update(zone: Zones): Int = db.withConnection { implicit c =>
    SQL"update agri_zones set nom = ${zone.nom}, referencial = ${zone.referencial} where idzone = ${zone.id}"
      .executeUpdate()
  }

  override def areUsed(ids: Seq[Int]): Seq[Int] =
    if (ids.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"select distinct idzone from agri_territoires_zones where idzone in ($ids)".as(scalar[Int].*)
    }

  override def deleteMultiple(ids: Seq[Int]): Option[Int] = Some(records.deleteMultiple(ids))

  override def purge: Seq[Int] = db.withConnection { implicit c =>
    SQL"""delete from agri_zones where not referencial
          and idzone not in (select idzone from agri_territoires_zones) returning idzone""".as(scalar[Int].*)
  }
}
