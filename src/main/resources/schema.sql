-- Tables of the referencial service, in their plainest form.

-- Agricultural territories and their users
create table agri_territoires (tid integer primary key, nom varchar, referencial boolean not null default false);
create table agri_territoires_utilisateurs (tid integer not null references agri_territoires, login varchar);
