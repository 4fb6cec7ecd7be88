/*
 * Anorm implementation of GlobalParametersDao over parametres_globaux, opening one connection per
 * call. Values are bound through the SQL interpolator, the parameter name is the key for get,
 * update and delete, and each write returns executeUpdate's row count.
 */
package globalParameters.dao

import javax.inject.Inject

import anorm._
import globalParameters.model.GlobalParameter
import play.api.db.Database

class AnormGlobalParametersDao @Inject()(implicit db: Database) extends GlobalParametersDao {
  override def getAll: Seq[GlobalParameter] = db.withConnection { implicit c =>
    SQL"select * from parametres_globaux order by parametre".as(GlobalParameter.parser.*)
  }

  override def get(parameter: String): Option[GlobalParameter] = db.withConnection { implicit c =>
    // singleOpt yields None when no row matches and fails if several rows share the name.
    SQL"select * from parametres_globaux where parametre = $parameter".as(GlobalParameter.parser.singleOpt)
  }

  override def create(parameter: GlobalParameter): Int = db.withConnection { implicit c =>
    SQL"insert into parametres_globaux(parametre, valeur, login) values (${parameter.parameter}, ${parameter.value}, ${parameter.login})".executeUpdate()
  }

  override def update(parameter: GlobalParameter): Int = db.withConnection { implicit c =>
    // Overwrites both the value and the login, so the row records whoever wrote it last.
    SQL"update parametres_globaux set valeur = ${parameter.value}, login = ${parameter.login} where parametre = ${parameter.parameter}".executeUpdate()
  }

  override def delete(parameter: String): Int = db.withConnection { implicit c =>
    SQL"delete from parametres_globaux where parametre = $parameter".executeUpdate()
  }
}
