package fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis;

import fr.mivaro.colis.opencell.u2.business.model.ExtraParameterDTO;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to handle pretaxation synthesis parameters
 */
public class ParameterUtils {
    /**
     * Default constructor.
     */
    ParameterUtils() {
    }

    /**
     * Header parameters.<br>
     * <code>0: eventDate - String</code>
     * <code>1: quantity - String</code>
     * <code>2: accessId - String</code>
     * @param preTaxationSynthesisMessage the message
     * @return 3 header parameters
     */
    static String[] getHeaderParameters(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        String[] headerParameters = new String[3];
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        // This throws DateTimeParseException if the value is empty or has no offset.
        ZonedDateTime eventDate = ZonedDateTime.parse(preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue(), formatter);
        // This truncates to whole milliseconds, for example .123456789 becomes .123.
        eventDate = eventDate.withNano((eventDate.getNano() / 1000000) * 1000000);
        // A zero fraction is bumped to 1 ms so that toString always prints seconds and three
        // digits. For example, 10:00:00Z would print as 10:00Z, but after the bump it prints
        // 10:00:00.001Z.
        if (eventDate.getNano() == 0) {
            eventDate = eventDate.withNano(1000000);
        }
        // The quantity is always 1.
        int quantity = 1;
        String accessId = preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getValue();
        headerParameters[0] = eventDate.toString();
        headerParameters[1] = quantity + "";
        headerParameters[2] = accessId;
        return headerParameters;
    }

    /**
     * String parameters.<br>
     * <code>0: "" - String</code>
     * <code>1: parameters2 - String</code>
     * <code>2: parameters3 - String</code>
     * <code>3: "" - String</code>
     * <code>4: "" - String</code>
     * <code>5: "" - String</code>
     * <code>6: "" - String</code>
     * <code>7: "" - String</code>
     * <code>8: "" - String</code>
     * @param preTaxationSynthesisMessage the message
     * @return 9 parameters
     */
    static String[] getParameters(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        // Callers read by position. Only slots 1 and 2 are filled, and the rest are "".
        String[] parameters = new String[9];
        parameters[0] = "";
        parameters[1] = getParameter2(preTaxationSynthesisMessage);
        parameters[2] = getParameter3(preTaxationSynthesisMessage);
        parameters[3] = "";
        parameters[4] = "";
        parameters[5] = "";
        parameters[6] = "";
        parameters[7] = "";
        parameters[8] = "";
        return parameters;
    }

    /**
     * <code>0: weight - String</code>
     * <code>1: volumetric weight - String</code>
     * <code>2: destination country code - String</code>
     * <code>3: destination post code - String</code>
     * <code>4: dept - String</code>
     * <code>5: insee - String</code>
     * <code>6: origin country code - String</code>
     * @param preTaxationSynthesisMessage the message
     * @return formatted parameters chain - pipe separator
     */
    static String getParameter2(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        // Both slots stay "" when the inductor is absent, which keeps all seven pipe positions.
        String[] weightVolumetricWeight = new String[]{"",""};
        if (preTaxationSynthesisMessage.getBody().getInductors().hasWeight()) {
            weightVolumetricWeight[0] = preTaxationSynthesisMessage.getBody().getInductors().getWeight().getValue() + "";
        }
        if (preTaxationSynthesisMessage.getBody().getInductors().hasDimensions()) {
            weightVolumetricWeight[1] = preTaxationSynthesisMessage.getBody().getInductors().getDimensions().getVolumetricWeight() + "";
        }

        String destinationCountryCode = preTaxationSynthesisMessage.getBody().getInductors().hasDelivery()
                ? preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getCountryCode() : "";
        String destinationPostCode = preTaxationSynthesisMessage.getBody().getInductors().hasDelivery()
                ? preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getPostCode() : "";
        String dept, insee;
        // A five-character French post code splits 2 + 3, so "75008" gives dept "75" and insee
        // "008".
        if ((destinationCountryCode.equals("FR") || destinationCountryCode.equals("F")) && destinationPostCode.length() == 5) {
            dept = destinationPostCode.substring(0, 2);
            insee = destinationPostCode.substring(2, 5);
        } else {
            // Any nine-character post code, whatever the country, splits 3 + 6.
            if (destinationPostCode.length() == 9) {
                dept = destinationPostCode.substring(0, 3);
                insee = destinationPostCode.substring(3, 9);
            } else {
                dept = "";
                insee = "";
            }
        }

        // A single space, not "", keeps the last field non-empty. String.split drops trailing
        // empty fields, and getCommonExtraParameter reads index 6.
        String originCountryCode = preTaxationSynthesisMessage.getBody().getInductors().hasSender()
                ? preTaxationSynthesisMessage.getBody().getInductors().getSender().getCountryCode() : " ";
        // There are seven fields in a fixed order, for example "1.5||FR|75008|75|008| ". A value
        // containing '|' would shift the later fields.
        return weightVolumetricWeight[0]
                + '|' + weightVolumetricWeight[1]
                + '|' + destinationCountryCode
                + '|' + destinationPostCode
                + '|' + dept
                + '|' + insee
                + '|' + originCountryCode;
    }

    /**
     * product code
     * @param preTaxationSynthesisMessage the message
     * @return product code
     */
    static String getParameter3(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        return preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue();
    }

    /**
     * Date parameters<br>
     * <code>0 : firstBillableEventDate - String</code>
     * <code>1 : "" - String</code>
     * <code>2 : "" - String</code>
     * <code>3 : "" - String</code>
     * <code>4 : "" - String</code>
     * @param preTaxationSynthesisMessage the message
     * @return 5 date parameters
     */
    static String[] getDateParams(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        String[] dateParams = new String[5];
        // first billable event date
        dateParams[0] = getDateParam1(preTaxationSynthesisMessage);

        dateParams[1] = "";
        dateParams[2] = "";
        dateParams[3] = "";
        dateParams[4] = "";
        return dateParams;
    }

    /**
     * First billable event date
     * @param preTaxationSynthesisMessage the message
     * @return first billable event date
     */
    static String getDateParam1(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        // This uses the same millisecond truncation and 1 ms bump as getHeaderParameters, so both
        // dates print identically.
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        ZonedDateTime firstBillableEvent = ZonedDateTime.parse(preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue(), formatter);
        firstBillableEvent = firstBillableEvent.withNano((firstBillableEvent.getNano() / 1000000) * 1000000);
        if (firstBillableEvent.getNano() == 0) {
            firstBillableEvent = firstBillableEvent.withNano(1000000);
        }

        return firstBillableEvent.toString();
    }

    /**
     * Decimal parameters<br>
     * <code>0 : version - String</code>
     * <code>1 : "" - String</code>
     * <code>2 : "" - String</code>
     * <code>3 : "" - String</code>
     * <code>4 : "" - String</code>
     * @param preTaxationSynthesisMessage the message
     * @return 5 decimal parameters
     */
    static String[] getDecimalParams(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        String[] decimalParams = new String[5];
        // version
        decimalParams[0] = preTaxationSynthesisMessage.getBody().getVersion() + "";

        decimalParams[1] = "";
        decimalParams[2] = "";
        decimalParams[3] = "";
        decimalParams[4] = "";
        return decimalParams;
    }

    /**
     * Extract all parameters from the Pretaxation Synthesis Message
     * @param preTaxationSynthesisMessage the message
     * @return map of parameters
     */
    public static Map<String, String[]> getCompleteCDRParameters(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        // getCommonExtraParameter reads these exact keys and array indices.
        Map<String, String[]> completeParameters = new HashMap<>();

        completeParameters.put("cdrs_headers", ParameterUtils.getHeaderParameters(preTaxationSynthesisMessage));
        completeParameters.put("cdrs_parameters", ParameterUtils.getParameters(preTaxationSynthesisMessage));
        completeParameters.put("cdrs_date_parameters", ParameterUtils.getDateParams(preTaxationSynthesisMessage));
        completeParameters.put("cdrs_decimal_parameters", ParameterUtils.getDecimalParams(preTaxationSynthesisMessage));

        return completeParameters;
    }

    /**
     * Extract all common parameters from the Pretaxation Synthesis Message
     * @param preTaxationSynthesisMessage the message
     * @param completeParameters extracted parameters
     * @return extraParameterDTO : extra parameters
     */
    public static ExtraParameterDTO getCommonExtraParameter(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage, Map<String, String[]> completeParameters) {
        //instanciate extra parameters
        ExtraParameterDTO extraParameterDTO = new ExtraParameterDTO();
        // Index 0 of the header array is the rounded event date.
        extraParameterDTO.setEventDate(completeParameters.get("cdrs_headers")[0]);
        Synthesis.Parcel parcel = preTaxationSynthesisMessage.getBody().getParcel();
        //Parcel dto
        extraParameterDTO.setParcelUuid(parcel.getUuid());
        // The reference starts as "". The first non-empty reference fills it while it is still
        // empty, a non-empty reference typed CLP replaces it, and a later CLP match wins.
        extraParameterDTO.setParcelReference("");
        for (int i = 0; i < parcel.getReferencesCount(); i++) {
            if (!parcel.getReferences(i).getValue().equals("") &&
                    ((parcel.getReferences(i).hasType() && parcel.getReferences(i).getType().getValue().equals("CLP")) ||
                            extraParameterDTO.getParcelReference().isEmpty()))
                extraParameterDTO.setParcelReference(parcel.getReferences(i).getValue());
        }
        // Index 2 of the header array is the customer account value.
        extraParameterDTO.setBillingAccountNumber(completeParameters.get("cdrs_headers")[2]);
        extraParameterDTO.setProductCode(preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue());
        // The pipe is escaped because split takes a regex. The indices follow the getParameter2
        // order.
        String[] parameter2Data = completeParameters.get("cdrs_parameters")[1].split("\\|", -1);
        extraParameterDTO.setDeliveryCountryCode(parameter2Data[2]);
        extraParameterDTO.setDeliveryPostCode(parameter2Data[3]);
        extraParameterDTO.setOriginCountryCode(parameter2Data[6]);
        extraParameterDTO.setDept(parameter2Data[4]);
        extraParameterDTO.setInsee(parameter2Data[5]);
        extraParameterDTO.setWeight(parameter2Data[0]);
        extraParameterDTO.setVolumetricWeight(parameter2Data[1]);
        // Length, height and width are set only when dimensions are present, and are left unset
        // otherwise.
        if (preTaxationSynthesisMessage.getBody().getInductors().hasDimensions()) {
            extraParameterDTO.setLength(preTaxationSynthesisMessage.getBody().getInductors().getDimensions().getLength() + "");
            extraParameterDTO.setHeight(preTaxationSynthesisMessage.getBody().getInductors().getDimensions().getHeight() + "");
            extraParameterDTO.setWidth(preTaxationSynthesisMessage.getBody().getInductors().getDimensions().getWidth() + "");
        }
        extraParameterDTO.setFirstBillableEventDate(completeParameters.get("cdrs_date_parameters")[0]);
        // This is null when the date is absent, unlike the "" defaults used for the parameter
        // fields.
        extraParameterDTO.setFirstEventDate(preTaxationSynthesisMessage.getBody().getInductors().hasFirstEventDate() ? preTaxationSynthesisMessage.getBody().getInductors().getFirstEventDate().getValue() : null);
        extraParameterDTO.setNetworkEntryDate(preTaxationSynthesisMessage.getBody().getParcel().hasNetworkEntryDate() ? preTaxationSynthesisMessage.getBody().getParcel().getNetworkEntryDate().getValue() : null);
        extraParameterDTO.setReferenceDate(preTaxationSynthesisMessage.getBody().getParcel().getReferenceDate());
        extraParameterDTO.setMessageVersion(completeParameters.get("cdrs_decimal_parameters")[0]);

        return extraParameterDTO;
    }
}
