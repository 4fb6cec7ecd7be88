/*
 * Reads the three parameter-group tables in full through Anorm, on one pooled connection per call.
 * Each query is sorted, so listings come back in a stable order and the nom column maps to the
 * model's name.
 */
package parameter.dao

import javax.inject.Inject

import anorm._
import parameter.model.{ParameterGroup, ParameterGroupLink, ParameterGroupUsage}
import play.api.db.Database

class AnormParameterGroupDao @Inject()(implicit db: Database) extends ParameterGroupDao {
  override def getAll: Seq[ParameterGroup] = db.withConnection { implicit c =>
    SQL"select code, nom from groupes_parametres order by code".as(ParameterGroup.parser.*)
  }

  override def getAllLinks: Seq[ParameterGroupLink] = db.withConnection { implicit c =>
    // Ordered by group and then by parameter, so the links of one group come back together.
    SQL"select codegroupe, codeparametre from groupes_parametres_liens order by codegroupe, codeparametre"
      .as(ParameterGroupLink.parser.*)
  }

  override def getAllUsages: Seq[ParameterGroupUsage] = db.withConnection { implicit c =>
    SQL"select codegroupe, usage from groupes_parametres_usages order by codegroupe, usage".as(ParameterGroupUsage.parser.*)
  }
}
