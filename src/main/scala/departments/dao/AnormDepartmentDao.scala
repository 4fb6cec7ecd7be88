/*
 * Reads departments with Anorm, one connection per call, ordered by code and mapped by
 * Department.parser.
 */
package departments.dao

import javax.inject.Inject

import anorm._
import departments.model.Department
import play.api.db.Database

class AnormDepartmentDao @Inject()(implicit db: Database) extends DepartmentDao {
  override def getAll: Seq[Department] = db.withConnection { implicit c =>
    SQL"select code, nom from departements order by code".as(Department.parser.*)
  }
}
