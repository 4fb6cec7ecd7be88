// Stand-in for the data-access library: the shape shared by the referentials of a code and a name (fractions,
// methods, supports, units, networks, taxa, watersheds, watermasses…): the model's JSON format, readers and row
// parser, and its DAO on PostgreSQL over a table (key, nom), with the rows of other tables that use a code.
package fr.aquasys.daeau.referentials

import anorm.SqlParser._
import anorm._
import play.api.db.Database
import play.api.libs.functional.syntax._
import play.api.libs.json.{Format, JsPath, Json, Reads}
import util.AbstractDao

trait CodeName[C] {
  def code: C
  def name: String
}

/**
 * key: the code's name in the messages and its column ("code" or "id"); a replacement reads it, then "new" + Key.
 * nameKey: the name's name in the messages.
 */
abstract class CodeNameModel[C, T <: CodeName[C]](build: (C, String) => T, val key: String = "code", nameKey: String = "name")
                                                (implicit codeFormat: Format[C], column: Column[C]) {
  implicit val format: Format[T] = ((JsPath \ key).format[C] and (JsPath \ nameKey).format[String])(build, (value: T) => (value.code, value.name))

  val parser: RowParser[T] = get[C](key) ~ str("nom") map {
    case code ~ name => build(code, name)
  }

  val codeRead: Reads[C] = (JsPath \ key).read[C]

  /**
   * The code to replace, then the code replacing it.
   */
  val replaceCodeRead: Reads[(C, C)] = ((JsPath \ key).read[C] and (JsPath \ ("new" + key.capitalize)).read[C]).tupled
}

/**
 * A station of the station service, which shares the database: the stations table, read only here.
 */
case class Station(id: Int, code: String, name: String, stationType: String)

object Station {
  implicit val format: Format[Station] = Json.format[Station]
}

trait CodeNameDao[C, T] {
  def getAll: Seq[T]
  def getCount: Int
  def get(code: C): Option[T]
  /** The highest code, 0 when there is none. */
  def getMaxCode: Int
  def create(value: T): Int
  def update(value: T): Int
  def delete(code: C): Int
  def getCountDelete(code: C): Int
  def purge: Int
  def replace(code: C, newCode: C): Int
  def getStations(code: C): Seq[Station]
}

/**
 * users: the table and column of each kind of row that names a code (none: no row uses one).
 */
class AnormCodeNameDao[C, T <: CodeName[C]](table: String, model: CodeNameModel[C, T], users: Seq[(String, String)] = Nil)
                                          (implicit db: Database, toStatement: ToStatement[C]) extends CodeNameDao[C, T] {
  private val key = model.key

  override def getAll: Seq[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table order by $key").as(model.parser.*)
  }

  override def getCount: Int = db.withConnection { implicit c =>
    SQL(s"select count(*) from $table").as(scalar[Int].single)
  }

  override def get(code: C): Option[T] = db.withConnection { implicit c =>
    SQL(s"select * from $table where $key = {code}").on("code" -> code).as(model.parser.singleOpt)
  }

  override def getMaxCode: Int = db.withConnection { implicit c =>
    SQL(s"select coalesce(max($key), 0) from $table").as(scalar[Int].single)
  }

  override def create(value: T): Int = db.withConnection { implicit c =>
    AbstractDao.insert(table, Seq(key, "nom")).on(key -> value.code, "nom" -> value.name).executeUpdate()
  }

  override def update(value: T): Int = db.withConnection { implicit c =>
    SQL(s"update $table set nom = {nom} where $key = {code}").on("nom" -> value.name, "code" -> value.code).executeUpdate()
  }

  override def delete(code: C): Int = db.withConnection { implicit c =>
    SQL(s"delete from $table where $key = {code}").on("code" -> code).executeUpdate()
  }

  /**
   * The rows that name the code.
   */
  override def getCountDelete(code: C): Int = db.withConnection { implicit c =>
    users.map(user => SQL(s"select count(*) from ${user._1} where ${user._2} = {code}").on("code" -> code).as(scalar[Int].single)).sum
  }

  /**
   * Deletes the codes that no row names.
   */
  override def purge: Int = db.withConnection { implicit c =>
    SQL(s"delete from $table where true" + users.map(user =>
      s" and $key not in (select ${user._2} from ${user._1} where ${user._2} is not null)").mkString).executeUpdate()
  }

  /**
   * Points the rows that name the code at the new code; the count of rows changed.
   */
  override def replace(code: C, newCode: C): Int = db.withConnection { implicit c =>
    users.map(user => SQL(s"update ${user._1} set ${user._2} = {newCode} where ${user._2} = {code}")
      .on("code" -> code, "newCode" -> newCode).executeUpdate()).sum
  }

  override def getStations(code: C): Seq[Station] = db.withConnection { implicit c =>
    users.filter(_._1 == "stations").flatMap(user => SQL(s"select id, code, nom, typestation from stations where ${user._2} = {code}")
      .on("code" -> code).as(Macro.indexedParser[Station].*))
  }
}
