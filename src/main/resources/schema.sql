-- Tables of the referencial service, in their plainest form.

-- Agricultural territories and their users
create table agri_territoires (tid integer primary key, nom varchar, referencial boolean not null default false);
create table agri_territoires_utilisateurs (tid integer not null references agri_territoires, login varchar);

-- Devices, code lists and norsavo codes
create table dispositifs (codedispositif varchar primary key, nom varchar not null);
create table codes_norsavo (champ varchar not null, code varchar not null, libelle varchar not null, utilisateur varchar, primary key (champ, code));

-- Driving modes and zones: records (referencial flag), links to their creators' logins, uses in territories
create table agri_modes_conduites (idmodeconduite serial primary key, nom varchar not null, idparent integer, referencial boolean not null default false);
create table agri_utilisateurs_modes_conduites (login varchar not null, idmodeconduite integer not null);
create table agri_territoires_modes_conduites (tid integer not null references agri_territoires, idmodeconduite integer not null references agri_modes_conduites);
create table agri_zones (idzone serial primary key, nom varchar not null, referencial boolean not null default false);
create table agri_utilisateurs_zones (login varchar not null, idzone integer not null);
create table agri_territoires_zones (tid integer not null references agri_territoires, idzone integer not null references agri_zones);

-- Departments, station types, hydrographic entities, parameter selections and parameter groups
create table departements (code varchar primary key, nom varchar not null);
create table types_stations (code varchar primary key, nom varchar not null);
create table entites_hydrographiques (code varchar primary key, nom varchar not null);
create table selections (id serial primary key, nom varchar not null);
create table selections_parametres (idselection integer not null references selections, codeparametre varchar not null);
create table groupes_parametres (code integer primary key, nom varchar not null);
create table groupes_parametres_liens (codegroupe integer not null references groupes_parametres, codeparametre varchar not null);
create table groupes_parametres_usages (codegroupe integer not null references groupes_parametres, usage varchar not null);

-- Aquifers, contacts, contact groups and countries
create table aquiferes (code varchar primary key, nom varchar not null);
create table contacts (id serial primary key, nom varchar not null, identifiant varchar);
create table groupes_contacts (code serial primary key, nom varchar not null, utilisateur varchar);
create table contacts_groupes (groupcode integer not null references groupes_contacts on delete cascade, contactid integer not null references contacts on delete cascade, primary key (groupcode, contactid));
create table pays (codepays varchar primary key, nom varchar not null);

-- Indicators (referencial flag, links to their creators' logins, uses in matrices), rotation rules AB and Eco, agricultural uses
create table agri_indicateurs (id serial primary key, nom varchar not null, referencial boolean not null default false);
create table agri_utilisateurs_indicateurs (login varchar not null, idindicateur integer not null);
create table agri_matrices (id serial primary key, nom varchar, tid integer not null references agri_territoires);
create table agri_matrices_indicateurs (idmatrice integer not null references agri_matrices, idindicateur integer not null references agri_indicateurs);
create table agri_regles_rotation_ab (id serial primary key, nom varchar not null);
create table agri_regles_rotation_eco (id serial primary key, nom varchar not null);
create table agri_usages (id serial primary key, nom varchar not null, loginmaj varchar);

-- Management units, watermass states, global parameters, resources
create table unites_gestion (id integer primary key, nom varchar not null);
create table etats_masses_eau (codemassedeau varchar not null, codeetat integer not null, libelle varchar not null, primary key (codemassedeau, codeetat));
create table parametres_globaux (parametre varchar primary key, valeur varchar, login varchar not null);
create table ressources (id serial primary key, nom varchar not null);

-- Activities, cultures (referencial flag, links to their creators' logins, uses in territories), culture families and ventilations
create table activites (code varchar primary key, nom varchar not null);
create table agri_cultures_familles (idfamille serial primary key, nom varchar not null);
create table agri_cultures (idculture serial primary key, nom varchar not null, idfamille integer references agri_cultures_familles, referencial boolean not null default false);
create table agri_utilisateurs_cultures (login varchar not null, idculture integer not null);
create table agri_territoires_cultures (tid integer not null references agri_territoires, idculture integer not null references agri_cultures);
create table agri_cultures_ventilations (idculture integer not null references agri_cultures, mois integer not null, pourcentage double precision not null);

-- Fractions, methods, supports, units, networks and taxa: a code and a name
create table fractions (code integer primary key, nom varchar not null);
create table methodes (code integer primary key, nom varchar not null);
create table supports (code integer primary key, nom varchar not null);
create table unites (code integer primary key, nom varchar not null);
create table reseaux (code integer primary key, nom varchar not null);
create table taxons (code integer primary key, nom varchar not null);

-- Watersheds and watermasses; the stations (the station service's table, read only here) that name them
create table bassins_versants (id integer primary key, nom varchar not null);
create table masses_eau (code varchar primary key, nom varchar not null);
create table stations (id integer primary key, code varchar not null, nom varchar not null, typestation varchar not null,
  idbassinversant integer, codemassedeau varchar, codecommune varchar);

-- Cities, their cedex and their history (former cities and the city each became); hydrological entities
create table communes (code varchar primary key, nom varchar not null);
create table communes_cedex (cedex varchar not null, codecommune varchar not null, libelle varchar not null);
create table communes_historique (anciencode varchar not null, anciennom varchar not null, codecommune varchar not null,
  datechangement date not null);
create table entites_hydrologiques (code varchar primary key, nom varchar not null);

-- Parameters
create table parametres (code varchar primary key, nom varchar not null, installation boolean not null default false,
  calcule boolean not null default false);

-- Contributors and their links to the stations
create table intervenants (id integer primary key, code varchar, nom varchar not null, siret varchar);
create table intervenants_stations (idintervenant integer not null, idstation integer not null);
