/*
 * Reads devices from the dispositifs table, borrowing a connection for each query and mapping rows
 * with Device.parser.
 */
package device.dao

import javax.inject.Inject

import anorm._
import device.model.Device
import play.api.db.Database

class AnormDeviceDao @Inject()()(implicit db: Database) extends DeviceDao {
  override def getAll(): Seq[Device] = {
    db.withConnection { implicit c =>
      SQL"select * from dispositifs".as(Device.parser.*)
    }
  }

  override def get(code: String): Option[Device] = {
    db.withConnection { implicit c =>
      // The interpolated code becomes a bound parameter; singleOpt gives None for no row and fails
      // if several rows match.
      SQL"select * from dispositifs where codedispositif=$code".as(Device.parser.singleOpt)
    }
  }
}
