/*
 * Checks the agricultural indicator, rotation-rule and usage keys. clean restarts ids in the
 * truncated tables. It does not truncate territories 41 and 42: the insert skips them if present,
 * and only their user links are removed and re-added, leaving bob on 42. It then adds one matrix
 * per territory, which get ids 1 and 2. create returns the new indicator id, noms lists the nom
 * fields of a reply in order, and userLinks counts agri_utilisateurs_indicateurs rows so tests can
 * see which user links survive deletes and purges.
 */
import RpcHarness.{call, exec}
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.{JsValue, Json}

class IndicateursRotationUsageTest {
  @Before def clean(): Unit = exec(
    "truncate agri_indicateurs, agri_utilisateurs_indicateurs, agri_matrices, agri_matrices_indicateurs, " +
      "agri_regles_rotation_ab, agri_regles_rotation_eco, agri_usages restart identity cascade;" +
      "delete from agri_territoires_utilisateurs where tid in (41, 42);" +
      "insert into agri_territoires values (41, 'ref', true), (42, 'other', false) on conflict do nothing;" +
      "insert into agri_territoires_utilisateurs values (42, 'bob');" +
      "insert into agri_matrices(nom, tid) values ('m ref', 41), ('m other', 42)")

  private def create(nom: String, referencial: Boolean, user: String): Int = (call("INDICATEURS_CREATE",
    Json.obj("user" -> user, "indicateur" -> Json.obj("nom" -> nom, "referencial" -> referencial))) \ "id").as[Int]
  private def noms(reply: JsValue): Seq[String] = (reply \\ "nom").map(_.as[String])
  private def userLinks: Int = RpcHarness.db.withConnection { c =>
    val rs = c.createStatement().executeQuery("select count(*) from agri_utilisateurs_indicateurs"); rs.next(); rs.getInt(1)
  }

  @Test def indicators(): Unit = {
    // Since ids restart, the indicators get ids 1 to 3 in creation order.
    Seq(("a", true), ("b", false), ("c", false)).foreach(i => create(i._1, i._2, "alice"))
    assertEquals(Json.obj("id" -> 2, "nom" -> "b", "referencial" -> false), call("INDICATEURS_READ", Json.obj("id" -> 2)))
    assertEquals(Seq("a", "b", "c"), noms(call("INDICATEURS_ALL_READ")))
    assertEquals(Json.toJson(3), call("INDICATEURS_COUNT"))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0),
      call("INDICATEURS_UPDATE", Json.obj("id" -> 2, "nom" -> "b2", "referencial" -> true)))
    assertEquals(Seq("a", "b2", "c"), noms(call("INDICATEURS_ALL_READ")))
    // Delete takes a list of ids; the deleted indicator's user link goes with it, leaving 2 of the
    // 3 links.
    assertEquals(Json.obj("delete" -> 1), call("INDICATEURS_DELETE", Json.obj("ids" -> Seq(3))))
    assertEquals(Seq("a", "b2"), noms(call("INDICATEURS_ALL_READ")))
    assertEquals(2, userLinks)
  }

  @Test def indicatorsByTerritoryUsedAndPurge(): Unit = {
    // These get ids 1 to 4 in order, and the insert below makes matrix 2 use indicator 3.
    create("ref", true, "alice"); create("bob's", false, "bob"); create("used", false, "alice"); create("alice's", false, "alice")
    exec("insert into agri_matrices_indicateurs values (2, 3)")
    // referential territory: all; other territory: referential, linked to its users, used by the matrix
    assertEquals(Seq("ref", "bob's", "used", "alice's"), noms(call("INDICATEURS_TERRITORY_READ", Json.obj("id" -> 1, "user" -> "x"))))
    assertEquals(Seq("ref", "bob's", "used"), noms(call("INDICATEURS_TERRITORY_READ", Json.obj("id" -> 2, "user" -> "x"))))
    // A delete list containing a used indicator deletes nothing and answers with the used ids, so
    // the count stays 4.
    assertEquals(Json.obj("used" -> Seq(3)), call("INDICATEURS_DELETE", Json.obj("ids" -> Seq(4, 3))))
    assertEquals(Json.toJson(4), call("INDICATEURS_COUNT"))
    // PURGE removes bob's and alice's, keeping the referential indicator and the one the matrix
    // uses, and two user links remain.
    assertEquals(Json.obj("delete" -> 2), call("INDICATEURS_PURGE"))
    assertEquals(Seq("ref", "used"), noms(call("INDICATEURS_ALL_READ")))
    assertEquals(2, userLinks)
  }

  private def rotationRules(kind: String, notFound: Int): Unit = {
    val key = "REGLES_ROTATION_" + kind + "_"
    // The id sent to CREATE is ignored: the fourth rule asks for 9 and gets 4.
    Seq("r1", "r2", "r3").foreach(nom => call(key + "CREATE", Json.obj("id" -> 0, "nom" -> nom)))
    assertEquals(Json.obj("id" -> 4, "nom" -> "r4"), call(key + "CREATE", Json.obj("id" -> 9, "nom" -> "r4")))
    assertEquals(Json.obj("id" -> 2, "nom" -> "r2"), call(key + "READ", Json.obj("id" -> 2)))
    assertEquals(Json.toJson(4), call(key + "COUNT"))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0), call(key + "UPDATE", Json.obj("id" -> 3, "nom" -> "r3b")))
    assertEquals(Seq("r1", "r2", "r3b", "r4"), noms(call(key + "ALL_READ")))
    assertEquals(Json.obj("error" -> 404), call(key + "UPDATE", Json.obj("id" -> 99, "nom" -> "x")))
    // notFound is the reply a kind gives to a read of a missing id: 404 for AB and 204 for ECO.
    assertEquals(Json.obj("error" -> notFound), call(key + "READ", Json.obj("id" -> 99)))
  }

  @Test def rotationRulesAB(): Unit = rotationRules("AB", 404)

  @Test def rotationRulesEco(): Unit = rotationRules("ECO", 204)

  @Test def agriculturalUses(): Unit = {
    // The body nests the use under usage, next to the user.
    Seq("u1", "u2", "u3").foreach(nom => call("AGRICULTURAL_USE_CREATE", Json.obj("usage" -> Json.obj("nom" -> nom), "user" -> "alice")))
    assertEquals(Json.obj("id" -> 4, "update" -> 0, "insert" -> 1, "delete" -> 0),
      call("AGRICULTURAL_USE_CREATE", Json.obj("usage" -> Json.obj("nom" -> "u4"), "user" -> "alice")))
    assertEquals(Json.obj("update" -> 1, "insert" -> 0, "delete" -> 0),
      call("AGRICULTURAL_USE_UPDATE", Json.obj("usage" -> Json.obj("id" -> 2, "nom" -> "u2b"), "user" -> "bob")))
    // The read reports the user of the last update as loginmaj.
    assertEquals(Json.obj("id" -> 2, "nom" -> "u2b", "loginmaj" -> "bob"), call("AGRICULTURAL_USE_READ", Json.obj("id" -> 2)))
    assertEquals(Json.obj("update" -> 0, "insert" -> 0, "delete" -> 1), call("AGRICULTURAL_USE_DELETE", Json.obj("id" -> 1)))
    assertEquals(Seq("u2b", "u3", "u4"), noms(call("AGRICULTURAL_USE_ALL_READ")))
    assertEquals(Json.toJson(3), call("AGRICULTURAL_USE_COUNT"))
  }

  @Test def notFoundAndUnreadable(): Unit = {
    val e = (n: Int) => Json.obj("error" -> n)
    assertEquals(e(404), call("INDICATEURS_READ", Json.obj("id" -> 99)))
    assertEquals(e(404), call("INDICATEURS_UPDATE", Json.obj("id" -> 99, "nom" -> "x", "referencial" -> false)))
    assertEquals(e(404), call("AGRICULTURAL_USE_READ", Json.obj("id" -> 99)))
    Seq("INDICATEURS_READ", "INDICATEURS_CREATE", "INDICATEURS_UPDATE", "INDICATEURS_DELETE", "INDICATEURS_TERRITORY_READ",
      "REGLES_ROTATION_AB_READ", "REGLES_ROTATION_ECO_CREATE", "AGRICULTURAL_USE_UPDATE", "AGRICULTURAL_USE_CREATE")
      .foreach(key => assertEquals(key, e(400), call(key, Json.obj("nom" -> 1))))
    // REGLES_ROTATION_ECO_READ answers this body with 404 instead.
    assertEquals(e(404), call("REGLES_ROTATION_ECO_READ", Json.obj("nom" -> 1)))
  }
}
