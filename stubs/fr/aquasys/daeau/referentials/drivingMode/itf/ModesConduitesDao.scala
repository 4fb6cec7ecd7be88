// Stand-in for the data-access library: driving modes (agri_modes_conduites) on PostgreSQL.
package fr.aquasys.daeau.referentials.drivingMode.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.drivingMode.model.{ModesConduites, ModesConduitesInput, ModesConduitesParents}
import fr.aquasys.daeau.referentials.ReferencialRecords
import play.api.db.Database

@ImplementedBy(classOf[AnormModesConduitesDao])
trait ModesConduitesDao {
  def get(id: Int): Option[ModesConduites]
  def getAll: Seq[ModesConduites]
  def getMultiple(ids: Seq[Int]): Seq[ModesConduites]
  def getReferencials(): Seq[ModesConduites]
  /** Ids of the modes used in the territory (agri_territoires_modes_conduites). */
  def getByTerritoryId(territoryId: Int): Seq[Int]
  def getParents: Seq[ModesConduitesParents]
  def getCount: Long
  def insert(modeConduite: ModesConduitesInput): Option[Int]
  def update(modeConduite: ModesConduites): Int
  /** The given ids that are used in a territory or are the parent of another mode. */
  def areUsed(ids: Seq[Int]): List[Int]
  def deleteMultiple(ids: Seq[Int]): Option[Int]
  /** Deletes the modes that are neither referential nor used, and returns their ids. */
  def purge: Seq[Int]
}

class AnormModesConduitesDao @Inject()(implicit db: Database) extends ModesConduitesDao {
  private val records = new ReferencialRecords("agri_modes_conduites", "idmodeconduite", ModesConduites.parser)

  override def get(id: Int): Option[ModesConduites] = records.get(id)

  override def getAll: Seq[ModesConduites] = records.getAll

  override def getMultiple(ids: Seq[Int]): Seq[ModesConduites] = records.getMultiple(ids)

  override def getReferencials(): Seq[ModesConduites] = records.getReferencials

  override def getByTerritoryId(territoryId: Int): Seq[Int] = db.withConnection { implicit c =>
    SQL"select idmodeconduite from agri_territoires_modes_conduites where tid = $territoryId"
      .as(scalar[Int].*)
  }

  override def getParents: Seq[ModesConduitesParents] = db.withConnection { implicit c =>
    SQL"""select idmodeconduite, nom from agri_modes_conduites
          where idmodeconduite in (select idparent from agri_modes_conduites) order by idmodeconduite"""
      .as(ModesConduitesParents.parser.*)
  }

  override def getCount: Long = records.getCount

  override def insert(m: ModesConduitesInput): Option[Int] = db.withConnection { implicit c =>
    SQL"""insert into agri_modes_conduites(nom, idparent, referencial)
          values (${m.nom}, ${m.idParent}, ${m.referencial}) returning idmodeconduite""".as(scalar[Int].singleOpt)
  }

  override def update(m: ModesConduites): Int = db.withConnection { implicit c =>
    SQL"""update agri_modes_conduites set nom = ${m.nom}, idparent = ${m.idParent}, referencial = ${m.referencial}
          where idmodeconduite = ${m.id}""".executeUpdate()
  }

  override def areUsed(ids: Seq[Int]): List[Int] =
    if (ids.isEmpty) Nil else db.withConnection { implicit c =>
      SQL"""select idmodeconduite from agri_territoires_modes_conduites where idmodeconduite in ($ids)
            union select idparent from agri_modes_conduites where idparent in ($ids)""".as(scalar[Int].*)
    }

  override def deleteMultiple(ids: Seq[Int]): Option[Int] = Some(records.deleteMultiple(ids))

  override def purge: Seq[Int] = db.withConnection { implicit c =>
    SQL"""delete from agri_modes_conduites where not referencial
          and idmodeconduite not in (select idmodeconduite from agri_territoires_modes_conduites)
          and idmodeconduite not in (select idparent from agri_modes_conduites where idparent is not null)
          returning idmodeconduite""".as(scalar[Int].*)
  }
}
