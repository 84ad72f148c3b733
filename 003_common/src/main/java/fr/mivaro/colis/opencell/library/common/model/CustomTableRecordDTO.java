/*
 * Holds one custom table record as a mutable Lombok bean for Jackson, which omits null fields when
 * writing JSON.
 */
package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
* <p>Description: CustomTableRecordDTO.</p>
* 
*/
@Builder
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(Include.NON_NULL)
public class CustomTableRecordDTO{
	/**
	 * Primitive int, so it defaults to 0 and is always written, even when unset.
	 */
	private int id;
	/**
	 * Equality and hashing include the whole map, so two records with the same id but different
	 * values are unequal.
	 */
	private Map<String, Object> values;
	private String tableName;
	private String display;
}
