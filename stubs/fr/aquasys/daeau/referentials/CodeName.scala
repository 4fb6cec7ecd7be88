// Stand-in for the data-access library: the shape shared by the referentials of a code and a name (fractions,
// methods, supports, units, networks, taxa): the model's JSON format, readers and row parser, and its DAO on
// PostgreSQL over a table (code, nom).
package fr.aquasys.daeau.referentials

import anorm.SqlParser._
import anorm._
import play.api.db.Database
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Reads}
import util.AbstractDao

trait CodeName {
  def code: Int
  def name: String
}

abstract class CodeNameModel[T <: CodeName](build: (Int, String) => T) {
  implicit val format: Format[T] = ((JsPath \ "code").format[Int] and (JsPath \ "name").format[String])(build, (value: T) => (value.code, value.name))

  val parser: RowParser[T] = int("code") ~ str("nom") map {
    case code ~ name => build(code, name)
  }

  val codeRead: Reads[Int] = (JsPath \ "code").read[Int]

  /**
   * The code to replace, then the code replacing it.
   */
  val replaceCodeRead: Reads[(Int, Int)] = ((JsPath \ "code").read[Int] and (JsPath \ "newCode").read[Int]).tupled
}

trait CodeNameDao[T] {
  def getAll: Seq[T]
  def getCount: Int
  def get(code: Int): Option[T]
  /** The highest code, 0 when there is none. */
  def getMaxCode: Int
  def create(value: T): Int
  def update(value: T): Int
  def delete(code: Int): Int
  def getCountDelete(code: Int): Int
  def purge: Int
  def replace(code: Int, newCode: Int): Int
}

class AnormCodeNameDao[T <: CodeName](table: String, model: CodeNameModel[T])(implicit db: Database) extends CodeNameDao[T] {
  override def getAll: Seq[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table order by code").as(model.parser.*)
  }

  override def getCount: Int = db.withConnection { implicit c =>
    SQL(s"select count(*) from $table").as(scalar[Int].single)
  }

  override def get(code: Int): Option[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table where code = {code}").on("code" -> code).as(model.parser.singleOpt)
  }

  override def getMaxCode: Int = db.withConnection { implicit c =>
    SQL(s"select coalesce(max(code), 0) from $table").as(scalar[Int].single)
  }

  override def create(value: T): Int = db.withConnection { implicit c =>
    AbstractDao.insert(table, Seq("code", "nom")).on("code" -> value.code, "nom" -> value.name).executeUpdate()
  }

  override def update(value: T): Int = db.withConnection { implicit c =>
    SQL(s"update $table set nom = {nom} where code = {code}").on("nom" -> value.name, "code" -> value.code).executeUpdate()
  }

  override def delete(code: Int): Int = db.withConnection { implicit c =>
    SQL(s"delete from $table where code = {code}").on("code" -> code).executeUpdate()
  }

  /**
   * No table of this service refers to these referentials, so no row uses one.
   */
  override def getCountDelete(code: Int): Int = 0

  /**
   * No table of this service refers to these referentials, so none is kept.
   */
  override def purge: Int = db.withConnection { implicit c =>
    SQL(s"delete from $table").executeUpdate()
  }

  /**
   * No table of this service refers to these referentials, so no row is pointed to the new code.
   */
  override def replace(code: Int, newCode: Int): Int = 0
}
