/*
 * Checks the device list, plus the code lists stored in codes_norsavo and keyed by a field name,
 * through their read, add and update keys. add stores a code under a field with the label made
 * from label and the code. codes extracts just the code strings of a list reply. codeLists checks
 * that each list key reads only its own field's codes. norsavoCodes checks the plain and
 * REFERENCIAL add and update forms and the user each one stamps on the row. notFoundAndUnreadable
 * covers duplicates, absent rows and bodies lacking fields.
 */
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.{JsValue, Json}

class DeviceCodeListNorsavoTest {
  import RpcHarness.{call, exec}

  @Before def clean(): Unit = exec("truncate dispositifs, codes_norsavo")

  private def code(field: String, code: String, name: String) = Json.obj("field" -> field, "code" -> code, "name" -> name)

  private def add(field: String, c: String): JsValue = call("NORSAVO_CODE_ADD", code(field, c, "label " + c))

  /**
   * Fails the test if the reply is not an array of objects with a string code.
   */
  private def codes(key: String) = call(key).as[Seq[JsValue]].map(c => (c \ "code").as[String])

  private def error(n: Int) = Json.obj("error" -> n)

  @Test def devices(): Unit = {
    exec("insert into dispositifs values ('D1', 'Sonde'), ('D2', 'Capteur')")
    // Sorting before the comparison keeps the test independent of the order DEVICE_ALL_READ
    // returns.
    assertEquals(Seq("D1", "D2"), call("DEVICE_ALL_READ").as[Seq[JsValue]].map(d => (d \ "deviceCode").as[String]).sorted)
    assertEquals(Json.obj("deviceCode" -> "D2", "name" -> "Capteur"), call("DEVICE_READ", Json.obj("code" -> "D2")))
  }

  @Test def codeLists(): Unit = {
    val lists = Seq(
      "ALTIMETRIC_SYSTEM_PRODUCTION_MODE_ALL_READ" -> "SYSTEME_ALTIMETRIQUE.MODEOBTENTION",
      "ALTIMETRIC_SYSTEM_NATURE_ALL_READ" -> "SYSTEME_ALTIMETRIQUE.CODENATURE",
      "ALTIMETRIC_SYSTEM_ALTIMETRIC_SYSTEM_ALL_READ" -> "SYSTEME_ALTIMETRIQUE.SYSTEMEALTIMETRIQUE",
      "LANDMARK_ALL_READ" -> "REPERES.ORIGINE",
      "STATION_QUALITOMETER_TYPE_ALL_READ" -> "QUALITOMETRES.TYPE",
      "STATION_PIEZOMETER_TYPE_ALL_READ" -> "PIEZOMETRES.TYPE",
      "STATE_ALL_READ" -> "QUALITOMETRES.CODEETAT",
      "STATUS_ALL_READ" -> "ANALYSES.STATUT",
      "QUALIFICATION_ALL_READ" -> "ANALYSES.QUALIFICATION",
      "REMARK_ALL_READ" -> "ANALYSES.CODEREMARQUE",
      "QUALITOMETER_QUALITY_ALL_READ" -> "QUALITOMETRES.CODEQUALITE",
      "FIELD_MODE_ALL_READ" -> "PIEZOMETRES.MODEGISEMENT",
      "QUALITOMETER_REPRESENTIVENESS_ALL_READ" -> "QUALITOMETRES.CODEREPRESENTATIVITE",
      "HER_ALL_READ" -> "QUALITOMETRES.HER1")
    // Two codes under each champ, named after the routing key, and one code under a champ no list reads.
    lists.foreach { case (key, field) => add(field, key + "-1"); add(field, key + "-2") }
    add("AUTRE.CHAMP", "other")
    // Each list must hold exactly its own two codes and never the AUTRE.CHAMP one; the key is the
    // failure message.
    lists.foreach { case (key, _) => assertEquals(key, Seq(key + "-1", key + "-2"), codes(key).sorted) }
    // Compares a whole entry, so the label is checked as well as the code.
    assertTrue(call("HER_ALL_READ").as[Seq[JsValue]].contains(Json.obj("code" -> "HER_ALL_READ-1", "name" -> "label HER_ALL_READ-1")))
  }

  @Test def norsavoCodes(): Unit = {
    val inserted = Json.obj("update" -> 0, "insert" -> 1, "delete" -> 0)
    assertEquals(inserted, add("F1", "1"))
    assertEquals(inserted, add("F1", "2"))
    // The REFERENCIAL form nests the code under norsavoCode next to the user who writes it.
    assertEquals(inserted, call("REFERENCIAL_NORSAVO_CODE_ADD", Json.obj("user" -> "u1", "norsavoCode" -> code("F2", "1", "a"))))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0, "delete" -> 0), call("NORSAVO_CODE_UPDATE", code("F1", "2", "b")))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0, "delete" -> 0),
      call("REFERENCIAL_NORSAVO_CODE_UPDATE", Json.obj("user" -> "u2", "norsavoCode" -> code("F1", "1", "c"))))
    // Expected order is by field, then by code.
    assertEquals(Json.arr(code("F1", "1", "c"), code("F1", "2", "b"), code("F2", "1", "a")), call("REFERENCIAL_NORSAVO_CODE_ALL_READ"))
    // Reads the user column straight from the table in field and code order, with null shown as -.
    val users = RpcHarness.db.withConnection { c =>
      val r = c.createStatement().executeQuery("select coalesce(utilisateur, '-') from codes_norsavo order by champ, code")
      Iterator.continually(r).takeWhile(_.next()).map(_.getString(1)).toList
    }
    // F1/1 was last written by the REFERENCIAL update as u2, F1/2 only by the plain add and
    // update, which set no user, and F2/1 by the REFERENCIAL add as u1.
    assertEquals(List("u2", "-", "u1"), users)
    assertEquals(Json.arr(Json.obj("field" -> "F1", "count" -> 2), Json.obj("field" -> "F2", "count" -> 1)), call("REFERENCIAL_NORSAVO_ALL_READ"))
    assertEquals(Json.obj("field" -> "F2", "count" -> 1), call("REFERENCIAL_NORSAVO_CODE", Json.obj("field" -> "F2")))
  }

  @Test def notFoundAndUnreadable(): Unit = {
    add("F1", "1")
    // Adding the same field and code again is not an error; it reports zero counts, as does
    // updating an absent code.
    assertEquals(Json.obj("update" -> 0, "insert" -> 0, "delete" -> 0), add("F1", "1"))
    assertEquals(Json.obj("update" -> 0, "insert" -> 0, "delete" -> 0), call("NORSAVO_CODE_UPDATE", code("F1", "9", "x")))
    // Absent rows give 204, whereas bodies lacking the key field give 404.
    assertEquals(error(204), call("DEVICE_READ", Json.obj("code" -> "none")))
    assertEquals(error(204), call("REFERENCIAL_NORSAVO_CODE", Json.obj("field" -> "none")))
    assertEquals(error(404), call("DEVICE_READ", Json.obj("id" -> 1)))
    assertEquals(error(404), call("REFERENCIAL_NORSAVO_CODE", Json.obj("code" -> "F1")))
    assertEquals(error(404), call("NORSAVO_CODE_ADD", Json.obj("field" -> "F1")))
    assertEquals(error(404), call("NORSAVO_CODE_UPDATE", Json.obj("code" -> "1")))
    assertEquals(error(404), call("REFERENCIAL_NORSAVO_CODE_ADD", Json.obj("norsavoCode" -> code("F1", "2", "x"))))
    assertEquals(error(404), call("REFERENCIAL_NORSAVO_CODE_UPDATE", Json.obj("user" -> "u1")))
    // Only F1/1 remains, so none of the failed calls above added a row.
    assertEquals(Seq("1"), codes("REFERENCIAL_NORSAVO_CODE_ALL_READ"))
  }
}
