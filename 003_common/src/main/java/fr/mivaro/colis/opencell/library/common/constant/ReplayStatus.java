/*
 * The three states a replay can be in: pending, succeeded or failed.
 */
package fr.mivaro.colis.opencell.library.common.constant;

public enum ReplayStatus {PENDING, SUCCESS, FAILED}
