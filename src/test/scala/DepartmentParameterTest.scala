/*
 * Checks referentials filled by SQL inserts (departments, station types, hydrographic entities and
 * parameter groups with their links and usages), and parameter selections created through RPC.
 * clean empties every table before each test and restarts the identity sequences, so the first
 * selection gets id 1. Several tests insert rows out of order and expect them back in a fixed
 * order.
 */
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.Json

class DepartmentParameterTest {
  import RpcHarness.{call, exec}

  @Before def clean(): Unit = exec("truncate departements, types_stations, entites_hydrographiques, selections, " +
    "selections_parametres, groupes_parametres, groupes_parametres_liens, groupes_parametres_usages restart identity cascade")

  @Test def departmentsAndStationTypes(): Unit = {
    exec("insert into departements values ('44', 'Loire-Atlantique'), ('29', 'Finistère');" +
      "insert into types_stations values ('piezo', 'Piézomètre'), ('qualito', 'Qualitomètre')")
    // Finistère, code 29, must come first even though it is inserted second.
    assertEquals(Json.parse("""[{"code":"29","name":"Finistère"},{"code":"44","name":"Loire-Atlantique"}]"""),
      call("DEPARTMENT_ALL_READ"))
    assertEquals(Seq("piezo", "qualito"), (call("STATION_TYPE_ALL_READ") \\ "code").map(_.as[String]))
  }

  @Test def hydrographicEntities(): Unit = {
    exec("insert into entites_hydrographiques values ('J7', 'Loire'), ('J0', 'Vilaine')")
    assertEquals(Seq("J0", "J7"), (call("HYDROGRAPHIC_ENTITY_ALL_READ") \\ "code").map(_.as[String]))
    assertEquals(Json.obj("code" -> "J7", "name" -> "Loire"), call("HYDROGRAPHIC_ENTITY_READ", Json.obj("code" -> "J7")))
    // An unknown code gives 404, while a body carrying id instead of code gives 400.
    assertEquals(Json.obj("error" -> 404), call("HYDROGRAPHIC_ENTITY_READ", Json.obj("code" -> "X")))
    assertEquals(Json.obj("error" -> 400), call("HYDROGRAPHIC_ENTITY_READ", Json.obj("id" -> 1)))
  }

  @Test def selections(): Unit = {
    // The create reply carries the new selection id next to the counts.
    assertEquals(Json.obj("update" -> 0, "insert" -> 1, "delete" -> 0, "id" -> 1),
      call("PARAMETER_SELECTION_CREATE", Json.obj("name" -> "Nitrates", "parameters" -> Seq("1340", "1339"))))
    call("PARAMETER_SELECTION_CREATE", Json.obj("name" -> "Vide", "parameters" -> Seq[String]()))
    // Parameters come back ascending, 1339 before 1340, and an empty parameter list reads back as
    // an empty array.
    assertEquals(Json.parse("""[{"id":1,"name":"Nitrates","parameters":["1339","1340"]},{"id":2,"name":"Vide","parameters":[]}]"""),
      call("PARAMETER_SELECTION_ALL_READ"))
    // A selection body without parameters is rejected with 400.
    assertEquals(Json.obj("error" -> 400), call("PARAMETER_SELECTION_CREATE", Json.obj("name" -> "Sans paramètres")))
  }

  @Test def parameterGroups(): Unit = {
    exec("insert into groupes_parametres values (2, 'Pesticides'), (1, 'Nutriments');" +
      "insert into groupes_parametres_liens values (1, '1340'), (2, '1107'), (1, '1339');" +
      "insert into groupes_parametres_usages values (2, 'qualité'), (1, 'qualité'), (1, 'piézométrie')")
    assertEquals(Seq("Nutriments", "Pesticides"), (call("PARAMETER_GROUP_ALL_READ") \\ "name").map(_.as[String]))
    // Links are expected ordered by group code and then by parameter code, unlike the insert
    // order.
    assertEquals(Json.parse("""[{"groupCode":1,"parameterCode":"1339"},{"groupCode":1,"parameterCode":"1340"},""" +
      """{"groupCode":2,"parameterCode":"1107"}]"""), call("PARAMETER_GROUP_LINK_ALL_READ"))
    // Group 1 has two usages and group 2 one, and group 1 is expected first.
    assertEquals(Seq(1, 1, 2), (call("PARAMETER_GROUP_USAGES_ALL_READ") \\ "groupCode").map(_.as[Int]))
  }
}
