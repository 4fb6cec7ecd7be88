package state.dao

import com.google.inject.ImplementedBy
import state.model.State

/**
 * Guice injects AnormStateDao for StateDao unless a module binds otherwise.
 */
@ImplementedBy(classOf[AnormStateDao])
trait StateDao {

  /**
    * Get the list of every state
    *
    * @return Every state
    */
  def getAll(): Seq[State]
}
