/*
 * Returns every state from the DAO as a JSON array string, ignoring the message.
 */
package state

import javax.inject.{Inject, Singleton}

import state.dao.StateDao
import play.api.libs.json.{JsValue, Json}

@Singleton
class StateController @Inject()(implicit stateDao: StateDao) {

  def getAll(message: JsValue): String = Json.toJson(stateDao.getAll()).toString()
}
