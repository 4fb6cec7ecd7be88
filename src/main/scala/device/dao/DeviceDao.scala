/*
 * Device lookups, bound by Guice to the Anorm implementation unless another binding is given.
 */
package device.dao

import com.google.inject.ImplementedBy
import device.model.Device

/**
  * Device DAO
  */
@ImplementedBy(classOf[AnormDeviceDao])
trait DeviceDao {
  def getAll(): Seq[Device]
  def get(code: String) : Option[Device]
}
