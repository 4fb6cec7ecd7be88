package rpc.dao

import javax.inject.Inject

import anorm.SqlParser._
import anorm._
import fr.aquasys.daeau.territory.itf.TerritoiresUtilisateursDao
import fr.aquasys.rabbitmq.api.Producer
import play.api.db.Database

/**
 * Territory RPC data access object
 */
class TerritoryDao @Inject()(implicit database: Database, territoiresUtilisateursDao: TerritoiresUtilisateursDao) extends Producer {

  /**
   * Get all users of territory
   * @param territoryId territory's id
   * @return a list of user logins
   */
  def getUsersByTerritory(territoryId: Int): Seq[String] = {

    // Users without a login are dropped from the result.
    territoiresUtilisateursDao.get(territoryId).flatMap(_.login)
  }

  /**
   * Test if the territory is referencial or not
   * @param id id of the territory
   * @return is the territory a referencial
   */
  def isReferencial(id: Int) : Boolean =
    database.withConnection { implicit c =>
      // `single` throws when no row matches the id; `limit 1` keeps several matching rows from
      // also making it throw.
      SQL"select referencial from agri_territoires where tid=$id limit 1".as(bool("referencial").single)
    }

}
