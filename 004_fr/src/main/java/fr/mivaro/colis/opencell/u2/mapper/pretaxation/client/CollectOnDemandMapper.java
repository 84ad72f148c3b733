/*
 * Turns one customer pre-taxation synthesis message about on-demand collection into a single
 * semicolon-separated CDR wrapped in a CDRListDTO. toCDRList fills the static header array from
 * the message. It then builds the shared ExtraParameterDTO from two of those header values. Last,
 * buildCdrFromSpecificParameters joins the header, parameter, date and decimal columns with a JSON
 * copy of the extra parameters. All state lives in static fields shared by every caller, so these
 * three steps must run in this order for each message.
 */
package fr.mivaro.colis.opencell.u2.mapper.pretaxation.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.mivaro.colis.opencell.library.common.model.CDRListDTO;
import fr.mivaro.colis.opencell.u2.business.constant.Constants;
import fr.mivaro.colis.opencell.u2.business.model.ChargeDTO;
import fr.mivaro.colis.opencell.u2.business.model.ExtraParameterDTO;
import fr.mivaro.colis.protobuf.pretaxation.customer.CustomerOuterClass;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class CollectOnDemandMapper {

    /**
     * Overwritten on every setHeaderParameters call, so a CDR always carries the header of the
     * most recent message.
     */
    static String[] headerParameters = new String[3];// [0]Event_Date;[1]Quantity;[2]AccessID

    /**
     * Nine columns written after the header. Slot 0 is replaced by the charge code on each build,
     * and slot 2 is extended for one build and then restored.
     */
    static String[] parameters = {"", "|||||| ", "", "", "", "", "", "", ""};

    /**
     * These five date columns, and the five decimal columns below, are appended to every CDR
     * unchanged.
     */
    static String[] dateParams = {"", "", "", "", ""};

    static String[] decimalParams = {"", "", "", "", ""};

    /**
     * Created by setCommonExtraParameter and given its charge by buildCdrFromSpecificParameters,
     * so it must exist before a CDR is built.
     */
    static ExtraParameterDTO extraParameterDTO;

    private CollectOnDemandMapper() {
    }

    /**
     * @param preTaxationCustomerSynthesisMessage sets header parameters.
     */
    static void setHeaderParameters(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) {
        // Event_Date: Convertir la date de production en respectant 3 chiffres sur les millisecondes.
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        // The offset formatter keeps the message's offset, and a production date without an offset
        // makes parse throw DateTimeParseException.
        ZonedDateTime eventDate = ZonedDateTime.parse(preTaxationCustomerSynthesisMessage.getHeader()
                .getProductionDateTime(), formatter);
        // Integer division drops everything below the millisecond: a nano field of 123456789
        // becomes 123000000.
        eventDate = eventDate.withNano((eventDate.getNano() / 1000000) * 1000000);
        // toString leaves out a zero fraction, and also zero seconds, so a zero fraction is raised
        // to one millisecond. With that, 12:00 prints as 12:00:00.001 and the field always has
        // three fraction digits.
        if (eventDate.getNano() == 0)
            eventDate = eventDate.withNano(1000000);

        // Quantity: nombre de collecte (par défaut, 1).
        int quantity = (preTaxationCustomerSynthesisMessage.getBody().getInductors().getCollectOnDemand()
                .getNumberOfCollect() != 0) ? (int) preTaxationCustomerSynthesisMessage.getBody().getInductors()
                .getCollectOnDemand()
                .getNumberOfCollect() : 1;

        // Access_ID: identifiant de l’accès client (référence client).
        String accessId = preTaxationCustomerSynthesisMessage.getBody().getCustomer().getReference();

        headerParameters[0] = eventDate.toString();
        // A zero collect count falls back to 1 here. toCDRList passes the raw count to the charge,
        // so for a zero count this column reads 1 while the charge quantity stays 0.
        headerParameters[1] = "" + quantity;
        headerParameters[2] = accessId;
    }

    /**
     * @param preTaxationCustomerSynthesisMessage set common products extraParameterDTO.
     */
    static void setCommonExtraParameter(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) {
        // Extra parameters common for all product charges
        extraParameterDTO = new ExtraParameterDTO();
        // Reads headerParameters, so setHeaderParameters has to run first for the same message.
        // The product code is fixed whatever the message holds.
        extraParameterDTO.setEventDate(headerParameters[0]);
        extraParameterDTO.setBillingAccountNumber(headerParameters[2]);
        extraParameterDTO.setProductCode("C_POD_PASSAGEONDEMAND");
    }

    /**
     * @param parameter     name parameter which is settled in parameters table
     * @param cdrInformation describes the cdr
     * @return cdr string specifies services and/or products.
     */
    public static String buildCdrFromSpecificParameters(String parameter, String cdrInformation, int quantity) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        parameters[0] = parameter;

        // parameters[2] is saved so it can be restored once the CDR string is built, which keeps
        // later calls from piling more pipes onto it.
        String originalParameterThree = parameters[2];
        // Appends one pipe per extra-information slot and writes cdrInformation right after the
        // pipe whose position the mapping gives for this charge code. For example, with three
        // slots and position 2 the column gains two pipes, the information, then one more pipe. A
        // code missing from the mapping gets only the pipes.
        for (int i = 1; i <= Constants.NUMBER_OF_EXTRA_INFORMATION; i++) {
            parameters[2] += "|";
            if (Constants.MAPPING_INDEX_EXTRA_INFORMATION.containsKey(parameter)
                    && i == Constants.MAPPING_INDEX_EXTRA_INFORMATION.get(parameter).intValue()) {
                parameters[2] += cdrInformation;
            }
        }

        ChargeDTO chargeDTO = new ChargeDTO();
        chargeDTO.setCode(parameter);
        chargeDTO.setQuantity(quantity);
        chargeDTO.setInformation(cdrInformation);

        // Replaces any charge left by an earlier call on the shared ExtraParameterDTO before it is
        // serialised.
        extraParameterDTO.setCharge(chargeDTO);

        String extraParameterAsJson = objectMapper.writeValueAsString(extraParameterDTO);

        // Layout is three header columns, nine parameter columns, five date columns and five
        // decimal columns, then the JSON, giving 23 semicolon-separated fields.
        StringBuilder cdr = new StringBuilder(headerParameters[0] + ";" + headerParameters[1] + ";" + headerParameters[2]);

        for (String param : parameters) {
            cdr.append(";").append(param);
        }

        for (String param : dateParams) {
            cdr.append(";").append(param);
        }

        for (String param : decimalParams) {
            cdr.append(";").append(param);
        }
        cdr.append(";");
        cdr.append(extraParameterAsJson);
        parameters[2] = originalParameterThree;

        return cdr.toString();
    }

    /**
     * @param preTaxationCustomerSynthesisMessage
     * @return list of CDR as String.
     */
    public static CDRListDTO toCDRList(CustomerOuterClass.PreTaxationCustomerSynthesisMessage preTaxationCustomerSynthesisMessage) throws JsonProcessingException {
        List<String> cdrs = new ArrayList<>();
        setHeaderParameters(preTaxationCustomerSynthesisMessage);
        setCommonExtraParameter(preTaxationCustomerSynthesisMessage);
        String passageDate = preTaxationCustomerSynthesisMessage.getBody().getInductors()
                .getCollectOnDemand()
                .getDayOfCollect();
        int quantity = (int) preTaxationCustomerSynthesisMessage.getBody().getInductors()
                .getCollectOnDemand()
                .getNumberOfCollect();

        // Only one CDR is produced per message, with the day of collect as its extra information.
        cdrs.add(buildCdrFromSpecificParameters("C_POD_PASSAGEONDEMAND", passageDate, quantity));
        return CDRListDTO.builder().mode("PROCESS_ALL").cdrs(cdrs).build();
    }
}
