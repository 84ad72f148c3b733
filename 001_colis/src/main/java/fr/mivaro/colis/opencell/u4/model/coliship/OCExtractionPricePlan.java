/*
 * Holds one CSV price-plan row, bound by header name to a zone, a weight range kept as text, and a
 * pre-tax price.
 */
package fr.mivaro.colis.opencell.u4.model.coliship;

import com.opencsv.bean.CsvBindByName;
import lombok.Data;

@Data
public class OCExtractionPricePlan {

	@CsvBindByName(column = "ZONE[text]")
	public String zone;
	@CsvBindByName(column = "POIDS[range-numeric]")
	public String weight;
	@CsvBindByName(column = "priceWithoutTax[number]")
	public Double priceWithoutTax;

}
