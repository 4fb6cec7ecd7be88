// Stand-in for the data-access library: the parameters, with the DAO on the parametres table; the parameter
// selections and groups hold their codes.
package fr.aquasys.daeau.referentials.parameter.domain

import javax.inject.Inject

import anorm._
import com.google.inject.ImplementedBy
import fr.aquasys.daeau.referentials.{AnormCodeNameDao, CodeName, CodeNameDao, CodeNameModel}
import play.api.db.Database
import play.api.libs.json.{Format, JsPath, Json, Reads}

case class Parameter(code: String, name: String, installation: Boolean, calculated: Boolean) extends CodeName[String]

object Parameter extends CodeNameModel[String, Parameter](new Parameter(_, _, false, false)) {
  override implicit val format: Format[Parameter] = Json.format[Parameter]

  override val parser: RowParser[Parameter] = Macro.indexedParser[Parameter]

  val userRead: Reads[String] = (JsPath \ "user").read[String]
}

@ImplementedBy(classOf[AnormParameterDao])
trait ParameterDao extends CodeNameDao[String, Parameter] {
  def getInstallationParameters: Seq[Parameter]
  def getCalculatedParameters: Seq[Parameter]
}

class AnormParameterDao @Inject()(implicit db: Database) extends AnormCodeNameDao[String, Parameter]("parametres",
  Parameter, Seq("selections_parametres" -> "codeparametre", "groupes_parametres_liens" -> "codeparametre")) with ParameterDao {
  override def create(value: Parameter): Int = db.withConnection { implicit c =>
    SQL"""insert into parametres(code, nom, installation, calcule)
          values (${value.code}, ${value.name}, ${value.installation}, ${value.calculated})""".executeUpdate()
  }

  override def update(value: Parameter): Int = db.withConnection { implicit c =>
    SQL"""update parametres set nom = ${value.name}, installation = ${value.installation}, calcule = ${value.calculated}
          where code = ${value.code}""".executeUpdate()
  }

  override def getInstallationParameters: Seq[Parameter] = db.withConnection { implicit c =>
    SQL"select * from parametres where installation order by code".as(Parameter.parser.*)
  }

  override def getCalculatedParameters: Seq[Parameter] = db.withConnection { implicit c =>
    SQL"select * from parametres where calcule order by code".as(Parameter.parser.*)
  }
}
