/*
 * Guice binds UnitDao to AnormUnitDao, which reads and writes units, keyed by an Int code, in the
 * unites table.
 */
package unit.dao

import javax.inject.Inject

import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeNameDao}
import play.api.db.Database
import unit.model.Unit

@ImplementedBy(classOf[AnormUnitDao])
trait UnitDao extends CodeNameDao[Int, Unit]

class AnormUnitDao @Inject()(implicit db: Database) extends AnormCodeNameDao[Int, Unit]("unites", Unit) with UnitDao
