/*
 * Builds the routing table for the referential RPC service, which links incoming JSON messages to
 * handlers on the injected domain controllers. initRPC returns the service's routing key, the
 * shared RPC exchange, and a list of entries. Each entry holds a controller method, eta-expanded
 * into a JsValue => String function, together with its ReferencialRouting key. Where a message has
 * a body, the entry also carries the runtime class of the Reads, Format or companion object that
 * describes it. Entries whose requests carry nothing to decode, such as many counts and list-all
 * reads, use None. The class holds no state of its own beyond the injected controllers and one
 * ExecutionContext.
 */
import activity.ActivityController
import solveRen.controller.SolveRenController
import galveZo.GalveZoController
import aquifer.AquiferController
import city.controller.CityController
import contact.controller.{ContactController, ContactGroupController}
import contributor.controller.ContributorController
import country.controller.CountryController
import cultures.{CulturesController, CulturesFamilyController, CulturesVentilationsController}
import departments.controller.DepartmentController
import device.DeviceController
import device.model.Device
import drivingMode.ModesConduitesController
import fieldMode.FieldModeController
import fr.aquasys.daeau.referentials.activity.model.Activity
import fr.aquasys.daeau.referentials.agri.model.Usage
import fr.aquasys.daeau.referentials.aquifer.model.AquiferInput
import fr.aquasys.daeau.referentials.city.model.City
import fr.aquasys.daeau.referentials.contact.Contact
import fr.aquasys.daeau.referentials.contact.input.ContactTableInput
import fr.aquasys.daeau.referentials.contributor.model.{Contributor, ContributorTableInput}
import fr.aquasys.daeau.referentials.country.model.Country
import fr.aquasys.daeau.referentials.cultures.model.input.CultureInput
import fr.aquasys.daeau.referentials.cultures.model.{Culture, CultureFamily}
import fr.aquasys.daeau.referentials.drivingMode.model.ModesConduites
import fr.aquasys.daeau.referentials.fraction.model.Fraction
import fr.aquasys.daeau.referentials.hydroEntity.HydroEntity
import fr.aquasys.daeau.referentials.indicator.model.Indicateurs
import fr.aquasys.daeau.referentials.managementUnits.model.ManagementUnit
import fr.aquasys.daeau.referentials.methode.model.Method
import fr.aquasys.daeau.referentials.network.model.Network
import fr.aquasys.daeau.referentials.parameter.domain.Parameter
import fr.aquasys.daeau.referentials.parameter.model.SelectionWithParam
import fr.aquasys.daeau.referentials.resource.domain.ResourceInput
import fr.aquasys.daeau.referentials.zallaVan.model.ReglesRotation
import fr.aquasys.daeau.referentials.norsavoCode.model.NorsavoCode
import fr.aquasys.daeau.referentials.support.domain.Support
import fr.aquasys.daeau.referentials.taxon.model.Taxon
import fr.aquasys.daeau.referentials.watermass.model.{Watermass, WatermassState}
import fr.aquasys.daeau.referentials.watershed.model.Watershed
import fr.aquasys.daeau.referentials.zone.model.Zones
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import fr.aquasys.utils.CommonReadUtil.{codeReads, idReads}
import fr.aquasys.rabbitmq.api.{RPC, RoutingStore}
import fraction.FractionController
import globalParameters.GlobalParametersController
import her.controller.HERController
import hydrographicEntity.controller.HydrographicEntityController
import hydrographicEntity.model.HydrographicEntity
import hydrologicalEntity.controller.HydrologicalEntityController
import indicator.IndicateursController
import javax.inject.{Inject, Singleton}
import landmark.LandmarkController
import managementUnits.ManagementUnitsController
import method.MethodController
import network.NetworkController
import parameter.model.ParameterFile
import parameter.{ParameterController, ParameterGroupController, SelectionController}
import play.api.libs.concurrent.Execution.Implicits
import play.api.libs.json.JsValue
import qualification.QualificationController
import galmeFen.GalmeFenController
import quality.state.QualitometerQualityController
import remark.RemarkController
import resource.controller.ResourceController
import zallaVan.{ReglesRotationABController, ReglesRotationEcoController}
import norsavo.NorsavoController
import norsavo.model.ReferentialNorsavoCode
import state.StateController
import stationType.StationTypeController
import status.StatusController
import support.SupportController
import taxon.TaxonController
import typeStation.TypeStationController
import unit.UnitController
import unit.model.{Unit, UnitInput}
import watermass.{WatermassController, WatermassStateController}
import watershed.controller.WatershedController
import zones.ZonesController

/**
 * The injector builds only one instance, so every route shares the same controller references and
 * the same context. Because the whole constructor list is implicit, each controller is also an
 * implicit value in the class body. Any handler method that needs an implicit of one of these
 * types therefore receives the injected instance when it is eta-expanded in initRPC. The watermass
 * entries name WatermassInput.codeReads by its full path, because the imported
 * CommonReadUtil.codeReads would otherwise be picked for the unqualified name. To add a route, a
 * maintainer declares its controller here and appends a tuple to the list.
 */
@Singleton
class ReferencialController @Inject()(implicit contributorController: ContributorController,
                                      cityController: CityController,
                                      watershedController: WatershedController,
                                      hydrographicEntityController: HydrographicEntityController,
                                      supportController: SupportController,
                                      parameterController: ParameterController,
                                      unitController: UnitController,
                                      methodController: MethodController,
                                      networkController: NetworkController,
                                      statusController: StatusController,
                                      qualificationController: QualificationController,
                                      remarkController: RemarkController,
                                      fractionController: FractionController,
                                      contactController: ContactController,
                                      contactGroupController: ContactGroupController,
                                      galveZoController: GalveZoController,
                                      landmarkController: LandmarkController,
                                      departmentController: DepartmentController,
                                      typeStationController: TypeStationController,
                                      aquiferController: AquiferController,
                                      stateController: StateController,
                                      norsavoController: NorsavoController,
                                      qualitometerQualityController: QualitometerQualityController,
                                      fieldModeController: FieldModeController,
                                      hydrologicalEntityController: HydrologicalEntityController,
                                      galmeFenController: GalmeFenController,
                                      herController: HERController,
                                      watermassController: WatermassController,
                                      watermassStateController: WatermassStateController,
                                      deviceController: DeviceController,
                                      stationTypeController: StationTypeController,
                                      parameterGroupController: ParameterGroupController,
                                      taxonController: TaxonController,
                                      culturesController: CulturesController,
                                      culturesVentilationsController: CulturesVentilationsController,
                                      culturesFamilyController: CulturesFamilyController,
                                      activityController: ActivityController,
                                      solveRenController: SolveRenController,
                                      managementUnitsController: ManagementUnitsController,
                                      modesConduitesController: ModesConduitesController,
                                      zonesController: ZonesController,
                                      reglesRotationABController: ReglesRotationABController,
                                      reglesRotationEcoController: ReglesRotationEcoController,
                                      indicateursController: IndicateursController,
                                      selectionController: SelectionController,
                                      countryController: CountryController,
                                      globalParametersController: GlobalParametersController,
                                      resourceController: ResourceController)
  extends RPC {

  /**
   * The single implicit ExecutionContext in this class. Because it is a val, it is fetched once,
   * when the singleton is constructed, and shared by every handler. Eta-expanding a handler in
   * initRPC may need an implicit ExecutionContext; if so, this is the one bound into the resulting
   * function. Adding another implicit ExecutionContext to this class, or importing one, would make
   * that lookup ambiguous.
   */
  implicit val context: scala.concurrent.ExecutionContext =  Implicits.defaultContext

  // Routing key, exchange, then each handler with its routing key and the reader class of its message
  override def initRPC(): (String, String, Seq[(JsValue => String, String, Option[Class[_]])]) = (
      ReferencialRouting.REFERENTIAL_RPC,
      RoutingStore.RPC_EXCHANGE,
      Seq(
        (contributorController.get, ReferencialRouting.CONTRIBUTOR_READ, Some(Contributor.codeRead.getClass)),
        (contributorController.getContributorsTable, ReferencialRouting.CONTRIBUTOR_TABLE_READ, Some(ContributorTableInput.getClass)),
        (contributorController.getWithSiret, ReferencialRouting.CONTRIBUTOR_READ_BY_SIRET, Some(Contributor.siretRead.getClass)),
        (contributorController.getMax, ReferencialRouting.CONTRIBUTOR_READ_MAX, None),
        (contributorController.getCount,  ReferencialRouting.CONTRIBUTOR_COUNT, None),
        (contributorController.getWithId, ReferencialRouting.CONTRIBUTOR_READ_ID, Some(Contributor.idRead.getClass)),
        (contributorController.update, ReferencialRouting.CONTRIBUTOR_UPDATE, Some(Contributor.getClass)),
        (contributorController.create, ReferencialRouting.CONTRIBUTOR_CREATE, Some(Contributor.getClass)),
        (contributorController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_INTERVENANT, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (contributorController.getCountDelete, ReferencialRouting.CONTRIBUTOR_COUNT_DELETE, Some(Contributor.idRead.getClass)),
        (contributorController.delete, ReferencialRouting.CONTRIBUTOR_DELETE, Some(Contributor.getClass)),
        (contributorController.purge, ReferencialRouting.CONTRIBUTOR_PURGE, None),
        (contributorController.replace, ReferencialRouting.CONTRIBUTOR_REPLACE, Some(Contributor.replaceIdsRead.getClass)),
        (contributorController.findQualitometerStationContributors, ReferencialRouting.CONTRIBUTOR_QUALITOMETER_ALL_READ, Some(Contributor.idRead.getClass)),
        (contributorController.findPiezometerStationContributors, ReferencialRouting.CONTRIBUTOR_PIEZOMETER_ALL_READ, Some(Contributor.idRead.getClass)),
        (contributorController.findPluviometerStationContributors, ReferencialRouting.CONTRIBUTOR_PLUVIOMETER_ALL_READ, Some(Contributor.idRead.getClass)),
        (contributorController.findHydrologicalStationContributors, ReferencialRouting.CONTRIBUTOR_HYDROLOGICAL_ALL_READ, Some(Contributor.idRead.getClass)),
        (contributorController.getAll, ReferencialRouting.CONTRIBUTOR_ALL_READ, Some(contributorController.userRead.getClass)),
        (contributorController.findPiezoTypeContributors, ReferencialRouting.CONTRIBUTOR_PIEZO_TYPE_READ, None),
        (contributorController.findPluvioTypeContributors, ReferencialRouting.CONTRIBUTOR_PLUVIO_TYPE_READ, None),
        (contributorController.getStatuts, ReferencialRouting.CONTRIBUTOR_STATUT_ALL_READ, None),
        (contributorController.getDomains, ReferencialRouting.CONTRIBUTOR_DOMAIN_ALL_READ, None),
        (contributorController.getProducers, ReferencialRouting.CONTRIBUTOR_PRODUCER_ALL_READ, None),
        (cityController.get, ReferencialRouting.CITY_READ, Some(City.codeRead.getClass)),
        (cityController.getAll, ReferencialRouting.CITY_ALL_READ, None),
        (cityController.getCount, ReferencialRouting.CITY_COUNT, None),
        (cityController.getCedex, ReferencialRouting.CITY_CEDEX_ALL_READ, None),
        (cityController.update, ReferencialRouting.CITY_UPDATE, Some(City.getClass)),
        (cityController.getCountDelete, ReferencialRouting.CITY_COUNT_DELETE, Some(City.codeRead.getClass)),
        (cityController.delete, ReferencialRouting.CITY_DELETE, Some(City.getClass)),
        (cityController.purge, ReferencialRouting.CITY_PURGE, None),
        (cityController.replace, ReferencialRouting.CITY_REPLACE, Some(City.replaceIdsRead.getClass)),
        (cityController.create, ReferencialRouting.CITY_CREATE, Some(City.getClass)),
        (cityController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_CITY, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (cityController.getCitiesHisto, ReferencialRouting.CITY_HISTO_ALL_READ, None),
        (watershedController.get, ReferencialRouting.WATERSHED_READ, Some(Watershed.idRead.getClass)),
        (watershedController.getStations, ReferencialRouting.WATERSHED_STATIONS_READ, Some(Watershed.idRead.getClass)),
        (watershedController.getAll, ReferencialRouting.WATERSHED_ALL_READ, None),
        (watershedController.getCount, ReferencialRouting.WATERSHED_COUNT, None),
        (watershedController.create, ReferencialRouting.WATERSHED_CREATE, Some(Watershed.getClass)),
        (watershedController.getCountDelete, ReferencialRouting.WATERSHED_COUNT_DELETE, Some(Watershed.idRead.getClass)),
        (watershedController.update, ReferencialRouting.WATERSHED_UPDATE, Some(Watershed.getClass)),
        (watershedController.delete, ReferencialRouting.WATERSHED_DELETE, Some(Watershed.getClass)),
        (watershedController.purge, ReferencialRouting.WATERSHED_PURGE, None),
        (watershedController.replace, ReferencialRouting.WATERSHED_REPLACE, Some(Watershed.replaceIdsRead.getClass)),
        (watershedController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_BASSINDCE, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (hydrographicEntityController.get, ReferencialRouting.HYDROGRAPHIC_ENTITY_READ, Some(HydrographicEntity.codeRead.getClass)),
        (hydrographicEntityController.getAll, ReferencialRouting.HYDROGRAPHIC_ENTITY_ALL_READ, None),
        (supportController.getSupports, ReferencialRouting.SUPPORT_ALL_READ, None),
        (supportController.getCount, ReferencialRouting.SUPPORT_COUNT, None),
        (supportController.getSupport, ReferencialRouting.SUPPORT_READ, Some(Support.codeRead.getClass)),
        (supportController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_SUPPORT, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (supportController.create, ReferencialRouting.SUPPORT_CREATE, Some(Support.getClass)),
        (supportController.getCountDelete, ReferencialRouting.SUPPORT_COUNT_DELETE, Some(Support.codeRead.getClass)),
        (supportController.update, ReferencialRouting.SUPPORT_UPDATE, Some(Support.getClass)),
        (supportController.delete, ReferencialRouting.SUPPORT_DELETE, Some(Support.getClass)),
        (supportController.purge, ReferencialRouting.SUPPORT_PURGE, None),
        (supportController.replace, ReferencialRouting.SUPPORT_REPLACE, Some(Support.replaceCodeRead.getClass)),
        (parameterController.getCount, ReferencialRouting.PARAMETER_COUNT, None),
        (parameterController.getParameters, ReferencialRouting.PARAMETER_ALL_READ, None),
        (parameterController.getInstallationParameters, ReferencialRouting.INSTALLATION_PARAMETER_ALL_READ, None),
        (parameterController.getParameter, ReferencialRouting.PARAMETER_READ, Some(Parameter.codeRead.getClass)),
        (parameterController.create, ReferencialRouting.PARAMETER_CREATE, Some(Parameter.getClass)),
        (parameterController.update, ReferencialRouting.PARAMETER_UPDATE, Some(Parameter.getClass)),
        (parameterController.delete, ReferencialRouting.PARAMETER_DELETE, Some(Parameter.getClass)),
        (parameterController.getCountDelete, ReferencialRouting.PARAMETER_COUNT_DELETE, Some(Parameter.codeRead.getClass)),
        (parameterController.purge, ReferencialRouting.PARAMETER_PURGE, Some(Parameter.userRead.getClass)),
        (parameterController.purgeIsRunning, ReferencialRouting.PARAMETER_PURGE_IS_RUNNING, Some(Parameter.userRead.getClass)),
        (parameterController.replace, ReferencialRouting.PARAMETER_REPLACE, Some(Parameter.replaceCodeRead.getClass)),
        (parameterController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_PARAMETRE, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (parameterController.synchroniseGroup, ReferencialRouting.PARAMETER_GROUP_SYNCHRONISE, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (parameterController.getCalculateParameter, ReferencialRouting.PARAMETER_CALCULATE_ALL_READ, None),
        (selectionController.getAll, ReferencialRouting.PARAMETER_SELECTION_ALL_READ, None),
        (selectionController.create, ReferencialRouting.PARAMETER_SELECTION_CREATE, Some(SelectionWithParam.getClass)),
        (unitController.getUnits, ReferencialRouting.UNIT_ALL_READ, None),
        (unitController.getUnit, ReferencialRouting.UNIT_READ, Some(Unit.codeRead.getClass)),
        (unitController.getCount, ReferencialRouting.UNIT_COUNT, None),
        (unitController.create, ReferencialRouting.UNIT_CREATE, Some(Unit.getClass)),
        (unitController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_UNIT, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (unitController.getCountDelete, ReferencialRouting.UNIT_COUNT_DELETE, Some(Unit.codeRead.getClass)),
        (unitController.update, ReferencialRouting.UNIT_UPDATE, Some(UnitInput.readUpdateUnit.getClass)),
        (unitController.delete, ReferencialRouting.UNIT_DELETE, Some(Unit.getClass)),
        (unitController.purge, ReferencialRouting.UNIT_PURGE, None),
        (unitController.replace, ReferencialRouting.UNIT_REPLACE, Some(Unit.replaceCodeRead.getClass)),
        (methodController.getMethods, ReferencialRouting.METHOD_ALL_READ, None),
        (methodController.getCount, ReferencialRouting.METHOD_COUNT, None),
        (methodController.getMethod, ReferencialRouting.METHOD_READ, Some(Method.codeRead.getClass)),
        (methodController.create, ReferencialRouting.METHOD_CREATE, Some(Method.getClass)),
        (methodController.getCountDelete, ReferencialRouting.METHOD_COUNT_DELETE, Some(Method.codeRead.getClass)),
        (methodController.update, ReferencialRouting.METHOD_UPDATE, Some(Method.getClass)),
        (methodController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_METHOD, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (methodController.delete, ReferencialRouting.METHOD_DELETE, Some(Method.getClass)),
        (methodController.purge, ReferencialRouting.METHOD_PURGE, None),
        (methodController.replace, ReferencialRouting.METHOD_REPLACE, Some(Method.replaceCodeRead.getClass)),
        (networkController.getNetworks, ReferencialRouting.NETWORK_ALL_READ, None),
        (networkController.getCount, ReferencialRouting.NETWORK_COUNT, None),
        (networkController.getNetwork, ReferencialRouting.NETWORK_READ, Some(Network.codeRead.getClass)),
        (networkController.getMaxCode, ReferencialRouting.NETWORK_READ_MAX, None),
        (networkController.create, ReferencialRouting.NETWORK_CREATE, Some(Network.getClass)),
        (networkController.getCountDelete, ReferencialRouting.NETWORK_COUNT_DELETE, Some(Network.codeRead.getClass)),
        (networkController.update, ReferencialRouting.NETWORK_UPDATE, Some(Network.getClass)),
        (networkController.delete, ReferencialRouting.NETWORK_DELETE, Some(Network.getClass)),
        (networkController.purge, ReferencialRouting.NETWORK_PURGE, None),
        (networkController.replace, ReferencialRouting.NETWORK_REPLACE, Some(Network.replaceCodeRead.getClass)),
        (networkController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_NETWORK, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (statusController.getStatus, ReferencialRouting.STATUS_ALL_READ, None),
        (qualificationController.getQualifications, ReferencialRouting.QUALIFICATION_ALL_READ, None),
        (remarkController.getRemarks, ReferencialRouting.REMARK_ALL_READ, None),
        (fractionController.getFractions, ReferencialRouting.FRACTION_ALL_READ, None),
        (fractionController.getCount, ReferencialRouting.FRACTION_COUNT, None),
        (fractionController.getFraction, ReferencialRouting.FRACTION_READ, Some(Fraction.codeRead.getClass)),
        (fractionController.create, ReferencialRouting.FRACTION_CREATE, Some(Fraction.getClass)),
        (fractionController.update, ReferencialRouting.FRACTION_UPDATE, Some(Fraction.getClass)),
        (fractionController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_FRACTION, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (fractionController.getCountDelete, ReferencialRouting.FRACTION_COUNT_DELETE, Some(Fraction.codeRead.getClass)),
        (fractionController.delete, ReferencialRouting.FRACTION_DELETE, Some(Fraction.getClass)),
        (fractionController.purge, ReferencialRouting.FRACTION_PURGE, None),
        (fractionController.replace, ReferencialRouting.FRACTION_REPLACE, Some(Fraction.replaceCodeRead.getClass)),
        (contactController.get, ReferencialRouting.CONTACT_READ, Some(Contact.idRead.getClass)),
        (contactController.getByIdentifier, ReferencialRouting.CONTACT_IDENTIFIER_READ, Some(contactController.identifiantRead.getClass)),
        (contactController.getAll, ReferencialRouting.CONTACT_ALL_READ, None),
        (contactController.getContactsTable, ReferencialRouting.CONTACT_TABLE_READ, Some(ContactTableInput.getClass)),
        (contactController.getCount, ReferencialRouting.CONTACT_COUNT, None),
        (contactController.create, ReferencialRouting.CONTACT_CREATE, Some(Contact.getClass)),
        (contactController.update, ReferencialRouting.CONTACT_UPDATE, Some(Contact.getClass)),
        (contactController.delete, ReferencialRouting.CONTACT_DELETE, Some(Contact.getClass)),
        (contactController.getCountDelete, ReferencialRouting.CONTACT_COUNT_DELETE, Some(Contact.idRead.getClass)),
        (contactController.purge, ReferencialRouting.CONTACT_PURGE, None),
        (contactController.replace, ReferencialRouting.CONTACT_REPLACE, Some(Contact.replaceIdsRead.getClass)),
        (contactGroupController.getTable, ReferencialRouting.CONTACTGROUP_ALL_READ, None),
        (contactGroupController.get, ReferencialRouting.CONTACTGROUP_READ, Some(contactGroupController.contactGroupParamsUserReads.getClass)),
        (contactGroupController.create, ReferencialRouting.CONTACTGROUP_CREATE, Some(contactGroupController.contactGroupParamsUserReads.getClass)),
        (contactGroupController.set, ReferencialRouting.CONTACTGROUP_UPDATE, Some(contactGroupController.contactGroupParamsUserReads.getClass)),
        (contactGroupController.delete, ReferencialRouting.CONTACTGROUP_DELETE, Some(contactGroupController.contactGroupParamsUserReads.getClass)),
        (galveZoController.getProductionModes, ReferencialRouting.ALTIMETRIC_SYSTEM_PRODUCTION_MODE_ALL_READ, None),
        (galveZoController.getNatures, ReferencialRouting.ALTIMETRIC_SYSTEM_NATURE_ALL_READ, None),
        (galveZoController.getGalveZo, ReferencialRouting.ALTIMETRIC_SYSTEM_ALTIMETRIC_SYSTEM_ALL_READ, None),
        (landmarkController.getAll, ReferencialRouting.LANDMARK_ALL_READ, None),
        (departmentController.getAll, ReferencialRouting.DEPARTMENT_ALL_READ, None),
        (typeStationController.getQualitometerType, ReferencialRouting.STATION_QUALITOMETER_TYPE_ALL_READ, None),
        (typeStationController.getPiezometerType, ReferencialRouting.STATION_PIEZOMETER_TYPE_ALL_READ, None),
        (aquiferController.getAll, ReferencialRouting.AQUIFER_ALL_READ, None),
        (aquiferController.getCount, ReferencialRouting.AQUIFER_COUNT, None),
        (aquiferController.getAquifer, ReferencialRouting.AQUIFER_READ, Some(codeReads.getClass)),
        (aquiferController.update, ReferencialRouting.AQUIFER_UPDATE, Some(AquiferInput.readUpdateAquifer.getClass)),
        (aquiferController.create, ReferencialRouting.AQUIFER_CREATE, Some(AquiferInput.readAquifer.getClass)),
        (aquiferController.delete, ReferencialRouting.AQUIFER_DELETE, Some(codeReads.getClass)),
        (aquiferController.getCountDelete, ReferencialRouting.AQUIFER_COUNT_DELETE, Some(codeReads.getClass)),
        (stateController.getAll, ReferencialRouting.STATE_ALL_READ, None),
        (qualitometerQualityController.getAll, ReferencialRouting.QUALITOMETER_QUALITY_ALL_READ, None),
        (fieldModeController.getAll, ReferencialRouting.FIELD_MODE_ALL_READ, None),
        (hydrologicalEntityController.getAll, ReferencialRouting.HYDROLOGICAL_ENTITY_ALL_READ, None),
        (hydrologicalEntityController.getCount, ReferencialRouting.HYDROLOGICAL_ENTITY_COUNT, None),
        (hydrologicalEntityController.getAllNatures, ReferencialRouting.HYDROLOGICAL_ENTITY_NATURE_ALL_READ, None),
        (hydrologicalEntityController.getAllStates, ReferencialRouting.HYDROLOGICAL_ENTITY_STATE_ALL_READ, None),
        (hydrologicalEntityController.getAllStatus, ReferencialRouting.HYDROLOGICAL_ENTITY_STATUS_ALL_READ, None),
        (hydrologicalEntityController.getAllStructures, ReferencialRouting.HYDROLOGICAL_ENTITY_STRUCTURE_ALL_READ, None),
        (hydrologicalEntityController.getAllTypes, ReferencialRouting.HYDROLOGICAL_ENTITY_TYPE_ALL_READ, None),
        (hydrologicalEntityController.get, ReferencialRouting.HYDROLOGICAL_ENTITY_READ, Some(HydroEntity.codeRead.getClass)),
        (hydrologicalEntityController.update, ReferencialRouting.HYDROLOGICAL_ENTITY_UPDATE, Some(HydroEntity.getClass)),
        (hydrologicalEntityController.create, ReferencialRouting.HYDROLOGICAL_ENTITY_CREATE, Some(HydroEntity.getClass)),
        (hydrologicalEntityController.getCountDelete, ReferencialRouting.HYDROLOGICAL_ENTITY_COUNT_DELETE, Some(HydroEntity.codeRead.getClass)),
        (hydrologicalEntityController.delete, ReferencialRouting.HYDROLOGICAL_ENTITY_DELETE, Some(HydroEntity.getClass)),
        (hydrologicalEntityController.purge, ReferencialRouting.HYDROLOGICAL_ENTITY_PURGE, None),
        (hydrologicalEntityController.replace, ReferencialRouting.HYDROLOGICAL_ENTITY_REPLACE, Some(HydroEntity.replaceCodeRead.getClass)),
        (galmeFenController.getAll, ReferencialRouting.QUALITOMETER_REPRESENTIVENESS_ALL_READ, None),
        (norsavoController.getAll, ReferencialRouting.REFERENCIAL_NORSAVO_CODE_ALL_READ, None),
        (norsavoController.getReferencialNorsavoCodes, ReferencialRouting.REFERENCIAL_NORSAVO_ALL_READ, None),
        (norsavoController.getReferencialNorsavoCode, ReferencialRouting.REFERENCIAL_NORSAVO_CODE, Some(ReferentialNorsavoCode.fieldReads.getClass)),
        (norsavoController.addNorsavo, ReferencialRouting.NORSAVO_CODE_ADD, Some(NorsavoCode.getClass)),
        (norsavoController.updateNorsavo, ReferencialRouting.NORSAVO_CODE_UPDATE, Some(NorsavoCode.getClass)),
        (norsavoController.addReferencialNorsavo, ReferencialRouting.REFERENCIAL_NORSAVO_CODE_ADD, Some(norsavoController.dataWithUser.getClass)),
        (norsavoController.updateReferencialNorsavo, ReferencialRouting.REFERENCIAL_NORSAVO_CODE_UPDATE, Some(norsavoController.dataWithUser.getClass)),
        (herController.getAll, ReferencialRouting.HER_ALL_READ, None),
        (watermassController.getAllWatermass, ReferencialRouting.WATERMASS_ALL_READ, None),
        (watermassController.getCount, ReferencialRouting.WATERMASS_COUNT, None),
        (watermassController.getWatermass, ReferencialRouting.WATERMASS_READ, Some(fr.aquasys.daeau.referentials.watermass.domain.WatermassInput.codeReads.getClass)),
        (watermassController.getStations, ReferencialRouting.WATERMASS_STATIONS_READ, Some(fr.aquasys.daeau.referentials.watermass.domain.WatermassInput.codeReads.getClass)),
        (watermassController.update, ReferencialRouting.WATERMASS_UPDATE, Some(Watermass.watermassUpdateRead.getClass)),
        (watermassController.create, ReferencialRouting.WATERMASS_CREATE, Some(Watermass.getClass)),
        (watermassController.delete, ReferencialRouting.WATERMASS_DELETE, Some(Watermass.getClass)),
        (watermassStateController.getStates, ReferencialRouting.WATERMASS_STATES_READ, Some(codeReads.getClass)),
        (watermassStateController.create, ReferencialRouting.WATERMASS_STATES_CREATE, Some(WatermassState.format.getClass)),
        (watermassStateController.update, ReferencialRouting.WATERMASS_STATES_UPDATE, Some(WatermassState.format.getClass)),
        (watermassStateController.delete, ReferencialRouting.WATERMASS_STATES_DELETE, Some(watermassStateController.deleteReads.getClass)),
        (watermassController.getCountDelete, ReferencialRouting.WATERMASS_COUNT_DELETE, Some(Watermass.codeRead.getClass)),
        (watermassController.purge, ReferencialRouting.WATERMASS_PURGE, None),
        (watermassController.replace, ReferencialRouting.WATERMASS_REPLACE, Some(Watermass.replaceCodeRead.getClass)),
        (watermassController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_WATERMASS, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (deviceController.getDevices, ReferencialRouting.DEVICE_ALL_READ, None),
        (deviceController.getDevice, ReferencialRouting.DEVICE_READ, Some(Device.codeRead.getClass)),
        (stationTypeController.getStationTypes, ReferencialRouting.STATION_TYPE_ALL_READ, None),
        (taxonController.getAll, ReferencialRouting.TAXON_ALL_READ, None),
        (taxonController.get, ReferencialRouting.TAXON_READ, Some(Taxon.readCode.getClass)),
        (taxonController.synchronise, ReferencialRouting.REFERENTIAL_SYNCHRONISE_TAXON, Some(ReferentialNorsavoCode.fieldUserReads.getClass)),
        (taxonController.count, ReferencialRouting.TAXON_COUNT, None),
        (parameterGroupController.getAllParameterGroup, ReferencialRouting.PARAMETER_GROUP_ALL_READ, None),
        (parameterGroupController.getAllParameterGroupLink, ReferencialRouting.PARAMETER_GROUP_LINK_ALL_READ, None),
        (parameterGroupController.getAllParameterGroupUsages, ReferencialRouting.PARAMETER_GROUP_USAGES_ALL_READ, None),
        (culturesController.get, ReferencialRouting.CULTURE_READ, Some(idReads.getClass)),
        (culturesController.getByTerritory, ReferencialRouting.CULTURE_TERRITORY_READ, Some(idReads.getClass)),
        (culturesController.getCount, ReferencialRouting.CULTURE_COUNT, None),
        (culturesController.getAll, ReferencialRouting.CULTURE_ALL_READ, Some(Culture.idsRead.getClass)),
        (culturesController.create, ReferencialRouting.CULTURE_CREATE, Some(CultureInput.getClass)),
        (culturesController.update, ReferencialRouting.CULTURE_UPDATE, Some(Culture.getClass)),
        (culturesController.deleteMultiple, ReferencialRouting.CULTURE_DELETE, Some(Seq(Int).getClass)),
        (culturesController.purge, ReferencialRouting.CULTURE_PURGE, None),
        (culturesFamilyController.get, ReferencialRouting.CULTURE_FAMILY_READ, Some(idReads.getClass)),
        (culturesFamilyController.getCount, ReferencialRouting.CULTURE_FAMILY_COUNT, None),
        (culturesFamilyController.getAll, ReferencialRouting.CULTURE_FAMILY_ALL_READ, None),
        (culturesFamilyController.create, ReferencialRouting.CULTURE_FAMILY_CREATE, Some(CultureFamily.getClass)),
        (culturesFamilyController.update, ReferencialRouting.CULTURE_FAMILY_UPDATE, Some(CultureFamily.getClass)),
        (culturesFamilyController.deleteMultiple, ReferencialRouting.CULTURE_FAMILY_DELETE, Some(Seq(Int).getClass)),
        (culturesFamilyController.updateFamilyCultures, ReferencialRouting.CULTURE_FAMILY_UPDATE_CULTURES, Some(culturesFamilyController.idAndCulturesIdsAndUser.getClass)),
        (culturesVentilationsController.getAll, ReferencialRouting.CULTURE_VENTILATION_ALL_READ, None),
        (culturesVentilationsController.createMultiple, ReferencialRouting.CULTURE_VENTILATION_CREATE, Some(culturesVentilationsController.ventilationsRead.getClass)),
        (activityController.get, ReferencialRouting.ACTIVITY_READ, Some(codeReads.getClass)),
        (activityController.getCount, ReferencialRouting.ACTIVITY_COUNT, None),
        (activityController.getAll, ReferencialRouting.ACTIVITY_ALL_READ, None),
        (activityController.create, ReferencialRouting.ACTIVITY_CREATE, Some(Activity.getClass)),
        (activityController.update, ReferencialRouting.ACTIVITY_UPDATE, Some(Activity.getClass)),
        (activityController.delete, ReferencialRouting.ACTIVITY_DELETE, Some(codeReads.getClass)),
        (activityController.purge, ReferencialRouting.ACTIVITY_PURGE, None),
        (solveRenController.get, ReferencialRouting.AGRICULTURAL_USE_READ, Some(idReads.getClass)),
        (solveRenController.getAll, ReferencialRouting.AGRICULTURAL_USE_ALL_READ, None),
        (solveRenController.update, ReferencialRouting.AGRICULTURAL_USE_UPDATE, Some(Usage.accessibilitesWrites.getClass)),
        (solveRenController.delete, ReferencialRouting.AGRICULTURAL_USE_DELETE, Some(idReads.getClass)),
        (solveRenController.create, ReferencialRouting.AGRICULTURAL_USE_CREATE, Some(Usage.accessibilitesWrites.getClass)),
        (solveRenController.getCount, ReferencialRouting.AGRICULTURAL_USE_COUNT, None),
        (managementUnitsController.getAllManagementUnits, ReferencialRouting.MANAGEMENT_UNIT_ALL_READ, None),
        (managementUnitsController.getManagementUnit, ReferencialRouting.MANAGEMENT_UNIT_READ, Some(idReads.getClass)),
        (managementUnitsController.updateManagementUnit, ReferencialRouting.MANAGEMENT_UNIT_UPDATE, Some(ManagementUnit.managementUnitFormat.getClass)),
        (managementUnitsController.createManagementUnit, ReferencialRouting.MANAGEMENT_UNIT_CREATE, Some(ManagementUnit.managementUnitFormat.getClass)),
        (zonesController.get, ReferencialRouting.ZONE_READ, Some(Zones.idRead.getClass)),
        (zonesController.getByTerritory, ReferencialRouting.ZONE_TERRITORY_READ, Some(Zones.idRead.getClass)),
        (zonesController.getCount, ReferencialRouting.ZONE_COUNT, None),
        (zonesController.getAll, ReferencialRouting.ZONE_ALL_READ, Some(Zones.idsRead.getClass)),
        (zonesController.create, ReferencialRouting.ZONE_CREATE, Some(Zones.getClass)),
        (zonesController.update, ReferencialRouting.ZONE_UPDATE, Some(Zones.getClass)),
        (zonesController.deleteMultiple, ReferencialRouting.ZONE_DELETE, Some(Zones.seqIdRead.getClass)),
        (zonesController.purge, ReferencialRouting.ZONE_PURGE, None),
        (modesConduitesController.get, ReferencialRouting.MODE_CONDUITE_READ, Some(ModesConduites.idRead.getClass)),
        (modesConduitesController.getCount, ReferencialRouting.MODE_CONDUITE_COUNT, None),
        (modesConduitesController.getByTerritory, ReferencialRouting.MODE_CONDUITE_TERRITORY_READ, Some(ModesConduites.idRead.getClass)),
        (modesConduitesController.getAll, ReferencialRouting.MODE_CONDUITE_ALL_READ, Some(ModesConduites.idsRead.getClass)),
        (modesConduitesController.getParents, ReferencialRouting.MODE_CONDUITE_PARENTS_READ, None),
        (modesConduitesController.create, ReferencialRouting.MODE_CONDUITE_CREATE, Some(ModesConduites.getClass)),
        (modesConduitesController.update, ReferencialRouting.MODE_CONDUITE_UPDATE, Some(ModesConduites.getClass)),
        (modesConduitesController.purge, ReferencialRouting.MODE_CONDUITE_PURGE, None),
        (modesConduitesController.deleteMultiple, ReferencialRouting.MODE_CONDUITE_DELETE, Some(ModesConduites.seqIdRead.getClass)),
        (reglesRotationABController.get, ReferencialRouting.REGLES_ROTATION_AB_READ, Some(ReglesRotation.idRead.getClass)),
        (reglesRotationABController.getCount, ReferencialRouting.REGLES_ROTATION_AB_COUNT, None),
        (reglesRotationABController.getAll, ReferencialRouting.REGLES_ROTATION_AB_ALL_READ, None),
        (reglesRotationABController.create, ReferencialRouting.REGLES_ROTATION_AB_CREATE, Some(ReglesRotation.getClass)),
        (reglesRotationABController.update, ReferencialRouting.REGLES_ROTATION_AB_UPDATE, Some(ReglesRotation.getClass)),
        (reglesRotationEcoController.get, ReferencialRouting.REGLES_ROTATION_ECO_READ, Some(ReglesRotation.idRead.getClass)),
        (reglesRotationEcoController.getCount, ReferencialRouting.REGLES_ROTATION_ECO_COUNT, None),
        (reglesRotationEcoController.getAll, ReferencialRouting.REGLES_ROTATION_ECO_ALL_READ, None),
        (reglesRotationEcoController.create, ReferencialRouting.REGLES_ROTATION_ECO_CREATE, Some(ReglesRotation.getClass)),
        (reglesRotationEcoController.update, ReferencialRouting.REGLES_ROTATION_ECO_UPDATE, Some(ReglesRotation.getClass)),
        (indicateursController.get, ReferencialRouting.INDICATEURS_READ, Some(Indicateurs.idRead.getClass)),
        (indicateursController.getCount, ReferencialRouting.INDICATEURS_COUNT, None),
        (indicateursController.getAll, ReferencialRouting.INDICATEURS_ALL_READ, None),
        (indicateursController.getByMatrice, ReferencialRouting.INDICATEURS_TERRITORY_READ, Some(Indicateurs.idRead.getClass)),
        (indicateursController.create, ReferencialRouting.INDICATEURS_CREATE, Some(Indicateurs.getClass)),
        (indicateursController.update, ReferencialRouting.INDICATEURS_UPDATE, Some(Indicateurs.getClass)),
        (indicateursController.deleteMultiple, ReferencialRouting.INDICATEURS_DELETE, Some(Indicateurs.seqIdRead.getClass)),
        (indicateursController.purge, ReferencialRouting.INDICATEURS_PURGE, None),
        (countryController.getAll, ReferencialRouting.COUNTRY_ALL_READ, None),
        (countryController.getByCode, ReferencialRouting.COUNTRY_READ, Some(countryController.codeRead.getClass)),
        (countryController.getCount, ReferencialRouting.COUNTRY_COUNT_READ, None),
        (countryController.create, ReferencialRouting.COUNTRY_CREATE, Some(Country.getClass)),
        (countryController.update, ReferencialRouting.COUNTRY_UPDATE, Some(Country.getClass)),
        (countryController.delete, ReferencialRouting.COUNTRY_DELETE, Some(countryController.codeRead.getClass)),
        (globalParametersController.getAll, ReferencialRouting.GLOBAL_PARAMETER_ALL_READ, Some(fr.aquasys.utils.CommonReadUtil.userReads.getClass)),
        (globalParametersController.get, ReferencialRouting.GLOBAL_PARAMETER_READ, Some(globalParametersController.readParameter.getClass)),
        (globalParametersController.create, ReferencialRouting.GLOBAL_PARAMETER_CREATE, Some(globalParametersController.readParameterUser.getClass)),
        (globalParametersController.update, ReferencialRouting.GLOBAL_PARAMETER_UPDATE, Some(globalParametersController.readParameterUser.getClass)),
        (globalParametersController.delete, ReferencialRouting.GLOBAL_PARAMETER_DELETE, Some(globalParametersController.readParameterUser.getClass)),
        (parameterController.uploadCSV, ReferencialRouting.REFERENTIAL_PARAMETER_IMPORT_CSV, Some(ParameterFile.getClass)),
        (parameterController.uploadXML, ReferencialRouting.REFERENTIAL_PARAMETER_IMPORT_XML, Some(ParameterFile.getClass)),

        (resourceController.getAll, ReferencialRouting.RESOURCE_ALL_READ, Some(fr.aquasys.utils.CommonReadUtil.userReads.getClass)),
        (resourceController.getResource, ReferencialRouting.RESOURCE_READ, Some(resourceController.resourceReads.getClass)),
        (resourceController.insertResource, ReferencialRouting.RESOURCE_CREATE, Some(ResourceInput.resourceInputWrites.getClass)),
        (resourceController.updateResource, ReferencialRouting.RESOURCE_UPDATE, Some(resourceController.resourceUpdateReads.getClass)),
        (resourceController.deleteResource, ReferencialRouting.RESOURCE_DELETE, Some(resourceController.resourceReads.getClass))
      )
    )
}
