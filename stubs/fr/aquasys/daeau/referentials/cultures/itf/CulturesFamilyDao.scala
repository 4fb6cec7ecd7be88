// Stand-in for the data-access library: families of cultures (agri_cultures_familles) on PostgreSQL.
package fr.aquasys.daeau.referentials.cultures.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.cultures.model.CultureFamily
import play.api.db.Database

@ImplementedBy(classOf[AnormCulturesFamilyDao])
trait CulturesFamilyDao {
  def get(id: Int): Option[CultureFamily]
  def getAll: Seq[CultureFamily]
  def getCount: Long
  /** Inserts the family under a new id (the family's own id is not used) and returns that id. */
  def insert(family: CultureFamily): Option[Int]
  def update(family: CultureFamily): Int
  /** The given ids that are the family of a culture. */
  def areUsed(ids: Seq[Int]): Seq[Int]
  def deleteMultiple(ids: Seq[Int]): Int
  /** Makes the given cultures the whole family: they join it, and its other cultures leave it. */
  def updateCultures(id: Int, culturesIds: Seq[Int]): Int
}

class AnormCulturesFamilyDao @Inject()(implicit db: Database) extends CulturesFamilyDao {
  override def get(id: Int): Option[CultureFamily] = db.withConnection { implicit c =>
    SQL"select * from agri_cultures_familles where idfamille = $id".as(CultureFamily.parser.singleOpt)
  }

  override def getAll: Seq[CultureFamily] = db.withConnection { implicit c =>
    SQL"select * from agri_cultures_familles order by idfamille".as(CultureFamily.parser.*)
  }

  override def getCount: Long = db.withConnection { implicit c =>
    SQL"select count(*) from agri_cultures_familles".as(scalar[Long].single)
  }

  override def insert(family: CultureFamily): Option[Int] = db.withConnection { implicit c =>
    SQL"insert into agri_cultures_familles(nom) values (${family.nom}) returning idfamille".as(scalar[Int].singleOpt)
  }

  override def update(family: CultureFamily): Int = db.withConnection { implicit c =>
    SQL"update agri_cultures_familles set nom = ${family.nom} where idfamille = ${family.id}".executeUpdate()
  }

  override def areUsed(ids: Seq[Int]): Seq[Int] =
    if (ids.isEmpty) Seq() else db.withConnection { implicit c =>
      SQL"select distinct idfamille from agri_cultures where idfamille in ($ids)".as(scalar[Int].*)
    }

  override def deleteMultiple(ids: Seq[Int]): Int =
    if (ids.isEmpty) 0 else db.withConnection { implicit c =>
      SQL"delete from agri_cultures_familles where idfamille in ($ids)".executeUpdate()
    }

  override def updateCultures(id: Int, culturesIds: Seq[Int]): Int = db.withTransaction { implicit c =>
    SQL"update agri_cultures set idfamille = null where idfamille = $id".executeUpdate()
    if (culturesIds.isEmpty) 0
    else SQL"update agri_cultures set idfamille = $id where idculture in ($culturesIds)".executeUpdate()
  }
}
