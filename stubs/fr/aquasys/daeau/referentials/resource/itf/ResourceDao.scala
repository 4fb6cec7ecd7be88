// Stand-in for the data-access library: the resources, on PostgreSQL.
package fr.aquasys.daeau.referentials.resource.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.resource.domain.{Resource, ResourceInput}
import play.api.db.Database

@ImplementedBy(classOf[AnormResourceDao])
trait ResourceDao {
  def getAll: Seq[Resource]
  def get(id: Int): Option[Resource]
  /** Returns the id of the new resource. */
  def insert(resource: ResourceInput): Int
  def update(resource: Resource): Int
  def delete(id: Int): Int
}

class AnormResourceDao @Inject()(implicit db: Database) extends ResourceDao {
  override def getAll: Seq[Resource] = db.withConnection { implicit c =>
    SQL"select * from ressources order by id".as(Resource.parser.*)
  }

  override def get(id: Int): Option[Resource] = db.withConnection { implicit c =>
    SQL"select * from ressources where id = $id".as(Resource.parser.singleOpt)
  }

  override def insert(resource: ResourceInput): Int = db.withConnection { implicit c =>
    SQL"insert into ressources(nom) values (${resource.name}) returning id".as(SqlParser.scalar[Int].single)
  }

  override def update(resource: Resource): Int = db.withConnection { implicit c =>
    SQL"update ressources set nom = ${resource.name} where id = ${resource.id}".executeUpdate()
  }

  override def delete(id: Int): Int = db.withConnection { implicit c =>
    SQL"delete from ressources where id = $id".executeUpdate()
  }
}
