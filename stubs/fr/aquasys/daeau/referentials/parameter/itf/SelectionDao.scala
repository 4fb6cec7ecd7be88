// Stand-in for the data-access library: the parameter selections and their parameters, on PostgreSQL.
package fr.aquasys.daeau.referentials.parameter.itf

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.parameter.model.SelectionWithParam
import play.api.db.Database

@ImplementedBy(classOf[AnormSelectionDao])
trait SelectionDao {
  def getAll: Seq[SelectionWithParam]
  /** Inserts the selection and its parameter codes; returns the new id. */
  def create(selection: SelectionWithParam): Int
}

class AnormSelectionDao @Inject()(implicit db: Database) extends SelectionDao {
  override def getAll: Seq[SelectionWithParam] = db.withConnection { implicit c =>
    SQL"""select s.id, s.nom, array_remove(array_agg(p.codeparametre order by p.codeparametre), null) as parametres
          from selections s left join selections_parametres p on p.idselection = s.id
          group by s.id, s.nom order by s.id""".as(SelectionWithParam.parser.*)
  }

  override def create(selection: SelectionWithParam): Int = db.withTransaction { implicit c =>
    val id = SQL"insert into selections(nom) values (${selection.name}) returning id".as(SqlParser.scalar[Int].single)
    selection.parameters.foreach { code =>
      SQL"insert into selections_parametres(idselection, codeparametre) values ($id, $code)".executeUpdate()
    }
    id
  }
}
