-- The tables that the ...BySql services read and write.

create table catalog (
  molecule varchar(64),
  calculated_freq_asString varchar(32),
  calculated_freq double precision,
  calculated_freq_err double precision,
  measured_freq_asString varchar(32),
  measured_freq double precision,
  measured_freq_err double precision,
  energy_level double precision,
  quantum_number varchar(64),
  j_up double precision,
  ka_up double precision,
  kc_up double precision,
  j_low double precision,
  ka_low double precision,
  kc_low double precision,
  relative_intensity_hfs double precision,
  line_strength_sij double precision,
  slaim_ref varchar(16),
  linelist varchar(64),
  molecule_name varchar(64)
);

create table h (
  frequency_mhz double precision,
  name varchar(64)
);

create table he (
  frequency_mhz double precision,
  name varchar(64)
);

create table source (
  id varchar(64),
  source varchar(64),
  vlsr_km_sec double precision,
  telescope varchar(64),
  intensity_units varchar(32),
  client_id varchar(64)
);

create table source_data (
  frequency_mhz double precision,
  intensity double precision,
  band varchar(32),
  sourcePtr varchar(64)
);
