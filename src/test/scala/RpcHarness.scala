import com.google.inject.Guice
import com.typesafe.config.ConfigFactory
import play.api.db.Database
import play.api.libs.json.{JsValue, Json}

import scala.io.Source

/**
 * Wires the program as Main does, against the test database (schema.sql applied anew), and calls a
 * handler of ReferencialController.initRPC() by its routing key.
 */
object RpcHarness {
  private val config = ConfigFactory.parseString("db.url = \"jdbc:postgresql://localhost:5432/referencial_test\"")
    .withFallback(ConfigFactory.load())
  lazy val injector = Guice.createInjector(new Main.DatabaseModule(config))
  lazy val db: Database = {
    val database = injector.getInstance(classOf[Database])
    database.withConnection(_.createStatement().execute("drop schema public cascade; create schema public;\n" +
      Source.fromFile("src/main/resources/schema.sql", "UTF-8").mkString))
    database
  }
  private lazy val handlers = {
    db
    injector.getInstance(classOf[ReferencialController]).initRPC()._3.map(route => route._2 -> route._1).toMap
  }

  def call(routingKey: String, message: JsValue = Json.obj()): JsValue = Json.parse(handlers(routingKey)(message))

  def exec(statements: String): Unit = db.withConnection(_.createStatement().execute(statements))
}
