package fr.mivaro.colis.opencell.u4.model.bi;

/**
 * Enumerates the report-type identifiers, one constant per BI report kind.
 */
public enum BIReportTypeEnum {
  S_FACTU01,
  S_FACTU02,
  S_FACTU03,
  S_FACTU05,
  S_FACTU06,
  S_FACTU07,
  S_FACTU08,
  S_FACTU09,
  S_FACTU10
}
