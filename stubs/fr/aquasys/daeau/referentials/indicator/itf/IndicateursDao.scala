// Stand-in for the data-access library: the indicators, the matrices that use them, on PostgreSQL.
package fr.aquasys.daeau.referentials.indicator.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.indicator.model.Indicateurs
import fr.aquasys.daeau.referentials.ReferencialRecords
import play.api.db.Database

import scala.util.Try

@ImplementedBy(classOf[AnormIndicateursDao])
trait IndicateursDao {
  def get(id: Int): Option[Indicateurs]
  def getAll: Seq[Indicateurs]
  def getMultiple(ids: Seq[Int]): Seq[Indicateurs]
  def getReferencials(): Seq[Indicateurs]
  def getCount: Long
  def getTerritoryId(matriceId: Int): Int
  def getByMatriceId(matriceId: Int): Seq[Int]
  def insert(indicateur: Indicateurs): Option[Int]
  def update(indicateur: Indicateurs): Int
  /** The given ids that a matrix uses. */
  def areUsed(ids: Seq[Int]): Seq[Int]
  /** None when the delete fails. */
  def deleteMultiple(ids: Seq[Int]): Option[Int]
  /** Deletes the indicators neither referential nor used by a matrix, and returns their ids. */
  def purge(): Seq[Int]
}

class AnormIndicateursDao @Inject()(implicit db: Database) extends IndicateursDao {
  private val records = new ReferencialRecords("agri_indicateurs", "id", Indicateurs.parser)

  override def get(id: Int): Option[Indicateurs] = records.get(id)

  override def getAll: Seq[Indicateurs] = records.getAll

  override def getMultiple(ids: Seq[Int]): Seq[Indicateurs] = records.getMultiple(ids)

  override def getReferencials(): Seq[Indicateurs] = records.getReferencials

  override def getCount: Long = records.getCount

  override def getTerritoryId(matriceId: Int): Int = db.withConnection { implicit c =>
    SQL"select tid from agri_matrices where id = $matriceId".as(scalar[Int].single)
  }

  override def getByMatriceId(matriceId: Int): Seq[Int] = db.withConnection { implicit c =>
    SQL"select idindicateur from agri_matrices_indicateurs where idmatrice = $matriceId".as(scalar[Int].*)
  }

  override def insert(indicateur: Indicateurs): Option[Int] = db.withConnection { implicit c =>
    SQL"insert into agri_indicateurs(nom, referencial) values (${indicateur.nom}, ${indicateur.referencial}) returning id".as(scalar[Int].singleOpt)
  }

  override def update(indicateur: Indicateurs): Int = db.withConnection { implicit c =>
    SQL"update agri_indicateurs set nom = ${indicateur.nom}, referencial = ${indicateur.referencial} where id = ${indicateur.id}".executeUpdate()
  }

  override def areUsed(ids: Seq[Int]): Seq[Int] = if (ids.isEmpty) Nil else db.withConnection { implicit c =>
    SQL"select distinct idindicateur from agri_matrices_indicateurs where idindicateur in ($ids)".as(scalar[Int].*)
  }

  override def deleteMultiple(ids: Seq[Int]): Option[Int] = Try(records.deleteMultiple(ids)).toOption

  override def purge(): Seq[Int] = db.withConnection { implicit c =>
    SQL"""delete from agri_indicateurs where not referencial
          and id not in (select idindicateur from agri_matrices_indicateurs) returning id""".as(scalar[Int].*)
  }
}
