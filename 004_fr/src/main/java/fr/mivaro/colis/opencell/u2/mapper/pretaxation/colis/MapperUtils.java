package fr.mivaro.colis.opencell.u2.mapper.pretaxation.colis;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.mivaro.colis.opencell.u2.business.constant.Constants;
import fr.mivaro.colis.opencell.u2.business.model.ChargeDTO;
import fr.mivaro.colis.opencell.u2.business.model.ExtraParameterDTO;
import fr.mivaro.colis.protobuf.pretaxation.synthesis.Synthesis;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds semicolon-separated Opencell CDR strings from one synthesis message. State is kept in
 * static fields, so setCDRCommonParameters must run for a message before any configureAndBuild
 * call for that same message.
 */
public class MapperUtils {

    /**
     * Slot 0 holds the event date, slot 1 the quantity and slot 2 the customer account. All three
     * stay null until setHeaderParameters runs.
     */
    static String[] headerParameters = new String[3];
    /**
     * Each of the nine slots becomes one ';' field. Slot 0 is the product code of the CDR being
     * built, slot 1 the pipe-separated parcel data, and slot 2 the bare product code. The other
     * slots are always empty.
     */
    static String[] parameters = {"", "", "", "", "", "", "", "", ""};
    /**
     * Slot 0 is the first billable event date. Slot 1 is the network entry date, empty when that
     * date is absent or empty.
     */
    static String[] dateParams = {"", "", "", "", ""};
    /**
     * Only slot 0 is used, for the message version.
     */
    static String[] decimalParams = {"", "", "", "", ""};

    /**
     * Created by setCommonExtraParameter. Each configureAndBuild call then overwrites its EDR
     * uuid, charge and description before serialising it.
     */
    static ExtraParameterDTO extraParameterDTO;

    /**
     * private constructor of class utils
     */
    private MapperUtils() {
    }

    /**
     * Prepare headerParams of Opencell CDR, based on the input message from synthesis Kafka topic
     *
     * @param preTaxationSynthesisMessage synthesis Kafka message
     */
    private static void setHeaderParameters(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        // An empty or malformed date string makes parse throw DateTimeParseException. This field
        // is read without a presence check.
        ZonedDateTime eventDate = ZonedDateTime
            .parse(preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue(), formatter);

        // Truncate nanoseconds to milliseconds
        eventDate = eventDate.withNano((eventDate.getNano() / 1000000) * 1000000);
        // Set this 0 nanoseconds to 1 millisecond
        if (eventDate.getNano() == 0) {
            // Forcing a non-zero millisecond makes toString always print HH:mm:ss.SSS. Without it,
            // 10:00 would print as "10:00" with no seconds. Examples: 123456789 ns becomes .123,
            // and 0 ns becomes .001.
            eventDate = eventDate.withNano(1000000);
        }

        int quantity = 1;

        String accessId = preTaxationSynthesisMessage.getBody().getInductors().getCustomerAccount().getValue();
        headerParameters[0] = eventDate.toString();
        headerParameters[1] = quantity + "";
        headerParameters[2] = accessId;
    }

    /**
     * Organize weight, volumetricWeight, postCode and countryCode informations in the parameter 2 of Opencell CDR
     *
     * @param preTaxationSynthesisMessage synthesis Kafka message
     */
    private static void setParameter2(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        String[] weightVolumetricWeight = {"", ""};

        // Setup Weight
        if (preTaxationSynthesisMessage.getBody().getInductors().hasWeight()
        ) {
            weightVolumetricWeight[0] =
                preTaxationSynthesisMessage.getBody().getInductors().getWeight().getValue() + "";
        }

        // Setup Volumetric Weight
        if (preTaxationSynthesisMessage.getBody().getInductors().hasDimensions()) {
            weightVolumetricWeight[1] = preTaxationSynthesisMessage.getBody().getInductors().getDimensions()
                .getVolumetricWeight() + "";
        }

        // Setup destination country code
        String destinationCountryCode = preTaxationSynthesisMessage.getBody().getInductors().hasDelivery()
            ? preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getCountryCode()
            : "";

        // Setup postCode
        String destinationPostCode = preTaxationSynthesisMessage.getBody().getInductors().hasDelivery()
            ? preTaxationSynthesisMessage.getBody().getInductors().getDelivery().getPostCode()
            : "";

        // Setup Dept
        String dept;
        String insee;
        // A French five-digit code splits into two and three characters, e.g. "75008" gives dept
        // "75" and insee "008".
        if ((destinationCountryCode.equals("FR") ||
            destinationCountryCode.equals("F")) &&
            destinationPostCode.length() == 5) {
            dept = destinationPostCode.substring(0, 2);
            insee = destinationPostCode.substring(2, 5);
        } else {
            // Any nine-character code splits into three and six characters, whatever the country.
            // Every other length leaves both parts empty.
            if (destinationPostCode.length() == 9) {
                dept = destinationPostCode.substring(0, 3);
                insee = destinationPostCode.substring(3, 9);
            } else {
                dept = "";
                insee = "";
            }
        }

        // Setup Origin countryCode
        String originCountryCode = preTaxationSynthesisMessage.getBody().getInductors().hasSender()
            ? preTaxationSynthesisMessage.getBody().getInductors().getSender().getCountryCode()
            : " ";

        // Setup of pipe-separated parameter 2 with differents informations
        parameters[1] = weightVolumetricWeight[0] + "|" + weightVolumetricWeight[1] + "|" +
            destinationCountryCode + "|" + destinationPostCode + "|" + dept + "|" + insee + "|" +
            originCountryCode;
    }

    /**
     * Organize product code information in the parameter 3 of Opencell CDR
     *
     * @param preTaxationSynthesisMessage synthesis Kafka message
     */
    private static void setParameter3(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        String productCode = preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue();
        // The configureAndBuild methods extend this value with pipe fields for one CDR and then
        // restore it.
        parameters[2] = productCode;
    }

    /**
     * Organize first billable event date in the dateParam 1 of Opencell CDR
     *
     * @param preTaxationSynthesisMessage synthesis Kafka message
     */
    private static void setDateParam1(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        ZonedDateTime firstBillableEvent = ZonedDateTime
            .parse(preTaxationSynthesisMessage.getBody().getParcel().getFirstBillableEventDate().getValue(), formatter);

        // Truncate nanoseconds to milliseconds
        firstBillableEvent = firstBillableEvent.withNano((firstBillableEvent.getNano() / 1000000) * 1000000);
        // Set this 0 nanoseconds to 1 millisecond
        if (firstBillableEvent.getNano() == 0) {
            firstBillableEvent = firstBillableEvent.withNano(1000000);
        }

        dateParams[0] = firstBillableEvent.toString();
    }

    /**
     * Organize network entry date in the dateParam 2 of Opencell CDR
     *
     * @param preTaxationSynthesisMessage synthesis Kafka message
     */
    private static void setDateParam2(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

        // When the date is absent, dateParams[1] stays empty for this message.
        dateParams[1] = "";
        if (preTaxationSynthesisMessage.getBody().getParcel().hasNetworkEntryDate() &&
            !preTaxationSynthesisMessage.getBody().getParcel().getNetworkEntryDate().getValue().isEmpty()) {
            ZonedDateTime networkEntryDate = ZonedDateTime
                .parse(preTaxationSynthesisMessage.getBody().getParcel().getNetworkEntryDate().getValue(), formatter);

            // Truncate nanoseconds to milliseconds
            networkEntryDate = networkEntryDate.withNano((networkEntryDate.getNano() / 1000000) * 1000000);
            // Set this 0 nanoseconds to 1 millisecond
            if (networkEntryDate.getNano() == 0) {
                networkEntryDate = networkEntryDate.withNano(1000000);
            }

            dateParams[1] = networkEntryDate.toString();
        }
    }

    /**
     * Organize decimalParams1 of Opencell CDR, based on the input message from synthesis Kafka topic
     *
     * @param preTaxationSynthesisMessage kafka synthesis message
     */
    private static void setDecimalParam1(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {
        decimalParams[0] = preTaxationSynthesisMessage.getBody().getVersion() + "";
    }

    /**
     * Organize common elements of all CDRs
     *
     * @param preTaxationSynthesisMessage kafka synthesis message
     */
    private static void setCommonExtraParameter(Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {

        // This local object replaces the static field only at the end, once fully filled.
        ExtraParameterDTO extraParameterDTO = new ExtraParameterDTO();

        extraParameterDTO.setEventDate(headerParameters[0]);

        Synthesis.Parcel parcel = preTaxationSynthesisMessage.getBody().getParcel();
        extraParameterDTO.setParcelUuid(parcel.getUuid());
        // The first non-empty reference fills this empty value, and a non-empty reference with
        // type CLP replaces it. When there are several CLP references, the last one is kept.
        extraParameterDTO.setParcelReference("");
        for (int index = 0; index < parcel.getReferencesCount(); index++) {
            if (!parcel.getReferences(index).getValue().equals("")) {
                if ((parcel.getReferences(index).hasType() && parcel.getReferences(index).getType().getValue()
                    .equals("CLP")) || (extraParameterDTO.getParcelReference().isEmpty())) {
                    extraParameterDTO.setParcelReference(parcel.getReferences(index).getValue());
                }
            }
        }

        extraParameterDTO.setBillingAccountNumber(headerParameters[2]);

        extraParameterDTO.setProductCode(preTaxationSynthesisMessage.getBody().getInductors().getProductCode().getValue());
        // Relies on setParameter2 having already filled parameters[1] with its seven-field layout.
        String[] parameter2Data = parameters[1].split("\\|", -1);
        extraParameterDTO.setDeliveryCountryCode(parameter2Data[2]);
        extraParameterDTO.setDeliveryPostCode(parameter2Data[3]);
        extraParameterDTO.setOriginCountryCode(parameter2Data[6]);
        extraParameterDTO.setDept(parameter2Data[4]);
        extraParameterDTO.setInsee(parameter2Data[5]);


        extraParameterDTO.setWeight(parameter2Data[0]);
        extraParameterDTO.setVolumetricWeight(parameter2Data[1]);

        // Without dimensions, length, height and width are never set.
        if (preTaxationSynthesisMessage.getBody().getInductors().hasDimensions()) {
            extraParameterDTO.setLength(preTaxationSynthesisMessage.getBody().getInductors().
                getDimensions().getLength() + "");
            extraParameterDTO.setHeight(preTaxationSynthesisMessage.getBody().getInductors().
                getDimensions().getHeight() + "");
            extraParameterDTO.setWidth(preTaxationSynthesisMessage.getBody().getInductors().
                getDimensions().getWidth() + "");
        }

        extraParameterDTO.setFirstBillableEventDate(dateParams[0]);
        extraParameterDTO.setNetworkEntryDate(dateParams[1]);

        extraParameterDTO.setMessageVersion(decimalParams[0]);

        MapperUtils.extraParameterDTO = extraParameterDTO;
    }

    /**
     * Method used to instantiate all common parameters of opencell CDR
     *
     * @param preTaxationSynthesisMessage Kafka synthesis message
     */
    static void setCDRCommonParameters(
        Synthesis.PreTaxationSynthesisMessage preTaxationSynthesisMessage) {

        // setCommonExtraParameter reads the header, parameter, date and decimal arrays, so it must
        // stay last.
        setHeaderParameters(preTaxationSynthesisMessage);
        setParameter2(preTaxationSynthesisMessage);
        setParameter3(preTaxationSynthesisMessage);
        setDateParam1(preTaxationSynthesisMessage);
        setDateParam2(preTaxationSynthesisMessage);
        setDecimalParam1(preTaxationSynthesisMessage);
        setCommonExtraParameter(preTaxationSynthesisMessage);
    }

    /**
     * Build the CDR builded from specific parameters
     *
     * @return the opencell CDR as a String
     * @throws JsonProcessingException if JSON Object Mapper encounters an issue
     */
    public static String buildCdrFromSpecificParameters() throws JsonProcessingException {
        String extraParameter = new ObjectMapper().writeValueAsString(extraParameterDTO);

        StringBuilder cdr = new StringBuilder();

        // Output is 3 header fields, 9 parameters, 5 dates, 5 decimals and the JSON, giving 23
        // ';'-separated fields.
        cdr.append(headerParameters[0]).append(";").append(headerParameters[1])
            .append(";").append(headerParameters[2]);

        for (String parameter : parameters) {
            cdr.append(";").append(parameter);
        }

        for (String dateParam : dateParams) {
            cdr.append(";").append(dateParam);
        }

        for (String decimalParam : decimalParams) {
            cdr.append(";").append(decimalParam);
        }

        cdr.append(";");
        cdr.append(extraParameter);
        return cdr.toString();
    }

    /**
     * Configure and build the charge CDR on parcel
     *
     * @param productCode   reference chargeInstance
     * @param eventVersion  version of the charge in the kafka message
     * @param description   description of the event, it depends on the kafka message version
     * @param triggeredEdrs map of EDR triggered by this one, keyed by code
     * @return the opencell CDR as a String
     * @throws JsonProcessingException if JSON Object Mapper encounters an issue
     */
    public static String configureAndBuildParcelCdr(String productCode, long eventVersion, String description,
                                                    HashMap<String, String> triggeredEdrs) throws JsonProcessingException {

        parameters[0] = productCode;
        // Saved so that parameters[2] goes back to the bare product code for the next CDR.
        // parameters[0] is not restored.
        String originalParameter3 = parameters[2];

        // Index 0 is the base product code and indexes 1 to NUMBER_OF_EXTRA_INFORMATION are the
        // extra fields. With 3 extra fields and no triggered EDR, the result is "P|||".
        String[] parameter3Array = new String[Constants.NUMBER_OF_EXTRA_INFORMATION + 1];
        parameter3Array[0] = parameters[2];
        for (int index = 1; index <= Constants.NUMBER_OF_EXTRA_INFORMATION; index++) {
            parameter3Array[index] = "";
        }
        for (Map.Entry<String, String> entry : triggeredEdrs.entrySet()) {
            // Each key must map to an index from 1 to NUMBER_OF_EXTRA_INFORMATION. Index 0 would
            // overwrite the product code.
            parameter3Array[Constants.MAPPING_INDEX_EXTRA_INFORMATION.get(entry.getKey())] = entry.getValue();
        }
        parameters[2] = String.join("|", parameter3Array);

        ChargeDTO chargeDTO = new ChargeDTO();
        chargeDTO.setCode(productCode);
        chargeDTO.setVersion(eventVersion);
        chargeDTO.setQuantity(1);
        chargeDTO.setInformation("");

        // The parcel CDR reuses the bare parcel uuid, while billing and cancellation CDRs add a
        // "_" suffix.
        extraParameterDTO.setEdrUuid(extraParameterDTO.getParcelUuid());
        extraParameterDTO.setCharge(chargeDTO);
        extraParameterDTO.setEdrDescription(description);

        String result = buildCdrFromSpecificParameters();

        parameters[2] = originalParameter3;

        return result;
    }

    /**
     * Configure and build the billing CDR on parcel
     *
     * @param productCode  reference chargeInstance
     * @param information  information shared by the wrapping offer
     * @param edrCode      reference of the charge
     * @param eventVersion version of the charge in the kafka message
     * @param description  description of the event, it depends on the kafka message version
     * @return the opencell CDR as a String
     * @throws JsonProcessingException if JSON Object Mapper encounters an issue
     */
    public static String configureAndBuildBillingCdr(String productCode, String information, String edrCode, long eventVersion, String description) throws JsonProcessingException {

        parameters[0] = productCode;
        String originalParameter3 = parameters[2];

        // Appends NUMBER_OF_EXTRA_INFORMATION pipe fields and puts information at the
        // productCode's mapped index. With 3 fields and index 2, the result is "P||info|". An
        // unmapped productCode leaves all fields empty.
        for (int index = 1; index <= Constants.NUMBER_OF_EXTRA_INFORMATION; index++) {
            parameters[2] += "|";
            if (Constants.MAPPING_INDEX_EXTRA_INFORMATION.containsKey(productCode) &&
                index == Constants.MAPPING_INDEX_EXTRA_INFORMATION.get(productCode)) {
                parameters[2] += information;
            }
        }

        ChargeDTO chargeDTO = new ChargeDTO();
        chargeDTO.setCode(productCode);
        chargeDTO.setVersion(eventVersion);
        chargeDTO.setQuantity(1);
        chargeDTO.setInformation(information);

        // The suffix makes the uuid distinct per charge on the same parcel.
        extraParameterDTO.setEdrUuid(extraParameterDTO.getParcelUuid() + "_" + edrCode);
        extraParameterDTO.setCharge(chargeDTO);
        extraParameterDTO.setEdrDescription(description);

        String result = buildCdrFromSpecificParameters();

        parameters[2] = originalParameter3;

        return result;
    }

    /**
     * Configure and build the cancellation CDR on parcel
     *
     * @param productCode         cancellation code
     * @param chargeToCancelCode  code of the charge to cancel
     * @param eventVersion        version of the charge in the kafka message
     * @param description         description of the event, it depends on the kafka message version
     * @return the opencell CDR as a String
     * @throws JsonProcessingException if JSON Object Mapper encounters an issue
     */
    public static String configureAndBuildCancellationCdr(String productCode, String chargeToCancelCode, long eventVersion, String description) throws JsonProcessingException {

        parameters[0] = productCode;
        String originalParameter3 = parameters[2];
        // All extra fields stay empty, so parameters[2] becomes "P" followed by
        // NUMBER_OF_EXTRA_INFORMATION pipes.
        for (int index = 1; index <= Constants.NUMBER_OF_EXTRA_INFORMATION; index++) {
            parameters[2] += "|";
        }

        ChargeDTO chargeDTO = new ChargeDTO();
        // The charge carries the cancelled charge's code, while parameters[0] carries the
        // cancellation code.
        chargeDTO.setCode(chargeToCancelCode);
        chargeDTO.setVersion(eventVersion);
        chargeDTO.setQuantity(1);
        chargeDTO.setInformation("");

        // Matches the uuid of a billing CDR whose edrCode equals chargeToCancelCode.
        extraParameterDTO.setEdrUuid(extraParameterDTO.getParcelUuid() + "_" + chargeToCancelCode);
        extraParameterDTO.setCharge(chargeDTO);
        extraParameterDTO.setEdrDescription(description);

        String result = buildCdrFromSpecificParameters();

        parameters[2] = originalParameter3;

        return result;
    }

}
