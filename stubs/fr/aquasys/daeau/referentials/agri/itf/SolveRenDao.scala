// Stand-in for the data-access library: the agricultural uses, on PostgreSQL.
package fr.aquasys.daeau.referentials.agri.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.agri.model.{Usage, UsageInput}
import play.api.db.Database

@ImplementedBy(classOf[AnormSolveRenDao])
trait SolveRenDao {
  def get(id: Int): Option[Usage]
  def getAll: Seq[Usage]
  def getCount: Long
  /** Records user as the last writer; the usage's own loginmaj is not read. */
  def update(usage: Usage, user: String): Int
  def delete(id: Int): Int
  /** The new id and the insert count. */
  def create(usage: UsageInput, user: String): (Int, Int)
}

class AnormSolveRenDao @Inject()(implicit db: Database) extends SolveRenDao {
  override def get(id: Int): Option[Usage] = db.withConnection { implicit c =>
    SQL"select id, nom, loginmaj from agri_usages where id = $id".as(Usage.parser.singleOpt)
  }

  override def getAll: Seq[Usage] = db.withConnection { implicit c =>
    SQL"select id, nom, loginmaj from agri_usages order by id".as(Usage.parser.*)
  }

  override def getCount: Long = db.withConnection { implicit c =>
    SQL"select count(*) from agri_usages".as(scalar[Long].single)
  }

  override def update(usage: Usage, user: String): Int = db.withConnection { implicit c =>
    SQL"update agri_usages set nom = ${usage.nom}, loginmaj = $user where id = ${usage.id}".executeUpdate()
  }

  override def delete(id: Int): Int = db.withConnection { implicit c =>
    SQL"delete from agri_usages where id = $id".executeUpdate()
  }

  override def create(usage: UsageInput, user: String): (Int, Int) = db.withConnection { implicit c =>
    (SQL"insert into agri_usages(nom, loginmaj) values (${usage.nom}, $user) returning id".as(scalar[Int].single), 1)
  }
}
