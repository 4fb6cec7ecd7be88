import com.google.inject.{AbstractModule, Guice}
import com.typesafe.config.{Config, ConfigFactory}
import play.api.db.{Database, Databases}

/**
 * Starts the service: binds the database of the settings, then serves ReferencialController's routes and
 * runs the parameter purge jobs until the process is stopped.
 */
object Main {

  class DatabaseModule(config: Config) extends AbstractModule {
    override def configure(): Unit = bind(classOf[Database]).toInstance(Databases("org.postgresql.Driver",
      config.getString("db.url"),
      config = Map("username" -> config.getString("db.user"), "password" -> config.getString("db.password"))))
  }

  def main(args: Array[String]): Unit = {
    val injector = Guice.createInjector(new DatabaseModule(ConfigFactory.load()))
    injector.getInstance(classOf[ReferencialController]).startRPC()
    injector.getInstance(classOf[parameter.ParameterPurge]).startTopic()
  }
}
