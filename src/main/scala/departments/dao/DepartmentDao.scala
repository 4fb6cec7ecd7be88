/*
 * Department read interface, bound by Guice to AnormDepartmentDao by default.
 */
package departments.dao

import com.google.inject.ImplementedBy
import departments.model.Department

@ImplementedBy(classOf[AnormDepartmentDao])
trait DepartmentDao {
  def getAll: Seq[Department]
}
