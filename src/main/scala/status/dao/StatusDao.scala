package status.dao

import com.google.inject.ImplementedBy
import status.model.Status

/**
 * Guice injects AnormStatusDao for StatusDao unless a module binds otherwise.
 */
@ImplementedBy(classOf[AnormStatusDao])
trait StatusDao {

  /**
    * Get the list of every status
    *
    * @return Every status
    */
  def getAll(): Seq[Status]
}
