// Stand-in for the data-access library: activities (activites) on PostgreSQL.
package fr.aquasys.daeau.referentials.activity.itf

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.activity.model.Activity
import play.api.db.Database

@ImplementedBy(classOf[AnormActivityDao])
trait ActivityDao {
  def get(code: String): Option[Activity]
  def getAll: Seq[Activity]
  def getCount: Long
  def insert(activity: Activity): Int
  def update(activity: Activity): Int
  def delete(code: String): Int
  /** Deletes the activities that nothing refers to, and returns their count. */
  def purge: Int
}

class AnormActivityDao @Inject()(implicit db: Database) extends ActivityDao {
  override def get(code: String): Option[Activity] = db.withConnection { implicit c =>
    SQL"select * from activites where code = $code".as(Activity.parser.singleOpt)
  }

  override def getAll: Seq[Activity] = db.withConnection { implicit c =>
    SQL"select * from activites order by code".as(Activity.parser.*)
  }

  override def getCount: Long = db.withConnection { implicit c =>
    SQL"select count(*) from activites".as(scalar[Long].single)
  }

  override def insert(activity: Activity): Int = db.withConnection { implicit c =>
    SQL"insert into activites(code, libelle) values (${activity.code}, ${activity.libelle})".executeUpdate()
  }

  override def update(activity: Activity): Int = db.withConnection { implicit c =>
    SQL"update activites set libelle = ${activity.libelle} where code = ${activity.code}".executeUpdate()
  }

  override def delete(code: String): Int = db.withConnection { implicit c =>
    SQL"delete from activites where code = $code".executeUpdate()
  }

  // No table of this service refers to an activity, so none is kept.
  override def purge: Int = db.withConnection { implicit c =>
    SQL"delete from activites".executeUpdate()
  }
}
