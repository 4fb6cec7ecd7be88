/*
 * Drives the activity and culture RPC handlers end to end through a test harness, and each test
 * starts from truncated tables. Calls go by routing key with a JSON message, and the tests check
 * the answers' write counts, ids, listings and error codes. The tests cover activity CRUD, culture
 * creation per user, families and their culture lists, monthly ventilations, and culture
 * visibility by territory. They also cover the rule that cultures in use are neither deleted nor
 * purged.
 */
import org.junit.Assert._
import org.junit.{Before, Test}
import play.api.libs.json.{JsValue, Json}

class ActivityCultureTest {
  /**
   * Calls the handler bound to the routing key with the parsed message, an empty object when none
   * is given.
   */
  def c(key: String, msg: String = "{}"): JsValue = RpcHarness.call(key, Json.parse(msg))
  /**
   * Collects every id field found at any depth of the answer, in document order.
   */
  def ids(js: JsValue): Seq[Int] = (js \\ "id").map(_.as[Int])
  /**
   * Creates a culture for the user, optionally flagged referential, and returns its new id.
   */
  def culture(user: String, nom: String, ref: Boolean = false): Int =
    (c("CULTURE_CREATE", s"""{"user":"$user","culture":{"nom":"$nom","referencial":$ref}}""") \ "id").as[Int]

  /**
   * Restart identity resets the sequences, so ids start over in every test; cascade also empties
   * the tables that reference these.
   */
  @Before def clean(): Unit = RpcHarness.exec("truncate activites, agri_cultures_familles, agri_cultures, " +
    "agri_utilisateurs_cultures, agri_territoires restart identity cascade")

  @Test def activities(): Unit = {
    assertEquals(1, (c("ACTIVITY_CREATE", """{"code":"A1","libelle":"one"}""") \ "insert").as[Int])
    c("ACTIVITY_CREATE", """{"code":"A2","libelle":"two"}""")
    assertEquals(1, (c("ACTIVITY_UPDATE", """{"code":"A1","libelle":"uno"}""") \ "update").as[Int])
    assertEquals("uno", (c("ACTIVITY_READ", """{"code":"A1"}""") \ "libelle").as[String])
    assertEquals(2, c("ACTIVITY_COUNT").as[Int])
    assertEquals(Seq("A1", "A2"), (c("ACTIVITY_ALL_READ") \\ "code").map(_.as[String]))
    assertEquals(1, (c("ACTIVITY_DELETE", """{"code":"A2"}""") \ "delete").as[Int])
    // With A2 deleted only A1 is left and nothing uses it, so the purge removes it and the read
    // below finds nothing.
    assertEquals(1, (c("ACTIVITY_PURGE") \ "delete").as[Int])
    assertEquals(404, (c("ACTIVITY_READ", """{"code":"A1"}""") \ "error").as[Int])
  }

  @Test def cultures(): Unit = {
    val (c1, c2, c3) = (culture("al", "ble", ref = true), culture("al", "mais"), culture("bob", "orge"))
    assertEquals(3, c("CULTURE_COUNT").as[Int])
    // Passing ids restricts the listing to those cultures; without ids all three come back.
    assertEquals(Seq(c1, c3), ids(c("CULTURE_ALL_READ", s"""{"ids":[$c1,$c3]}""")))
    assertEquals(3, ids(c("CULTURE_ALL_READ")).size)
    assertEquals(1, (c("CULTURE_UPDATE", s"""{"id":$c2,"nom":"colza","referencial":false}""") \ "update").as[Int])
    assertEquals("colza", (c("CULTURE_READ", s"""{"id":$c2}""") \ "nom").as[String])
    assertEquals(1, (c("CULTURE_DELETE", s"""{"ids":[$c2]}""") \ "delete").as[Int])
    // After c2's deletion, c1 (referential) and c3 remain, and the test expects the purge to
    // remove c3 alone.
    assertEquals(1, (c("CULTURE_PURGE") \ "delete").as[Int])
    assertEquals(Seq(c1), ids(c("CULTURE_ALL_READ")))
  }

  @Test def families(): Unit = {
    // The id sent is 0; the answer gives the id actually assigned.
    val f1 = (c("CULTURE_FAMILY_CREATE", """{"id":0,"nom":"cereales"}""") \ "id").as[Int]
    val f2 = (c("CULTURE_FAMILY_CREATE", """{"id":0,"nom":"legumes"}""") \ "id").as[Int]
    assertEquals(1, (c("CULTURE_FAMILY_UPDATE", s"""{"id":$f2,"nom":"fruits"}""") \ "update").as[Int])
    assertEquals("fruits", (c("CULTURE_FAMILY_READ", s"""{"id":$f2}""") \ "nom").as[String])
    assertEquals(2, c("CULTURE_FAMILY_COUNT").as[Int])
    assertEquals(Seq(f1, f2), ids(c("CULTURE_FAMILY_ALL_READ")))
    val (c1, c2) = (culture("al", "ble"), culture("al", "orge"))
    val set = s"""{"id":$f1,"cultures":[$c1,$c2],"user":"al"}"""
    // Assigning two cultures to f1 reports one update per culture.
    assertEquals(2, (c("CULTURE_FAMILY_UPDATE_CULTURES", set) \ "update").as[Int])
    // Setting f1's list to c2 alone detaches c1, so c1 ends with no family while c2 keeps f1.
    c("CULTURE_FAMILY_UPDATE_CULTURES", s"""{"id":$f1,"cultures":[$c2],"user":"al"}""")
    assertEquals(Seq(None, Some(f1)), Seq(c1, c2).map(id => (c("CULTURE_READ", s"""{"id":$id}""") \ "idFamille").asOpt[Int]))
    // f1 is reported as used because c2 still belongs to it. The next call still deletes f2, so
    // the test expects nothing to be deleted when any listed family is used.
    assertEquals(Seq(f1), (c("CULTURE_FAMILY_DELETE", s"""{"ids":[$f1,$f2]}""") \ "used").as[Seq[Int]])
    assertEquals(1, (c("CULTURE_FAMILY_DELETE", s"""{"ids":[$f2]}""") \ "delete").as[Int])
    assertEquals(404, (c("CULTURE_FAMILY_READ", s"""{"id":$f2}""") \ "error").as[Int])
    // An unknown family gives 404 even with an empty culture list.
    assertEquals(404, (c("CULTURE_FAMILY_UPDATE_CULTURES", s"""{"id":$f2,"cultures":[],"user":"al"}""") \ "error").as[Int])
    // A message without cultures and user fails validation with 400.
    assertEquals(400, (c("CULTURE_FAMILY_UPDATE_CULTURES", s"""{"id":$f1}""") \ "error").as[Int])
  }

  @Test def ventilations(): Unit = {
    val (c1, c2) = (culture("al", "ble"), culture("al", "orge"))
    // Two ventilations, for c1 in month 4 and c2 in month 5.
    val v = s"""{"ventilations":[{"idCulture":$c1,"mois":4,"pourcentage":0.5},{"idCulture":$c2,"mois":5,"pourcentage":1}]}"""
    assertEquals(2, (c("CULTURE_VENTILATION_CREATE", v) \ "insert").as[Int])
    assertEquals(Seq(4, 5), (c("CULTURE_VENTILATION_ALL_READ") \\ "mois").map(_.as[Int]))
    // One ventilation lacking idCulture and pourcentage makes the whole message invalid.
    assertEquals(400, (c("CULTURE_VENTILATION_CREATE", """{"ventilations":[{"mois":4}]}""") \ "error").as[Int])
    // Cultures with ventilations are used: neither deleted nor purged
    assertEquals(Seq(c1), (c("CULTURE_DELETE", s"""{"ids":[$c1]}""") \ "used").as[Seq[Int]])
    assertEquals(0, (c("CULTURE_PURGE") \ "delete").as[Int])
  }

  @Test def territoriesUsedAndErrors(): Unit = {
    // Territory 1 gets true and territory 2 false in the third column, and bob is a user of
    // territory 2.
    RpcHarness.exec("insert into agri_territoires values (1, 'ref', true), (2, 't', false);" +
      "insert into agri_territoires_utilisateurs values (2, 'bob')")
    // Five cultures: ref and al belong to al, bob to bob, and used and other to eve.
    val Seq(ref, al, bob, used, other) = Seq("al", "al", "bob", "eve", "eve").map(culture(_, "x"))
    // Flags ref as referential after its creation.
    c("CULTURE_UPDATE", s"""{"id":$ref,"nom":"x","referencial":true}""")
    // Attaching used to territory 2 puts it in use.
    RpcHarness.exec(s"insert into agri_territoires_cultures values (2, $used)")
    def byTerritory(tid: Int, user: String) = ids(c("CULTURE_TERRITORY_READ", s"""{"id":$tid,"user":"$user"}""")).sorted
    // With id -1, al sees only the referential culture and al's own.
    assertEquals(Seq(ref, al), byTerritory(-1, "al"))
    // Territory 1 shows every culture.
    assertEquals(Seq(ref, al, bob, used, other), byTerritory(1, "al"))
    // Territory 2 shows ref, the culture of its user bob and the culture attached to it, but
    // neither al's nor other.
    assertEquals(Seq(ref, bob, used), byTerritory(2, "al"))
    // Only the attached culture is reported as used, and the count staying at 5 shows that nothing
    // was deleted.
    assertEquals(Seq(used), (c("CULTURE_DELETE", s"""{"ids":[$al,$used]}""") \ "used").as[Seq[Int]])
    assertEquals(5, c("CULTURE_COUNT").as[Int])
    // The purge removes al, bob and other, sparing the referential culture and the one attached to
    // a territory.
    assertEquals(3, (c("CULTURE_PURGE") \ "delete").as[Int])
    assertEquals(Seq(ref, used), byTerritory(1, "al"))
    assertEquals(404, (c("CULTURE_READ", s"""{"id":$al}""") \ "error").as[Int])
    assertEquals(404, (c("CULTURE_UPDATE", s"""{"id":$al,"nom":"x","referencial":false}""") \ "error").as[Int])
    // Each of these keys answers 400 when ids is a string rather than an array.
    Seq("CULTURE_READ", "CULTURE_TERRITORY_READ", "CULTURE_CREATE", "CULTURE_UPDATE", "CULTURE_DELETE", "CULTURE_ALL_READ")
      .foreach(key => assertEquals(key, 400, (c(key, """{"ids":"x"}""") \ "error").as[Int]))
  }
}
