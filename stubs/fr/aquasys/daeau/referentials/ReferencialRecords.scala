// Stand-in for the data-access library: the reads and the delete shared by the tables of agricultural records
// that carry a referencial flag, in a table whose id is column.
package fr.aquasys.daeau.referentials

import anorm.SqlParser._
import anorm._
import play.api.db.Database

class ReferencialRecords[T](table: String, column: String, parser: RowParser[T])(implicit db: Database) {
  def get(id: Int): Option[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table where $column = {id}").on("id" -> id).as(parser.singleOpt)
  }

  def getAll: Seq[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table order by $column").as(parser.*)
  }

  def getMultiple(ids: Seq[Int]): Seq[T] = if (ids.isEmpty) Nil else db.withConnection { implicit c =>
    SQL(s"select * from $table where $column in ({ids}) order by $column").on("ids" -> ids).as(parser.*)
  }

  def getReferencials: Seq[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table where referencial order by $column").as(parser.*)
  }

  def getCount: Long = db.withConnection { implicit c =>
    SQL(s"select count(*) from $table").as(scalar[Long].single)
  }

  def deleteMultiple(ids: Seq[Int]): Int = if (ids.isEmpty) 0 else db.withConnection { implicit c =>
    SQL(s"delete from $table where $column in ({ids})").on("ids" -> ids).executeUpdate()
  }
}
