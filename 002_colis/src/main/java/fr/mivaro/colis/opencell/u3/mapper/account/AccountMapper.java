/*
 * Turns one protobuf account message into the DTOs of a customer hierarchy: customer, customer
 * account, billing account (full for creation, partial for update), user account and payment
 * method. Every level uses the account number, rendered as a decimal string, both as its own code
 * and as the reference to its parent, so the customer, customer account, billing account and user
 * account chain together by that single key. The methods are static and keep no state; they read
 * optional protobuf wrapper fields through has-checks and fall back to null or a fixed default.
 * toBillingAccount needs a PaymentMethodDTO built beforehand, and both billing-account builders
 * share one custom-field list builder.
 */
package fr.mivaro.colis.opencell.u3.mapper.account;

import fr.mivaro.colis.opencell.library.common.constant.CustomFieldTypeEnum;
import fr.mivaro.colis.opencell.library.common.model.AddressDTO;
import fr.mivaro.colis.opencell.library.common.model.BankCoordinatesDTO;
import fr.mivaro.colis.opencell.library.common.model.BillingAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.ContactInformationDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomFieldsDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerAccountDTO;
import fr.mivaro.colis.opencell.library.common.model.CustomerDTO;
import fr.mivaro.colis.opencell.library.common.model.NameDTO;
import fr.mivaro.colis.opencell.library.common.model.PartialBillingAccountTopic1;
import fr.mivaro.colis.opencell.library.common.model.PaymentMethodDTO;
import fr.mivaro.colis.opencell.library.common.model.UserAccountDTO;
import fr.mivaro.colis.opencell.u3.business.constant.BillingCyclesEnum;
import fr.mivaro.colis.opencell.u3.business.constant.PaymentTypesEnum;
import fr.mivaro.colis.opencell.u3.utils.Utils;
import fr.mivaro.colis.protobuf.customer.account.Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static-only mapper whose only field is the logger, so concurrent calls share no other state.
 */
public class AccountMapper {

	// Loggers
	private static final Logger log = LogManager.getLogger(AccountMapper.class);

	// Method used to build a Customer DTO out of a Protobuf AccountMessage
	public static CustomerDTO toCustomer(final Account.AccountMessage accountMessage) {
		// The account number is turned into text by string concatenation, so 12345 becomes code
		// "12345"; toCustomerAccount uses that same string as its parent key. An empty customer
		// category falls back to "TECHNICAL" for the DTO category, yet CF_C_TYPE_TIERS receives
		// the raw value, which may stay empty. Siret, VAT number and customer code become null
		// when their wrapper is unset, rather than the empty string the protobuf getters return
		// for an unset wrapper.
		final CustomerDTO customer = CustomerDTO.builder()
				.code("" + accountMessage.getAccountNumber())
				.seller("LaPosteColissimo")
				.description(accountMessage.getIdentification().getCompany().getCompanyName())
				.customerCategory((!accountMessage.getIdentification().getCustomerCategory().equals("")) ? accountMessage.getIdentification().getCustomerCategory() : "TECHNICAL")
				.registrationNo(accountMessage.getIdentification().getCompany().hasSiret() ? accountMessage.getIdentification().getCompany().getSiret().getValue() : null)
				.vatNo(accountMessage.getBilling().hasVatNumber() ? accountMessage.getBilling().getVatNumber().getValue() : null)
				.externalRef2(accountMessage.getIdentification().hasCustomerCode() ? accountMessage.getIdentification().getCustomerCode().getValue() : null)
				.isCompany(true)
				.customFields(CustomFieldsDTO.builder()
						.customField(List.of(
								CustomFieldDTO.builder()
								.code("CF_C_COCLICO")
								.stringValue(accountMessage.getIdentification().hasCustomerCode() ? accountMessage.getIdentification().getCustomerCode().getValue() : null)
								.fieldType(CustomFieldTypeEnum.STRING)
								.build(),
								CustomFieldDTO.builder()
								.code("CF_C_TYPE_TIERS")
								.stringValue(accountMessage.getIdentification().getCustomerCategory())
								.fieldType(CustomFieldTypeEnum.STRING)
								.build()
								))
						.build()
				)
				.build();

		// Trace-level only; the account number in the message lets the logs of the several mappers
		// for one message be matched up.
		log.trace("Topic 1 : Customer obtenu à partir du message du client {} : {}", accountMessage.getAccountNumber(), customer.toString());

		return customer;
	}

	// Method used to build a PaymentMethod DTO built out of a Protobuf AccountMessage
	public static PaymentMethodDTO toPaymentMethod(final Account.AccountMessage accountMessage) {
		// The owner is "first name" plus a space plus "name" only when both wrappers are set and
		// non-blank. Otherwise the account number string is used, so a contact with a first name
		// but a blank name yields owner "12345" for account 12345.
		final String accountOwner = (accountMessage.getContact().hasFirstName()
				&& !accountMessage.getContact().getFirstName().getValue().isBlank()
				&& accountMessage.getContact().hasName()
				&& !accountMessage.getContact().getName().getValue().isBlank()) ? 
						(accountMessage.getContact().getFirstName().getValue() + " " + accountMessage.getContact().getName().getValue())
						: ("" + accountMessage.getAccountNumber());
				// The payment type is resolved twice through PaymentTypesEnum.findByCode, once for
				// the alias and once for the method type. The alias is that result, an underscore,
				// then the account number, so result X and account 12345 give "X_12345"; a null
				// lookup result would appear as "null_12345" through string concatenation. The
				// mandate date is the current time as Date.toString text, so it differs on each
				// call. The bank coordinates hold fixed literals except the account number and the
				// owner.
				final PaymentMethodDTO paymentMethod = PaymentMethodDTO.builder()
						.preferred(true)
						.alias(
								PaymentTypesEnum.findByCode(accountMessage.getBilling().getPaymentType()) + "_" + accountMessage.getAccountNumber()
								)
						.customerAccountCode("" + accountMessage.getAccountNumber())
						.mandateIdentification("RUM")
						.mandateDate(new Date().toString())
						.paymentMethodType(PaymentTypesEnum.findByCode(accountMessage.getBilling().getPaymentType()))
						.info1(accountMessage.getBilling().getBanking().hasRum() ? accountMessage.getBilling().getBanking().getRum().getValue() : null)
						.info2(accountMessage.getBilling().getBanking().hasRumStatus() ? accountMessage.getBilling().getBanking().getRumStatus().getValue() : null)
						.bankCoordinates(
								BankCoordinatesDTO.builder()
								.accountNumber("" + accountMessage.getAccountNumber())
								.accountOwner(accountOwner)
								.bankName("Banque")
								.iban("FR000")
								.bic("FR000")
								.build()
								)
						.build();

				log.trace("Topic 1 : Méthode de paiement obtenue à partir du message du client {} : {}", accountMessage.getAccountNumber(), paymentMethod.toString());

				return paymentMethod;
	}

	// Method used to build a CustomerAccount DTO out of a Protobuf AccountMessage
	public static CustomerAccountDTO toCustomerAccount(final Account.AccountMessage accountMessage) {
		// Falls back to "FR" only when the wrapper is unset; a set but empty value is passed
		// unchanged to Utils.refactorCountryCode, and its result is used for the address country.
		final String countryCode = Utils.refactorCountryCode(
				accountMessage.getContact().hasCountryCode() ? accountMessage.getContact().getCountryCode().getValue() : "FR"
				);
		// The postal code is read without a has-check, so an unset wrapper gives "" and stays "".
		// Lengths 1 and 2 are left-padded with zeros to three characters, e.g. "5" becomes "005"
		// and "42" becomes "042"; length 3 or more is kept as is.
		String postalCode = accountMessage.getContact().getPostalCode().getValue();
		if(postalCode.length() == 1) {postalCode = "00" + postalCode;}
		else if(postalCode.length() == 2) {postalCode = "0" + postalCode;}
		// The zip code is the department text followed by the padded postal code. For example,
		// department "75" and postal "1" give "75001"; with an unset department the result is only
		// the padded postal code.
		final String zipCode = accountMessage.getContact().getDepartment().getValue() + postalCode;
		// Both the code and the customer reference are the account number string, which links this
		// account to the customer from toCustomer. A blank currency falls back to "EUR", and
		// language and company flag are fixed. The three custom fields copy the two banking
		// wrappers and the currency-type wrapper, each null when unset.
		final CustomerAccountDTO customerAccount = CustomerAccountDTO.builder()
				.customer("" + accountMessage.getAccountNumber())
				.code("" + accountMessage.getAccountNumber())
				.currency(
						!accountMessage.getBilling().getCurrency().isBlank() ? accountMessage.getBilling().getCurrency() : "EUR"
						)
				.language("FRA")
				.isCompany(true)
				.address(
						AddressDTO.builder()
						.address1(accountMessage.getContact().hasBillingAddress1() ? accountMessage.getContact().getBillingAddress1().getValue() : null)
						.address2(accountMessage.getContact().hasBillingAddress2() ? accountMessage.getContact().getBillingAddress2().getValue() : null)
						.address3(accountMessage.getContact().hasBillingAddress3() ? accountMessage.getContact().getBillingAddress3().getValue() : null)
						.zipCode(zipCode)
						.city(accountMessage.getContact().hasCity() ? accountMessage.getContact().getCity().getValue() : null)
						.country(countryCode)
						.build()
						)
				.customFields(
						CustomFieldsDTO.builder()
						.customField(
								List.of(
										CustomFieldDTO.builder()
										.code("CF_CA_COD_RUM")
										.stringValue(accountMessage.getBilling().getBanking().hasRum() ? accountMessage.getBilling().getBanking().getRum().getValue() : null)
										.fieldType(CustomFieldTypeEnum.STRING)
										.build(),
										CustomFieldDTO.builder()
										.code("CF_CA_STATUS_RUM")
										.stringValue(accountMessage.getBilling().getBanking().hasRumStatus() ? accountMessage.getBilling().getBanking().getRumStatus().getValue() : null)
										.fieldType(CustomFieldTypeEnum.STRING)
										.build(),
										CustomFieldDTO.builder()
										.code("CF_CA_TYPE_DEVISE")
										.stringValue(accountMessage.getBilling().hasCurrencyType() ? accountMessage.getBilling().getCurrencyType().getValue() : null)
										.fieldType(CustomFieldTypeEnum.STRING)
										.build()
										)
								)
						.build()
						)
				.build();

		log.trace("Topic 1 : Customer Account obtenu à partir du message du client {} : {}", accountMessage.getAccountNumber(), customerAccount.toString());

		return customerAccount;
	}

	// Method used to build a BillingAccount DTO out of a Protobuf AccountMessage
	public static BillingAccountDTO toBillingAccount(final Account.AccountMessage accountMessage, final PaymentMethodDTO paymentMethod) {
		// Country, postal padding and zip derivation repeat toCustomerAccount step for step, so
		// one message yields the same address on both accounts.
		final String countryCode = Utils.refactorCountryCode(
				accountMessage.getContact().hasCountryCode() ? accountMessage.getContact().getCountryCode().getValue() : "FR"
				);
		String postalCode = accountMessage.getContact().getPostalCode().getValue();
		if(postalCode.length() == 1) {postalCode = "00" + postalCode;}
		else if(postalCode.length() == 2) {postalCode = "0" + postalCode;}
		final String zipCode = accountMessage.getContact().getDepartment().getValue() + postalCode;
		// Phone is taken from the business fax first, then from the fax, skipping unset or blank
		// values; it is null when neither qualifies. A business fax of "   " and a fax of "0102"
		// give "0102".
		final String phone = (accountMessage.getContact().hasBusinessFax()
				&& !accountMessage.getContact().getBusinessFax().getValue().isBlank()) ?
						accountMessage.getContact().getBusinessFax().getValue()
						: (accountMessage.getContact().hasFax()
								&& !accountMessage.getContact().getFax().getValue().isBlank() ?
										accountMessage.getContact().getFax().getValue()
										: null);
// Mobile follows the same blank-skipping fallback: business phone first, then phone, else null.
final String mobile = (accountMessage.getContact().hasBusinessPhone()
		&& !accountMessage.getContact().getBusinessPhone().getValue().isBlank()) ?
				accountMessage.getContact().getBusinessPhone().getValue()
				: (accountMessage.getContact().hasPhone()
						&& !accountMessage.getContact().getPhone().getValue().isBlank() ?
								accountMessage.getContact().getPhone().getValue()
								: null);
// Email prefers the billing email and falls back to the contact email; blank values count as
// missing.
final String email = (accountMessage.getBilling().hasEmail()
		&& !accountMessage.getBilling().getEmail().getValue().isBlank()) ?
				accountMessage.getBilling().getEmail().getValue()
				: (accountMessage.getContact().hasEmail()
						&& !accountMessage.getContact().getEmail().getValue().isBlank() ?
								accountMessage.getContact().getEmail().getValue()
								: null);
// When the frequency lookup returns null, the enum's default code is used instead, so an unknown
// frequency still gets a cycle code.
String billingCycleCode = BillingCyclesEnum.findByCode(accountMessage.getBilling().getBillingFrequency());
billingCycleCode = (billingCycleCode == null) ? BillingCyclesEnum.getDefault() : billingCycleCode;
// The parent reference is the customer account code. The payment method type is fixed to
// "DIRECTDEBIT" whatever the message's payment type. Only the id of the given paymentMethod is
// copied into a new DTO, and its IBAN into new bank coordinates. That means paymentMethod must
// have non-null bank coordinates, or getIban is called on null and throws NullPointerException.
// Custom fields come from the shared builder with goal "creation", which adds the creation-only
// entry; the invoicing threshold is 0.
final BillingAccountDTO billingAccount = BillingAccountDTO.builder()
						.customerAccount("" + accountMessage.getAccountNumber())
						.code("" + accountMessage.getAccountNumber())
						.description(accountMessage.getIdentification().getCompany().getCompanyName())
						.externalRef1(accountMessage.getIdentification().getCompany().hasCompanyShortName() ? accountMessage.getIdentification().getCompany().getCompanyShortName().getValue() : null)
						.language("FRA")
						.country(countryCode)
						.vatNo(accountMessage.getBilling().hasVatNumber() ? accountMessage.getBilling().getVatNumber().getValue() : null)
						.registrationNo(accountMessage.getIdentification().getCompany().hasSiret() ? accountMessage.getIdentification().getCompany().getSiret().getValue() : null)
						.paymentMethodType("DIRECTDEBIT")
						.paymentMethod(
								PaymentMethodDTO.builder()
								.id(paymentMethod.getId())
								.build()
								)
						.billingCycle(billingCycleCode)
						.bankCoordinates(
								BankCoordinatesDTO.builder()
								.iban(paymentMethod.getBankCoordinates().getIban())
								.build()
								)
						.isCompany(true)
						.invoicingThreshold(0d)
						.name(
								NameDTO.builder()
								.title(accountMessage.getContact().hasTitle() ? accountMessage.getContact().getTitle().getValue() : null)
								.firstName(accountMessage.getContact().hasFirstName() ? accountMessage.getContact().getFirstName().getValue() : null)
								.lastName(accountMessage.getContact().hasName() ? accountMessage.getContact().getName().getValue() : null)
								.build()
								)
						.contactInformation(
								ContactInformationDTO.builder()
								.phone(phone)
								.mobile(mobile)
								.email(email)
								.build()
								)
						.address(
								AddressDTO.builder()
								.address1(accountMessage.getContact().hasBillingAddress1() ? accountMessage.getContact().getBillingAddress1().getValue() : null)
								.address2(accountMessage.getContact().hasBillingAddress2() ? accountMessage.getContact().getBillingAddress2().getValue() : null)
								.address3(accountMessage.getContact().hasBillingAddress3() ? accountMessage.getContact().getBillingAddress3().getValue() : null)
								.zipCode(zipCode)
								.city(accountMessage.getContact().hasCity() ? accountMessage.getContact().getCity().getValue() : null)
								.country(countryCode)
								.build()
								)
						.customFields(
								CustomFieldsDTO.builder()
								.customField(
										buildBillingAccountCustomFields(accountMessage, "creation")
										)
								.build()
								)
						.build();

		// The wording "pour création" separates this log from the update log of
		// toPartialBillingAccountTopic1.
		log.trace("Topic 1 : Billing Account obtenu pour création à partir du message du client {} : {}", accountMessage.getAccountNumber(), billingAccount.toString());

		return billingAccount;
	}

	// Method used to build a partial BillingAccount DTO (for field updates from Topic 1) out of a Protobuf AccountMessage
	public static PartialBillingAccountTopic1 toPartialBillingAccountTopic1(final Account.AccountMessage accountMessage) {
		// Builds the update form of the billing account. Identity, name, contact and address are
		// derived exactly as in toBillingAccount, but there is no payment method, billing cycle or
		// bank coordinates, so no PaymentMethodDTO is needed.
		final String countryCode = Utils.refactorCountryCode(
				accountMessage.getContact().hasCountryCode() ? accountMessage.getContact().getCountryCode().getValue() : "FR"
				);
		// Phone uses the business fax first, then the fax, as in toBillingAccount.
		final String phone = (accountMessage.getContact().hasBusinessFax()
				&& !accountMessage.getContact().getBusinessFax().getValue().isBlank()) ?
						accountMessage.getContact().getBusinessFax().getValue()
						: (accountMessage.getContact().hasFax()
								&& !accountMessage.getContact().getFax().getValue().isBlank() ?
										accountMessage.getContact().getFax().getValue()
										: null);
// Mobile uses the business phone first, then the phone; blank values count as missing.
final String mobile = (accountMessage.getContact().hasBusinessPhone()
		&& !accountMessage.getContact().getBusinessPhone().getValue().isBlank()) ?
				accountMessage.getContact().getBusinessPhone().getValue()
				: (accountMessage.getContact().hasPhone()
						&& !accountMessage.getContact().getPhone().getValue().isBlank() ?
								accountMessage.getContact().getPhone().getValue()
								: null);
// Email uses the billing email first, then the contact email.
final String email = (accountMessage.getBilling().hasEmail()
		&& !accountMessage.getBilling().getEmail().getValue().isBlank()) ?
				accountMessage.getBilling().getEmail().getValue()
				: (accountMessage.getContact().hasEmail()
						&& !accountMessage.getContact().getEmail().getValue().isBlank() ?
								accountMessage.getContact().getEmail().getValue()
								: null);
// The postal code is padded to three characters when it has one or two, as in the other address
// builders.
String postalCode = accountMessage.getContact().getPostalCode().getValue();
if(postalCode.length() == 1) {postalCode = "00" + postalCode;}
else if(postalCode.length() == 2) {postalCode = "0" + postalCode;}
// Department plus padded postal code, e.g. "13" and "7" give "13007".
final String zipCode = accountMessage.getContact().getDepartment().getValue() + postalCode;
// The custom fields use goal "update", so the list has the 29 shared entries without the
// creation-only one.
final PartialBillingAccountTopic1 billingAccount = PartialBillingAccountTopic1.builder()
		.customerAccount("" + accountMessage.getAccountNumber())
		.code("" + accountMessage.getAccountNumber())
		.description(accountMessage.getIdentification().getCompany().getCompanyName())
		.externalRef1(accountMessage.getIdentification().getCompany().hasCompanyShortName() ? accountMessage.getIdentification().getCompany().getCompanyShortName().getValue() : null)
		.language("FRA")
		.country(countryCode)
		.vatNo(accountMessage.getBilling().hasVatNumber() ? accountMessage.getBilling().getVatNumber().getValue() : null)
		.registrationNo(accountMessage.getIdentification().getCompany().hasSiret() ? accountMessage.getIdentification().getCompany().getSiret().getValue() : null)
		.isCompany(true)
		.invoicingThreshold(0d)
		.name(
				NameDTO.builder()
				.title(accountMessage.getContact().hasTitle() ? accountMessage.getContact().getTitle().getValue() : null)
				.firstName(accountMessage.getContact().hasFirstName() ? accountMessage.getContact().getFirstName().getValue() : null)
				.lastName(accountMessage.getContact().hasName() ? accountMessage.getContact().getName().getValue() : null)
				.build()
				)
		.contactInformation(
				ContactInformationDTO.builder()
				.phone(phone)
				.mobile(mobile)
				.email(email)
				.build()
				)
		.address(
				AddressDTO.builder()
				.address1(accountMessage.getContact().hasBillingAddress1() ? accountMessage.getContact().getBillingAddress1().getValue() : null)
				.address2(accountMessage.getContact().hasBillingAddress2() ? accountMessage.getContact().getBillingAddress2().getValue() : null)
				.address3(accountMessage.getContact().hasBillingAddress3() ? accountMessage.getContact().getBillingAddress3().getValue() : null)
				.zipCode(zipCode)
				.city(accountMessage.getContact().hasCity() ? accountMessage.getContact().getCity().getValue() : null)
				.country(countryCode)
				.build()
				)
		.customFields(
				CustomFieldsDTO.builder()
				.customField(
						buildBillingAccountCustomFields(accountMessage, "update")
						)
				.build()
				)
		.build();

		log.trace("Topic 1 : Billing Account obtenu pour mise à jour depuis le topic 1 à partir du message du client {} : {}", accountMessage.getAccountNumber(), billingAccount.toString());

		return billingAccount;
	}

	// Method used to build a UserAccount out of a Protobuf AccountMessage
	public static UserAccountDTO toUserAccount(final Account.AccountMessage accountMessage) {
		// The user account references the billing account through the same account number string.
		// Only the code, the parent and the company flag are set.
		final UserAccountDTO userAccount = UserAccountDTO.builder()
				.billingAccount("" + accountMessage.getAccountNumber())
				.code("" + accountMessage.getAccountNumber())
				.isCompany(true)
				.build();

		log.trace("Topic 1 : User Account obtenu à partir du message du client {} : {}", accountMessage.getAccountNumber(), userAccount.toString());

		return userAccount;
	}

	// Method used to build the target Custom Fields for a BillingAccount
	static List<CustomFieldDTO> buildBillingAccountCustomFields(final Account.AccountMessage accountMessage, final String goal) {
		// Both flags are true only when the wrapper is set and its value equals "O" exactly,
		// case-sensitive. An unset wrapper or any other text gives false.
		final boolean chorusFlag = accountMessage.getBilling().hasTaxBillsDematerialization() ? ( accountMessage.getBilling().getTaxBillsDematerialization().getValue().equals("O") ) : false;
		final boolean integrationCompteInterneCompta = accountMessage.getBilling().hasAccountancyIntegration() ? ( accountMessage.getBilling().getAccountancyIntegration().getValue().equals("O") ) : false;
		// The deposit-site postal code defaults to "0" when unset, and the padding below turns
		// that into "000".
		String depositSitePostalCode = accountMessage.getOperationalDetails().hasDepositSitePostalCode() ? accountMessage.getOperationalDetails().getDepositSitePostalCode().getValue() : "0";
		if(depositSitePostalCode.length() == 1) {depositSitePostalCode = "00" + depositSitePostalCode;}
		else if(depositSitePostalCode.length() == 2) {depositSitePostalCode = "0" + depositSitePostalCode;}
		// Without a department wrapper the prefix is "00". Unset postal code and department give
		// "00000"; department "13" with postal "7" gives "13007".
		final String zipCode = accountMessage.getOperationalDetails().hasDepositSiteDepartment() ? accountMessage.getOperationalDetails().getDepositSiteDepartment().getValue() + depositSitePostalCode : "00" + depositSitePostalCode;
		// List.of builds a fixed-size list, which is copied into an ArrayList so the creation-only
		// entry can be appended below; this part holds 29 entries in fixed order. For settlement
		// period, account entity, deposit site and executing site, a value of 0 becomes null like
		// an unset wrapper, whereas the dematerialization type keeps 0 when set. Payment type, VAT
		// code and compensation flag are read with no has-check, so they may be empty strings. The
		// fax field takes the business fax even when blank, unlike the phone fallback, and the
		// output language defaults to "FR".
		final List<CustomFieldDTO> customFieldsList = new ArrayList<>(List.of(
				CustomFieldDTO.builder()
				.code("CF_BA_CHORUS_FLAG")
				.booleanValue(chorusFlag)
				.fieldType(CustomFieldTypeEnum.BOOLEAN)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CHORUS_ENGAGEMENT")
				.stringValue(accountMessage.getBilling().hasLegalCommitmentChorus() ? accountMessage.getBilling().getLegalCommitmentChorus().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CHORUS_SERVICE")
				.stringValue(accountMessage.getBilling().hasPerformingServiceChorus() ? accountMessage.getBilling().getPerformingServiceChorus().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CHORUS_SIRET")
				.stringValue(accountMessage.getBilling().hasSiretChorus() ? accountMessage.getBilling().getSiretChorus().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CODE_APE")
				.stringValue(accountMessage.getIdentification().getCompany().hasApeCode() ? accountMessage.getIdentification().getCompany().getApeCode().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CODE_CSV")
				.stringValue(accountMessage.getIdentification().hasSalesEngineerCode() ? accountMessage.getIdentification().getSalesEngineerCode().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CODE_ITC")
				.stringValue(accountMessage.getIdentification().hasBusinessCode() ? accountMessage.getIdentification().getBusinessCode().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CODE_MODE_REGLEMENT")
				.stringValue(accountMessage.getBilling().getPaymentType())
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_CODE_TVA")
				.stringValue(accountMessage.getBilling().getTvaCode())
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_DELAI_REGLEMENT")
				.longValue(accountMessage.getBilling().hasSettlementPeriod() && accountMessage.getBilling().getSettlementPeriod().getValue() != 0 ? accountMessage.getBilling().getSettlementPeriod().getValue() : null)
				.fieldType(CustomFieldTypeEnum.LONG)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_DESACTIVATION_RAISON")
				.stringValue(accountMessage.getSubscription().hasCustomerBlockingReason() ? accountMessage.getSubscription().getCustomerBlockingReason().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_DPT_SITE_DEPOT")
				.stringValue(zipCode)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_EMAIL_NOTIF_DEMAT")
				.stringValue(accountMessage.getBilling().hasDematerializedInvoiceNotificationEmail() ? accountMessage.getBilling().getDematerializedInvoiceNotificationEmail().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_FAMILLE_CLIENT")
				.stringValue(accountMessage.getIdentification().hasCustomerFamily() ? accountMessage.getIdentification().getCustomerFamily().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_FAX")
				.stringValue(accountMessage.getContact().hasBusinessFax() ? accountMessage.getContact().getBusinessFax().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_FLAG_COMPENSATION_VIREMENT")
				.stringValue(accountMessage.getBilling().getCompensationBybankTransfer())
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_INTEGRATION_COMPTE_INTERNE_COMPTA")
				.booleanValue(integrationCompteInterneCompta)
				.fieldType(CustomFieldTypeEnum.BOOLEAN)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_LANGUAGE")
				.stringValue(accountMessage.getIdentification().hasOutputLanguage() ? accountMessage.getIdentification().getOutputLanguage().getValue() : "FR")
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_NUM_AGENCE")
				.longValue(accountMessage.getBilling().hasAccountEntity() && accountMessage.getBilling().getAccountEntity().getValue() != 0 ? accountMessage.getBilling().getAccountEntity().getValue() : null)
				.fieldType(CustomFieldTypeEnum.LONG)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_REF_CLIENT")
				.stringValue(accountMessage.getContact().hasClientReference() ? accountMessage.getContact().getClientReference().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_SITE_DEPOT")
				.longValue(accountMessage.getOperationalDetails().hasDepositSite() && accountMessage.getOperationalDetails().getDepositSite().getValue() != 0 ? accountMessage.getOperationalDetails().getDepositSite().getValue() : null)
				.fieldType(CustomFieldTypeEnum.LONG)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_SITE_PR_EN_CHARGE")
				.longValue(accountMessage.getOperationalDetails().hasExecutingSite() && accountMessage.getOperationalDetails().getExecutingSite().getValue() != 0 ? accountMessage.getOperationalDetails().getExecutingSite().getValue() : null)
				.fieldType(CustomFieldTypeEnum.LONG)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_CLIENT")
				.stringValue(accountMessage.getSubscription().hasCustomerType() ? accountMessage.getSubscription().getCustomerType().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_CONTRAT")
				.stringValue(accountMessage.getSubscription().hasTypeOfContract() ? accountMessage.getSubscription().getTypeOfContract().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_DEMAT")
				.longValue(accountMessage.getBilling().hasDematerializationType() ? accountMessage.getBilling().getDematerializationType().getValue() : null)
				.fieldType(CustomFieldTypeEnum.LONG)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_FACTURE")
				.stringValue(accountMessage.getBilling().hasBillingType() ? accountMessage.getBilling().getBillingType().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_FACTU_SFS")
				.stringValue(accountMessage.getSubscription().hasBillingTypeSFS() ? accountMessage.getSubscription().getBillingTypeSFS().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_INJECTION")
				.stringValue(accountMessage.getOperationalDetails().hasInjectionType() ? accountMessage.getOperationalDetails().getInjectionType().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build(),
				CustomFieldDTO.builder()
				.code("CF_BA_TYPE_SOC")
				.stringValue(accountMessage.getIdentification().getCompany().hasBusinessEntityType() ? accountMessage.getIdentification().getCompany().getBusinessEntityType().getValue() : null)
				.fieldType(CustomFieldTypeEnum.STRING)
				.build()
				));

		// The goal is compared with equals, so only the exact string "creation" adds the entry;
		// "update" or any other text skips it, and a null goal throws NullPointerException.
		if(goal.equals("creation")) {
			// On creation a fixed double value of 0.249 is appended, giving 30 entries in total.
			customFieldsList.add(CustomFieldDTO.builder()
					.code("CF_BA_POIDS_MOYEN")
					.doubleValue(0.249d)
					.fieldType(CustomFieldTypeEnum.DOUBLE)
					.build());
		}

		// Returns the mutable ArrayList, which both billing-account builders pass straight into
		// the custom-fields builder.
		return customFieldsList;
	}
}
