package fr.mivaro.intra.courrier.avro.out.v1;

import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.avro.message.SchemaStore;
import org.apache.avro.specific.SpecificData;

/**
 * A record of eight optional string fields. No content checks are made, so amount and ticketCDate
 * hold whatever text was set.
 */
@org.apache.avro.specific.AvroGenerated
public class CreditCompensation extends org.apache.avro.specific.SpecificRecordBase implements org.apache.avro.specific.SpecificRecord {
  /**
   * Java serialization compares this value. Changing it makes streams written with the previous
   * value unreadable through ObjectInputStream.
   */
  private static final long serialVersionUID = 7778935797410639031L;
  /**
   * Every field is a union of null and string with a null default, so any field may be null in a
   * valid record. Binary encoding writes fields in this order without names, so each field's
   * position fixes the index used by get, put, fields() and fieldSetFlags(). Reordering or
   * inserting a field shifts every later index and breaks reading data written with this schema
   * unless that writer schema is given for resolution. The avro.java.string property makes readers
   * produce java.lang.String instead of Utf8, which the casts in put rely on.
   */
  public static final org.apache.avro.Schema SCHEMA$ = new org.apache.avro.Schema.Parser().parse("{\"type\":\"record\",\"name\":\"CreditCompensation\",\"namespace\":\"fr.mivaro.intra.courrier.avro.out.v1\",\"fields\":[{\"name\":\"creditCompensationId\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"GUID de l'indemnisation\",\"default\":null},{\"name\":\"ticketNumber\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"Numéro ticket SCORE\",\"default\":null},{\"name\":\"ticketCDate\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"Date ticket SCORE\",\"default\":null},{\"name\":\"accountNumber\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"Numéro de compte\",\"default\":null},{\"name\":\"parcelNumber\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"Numéro de colis\",\"default\":null},{\"name\":\"amount\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"Montant indemnisation\",\"default\":null},{\"name\":\"sectionCode\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"Code rubrique\",\"default\":null},{\"name\":\"parcelId\",\"type\":[\"null\",{\"type\":\"string\",\"avro.java.string\":\"String\"}],\"doc\":\"ParcelUID colis\",\"default\":null}]}");
  public static org.apache.avro.Schema getClassSchema() { return SCHEMA$; }
  /**
   * The encoder, decoder, writer and reader all share this one SpecificData, so they map records
   * to this class the same way.
   */
  private static SpecificData MODEL$ = new SpecificData();

  /**
   * Single-object encoding puts a two-byte marker and the eight-byte fingerprint of SCHEMA$ before
   * the body, so each encoded record is 10 bytes longer than its plain binary form.
   */
  private static final BinaryMessageEncoder<CreditCompensation> ENCODER =
      new BinaryMessageEncoder<CreditCompensation>(MODEL$, SCHEMA$);

  /**
   * Knows only SCHEMA$. A buffer whose fingerprint names another schema is rejected rather than
   * resolved; use createDecoder with a SchemaStore to read those.
   */
  private static final BinaryMessageDecoder<CreditCompensation> DECODER =
      new BinaryMessageDecoder<CreditCompensation>(MODEL$, SCHEMA$);

  /**
   * Return the BinaryMessageDecoder instance used by this class.
   * @return the message decoder used by this class
   */
  public static BinaryMessageDecoder<CreditCompensation> getDecoder() {
    return DECODER;
  }

  /**
   * Create a new BinaryMessageDecoder instance for this class that uses the specified {@link SchemaStore}.
   * @param resolver a {@link SchemaStore} used to find schemas by fingerprint
   * @return a BinaryMessageDecoder instance for this class backed by the given SchemaStore
   */
  public static BinaryMessageDecoder<CreditCompensation> createDecoder(SchemaStore resolver) {
    // Builds a new decoder on each call. The resolver supplies the writer schema for fingerprints
    // other than SCHEMA$, so records written with a different compatible schema can still be read
    // into this class.
    return new BinaryMessageDecoder<CreditCompensation>(MODEL$, SCHEMA$, resolver);
  }

  /** Serializes this CreditCompensation to a ByteBuffer. */
  public java.nio.ByteBuffer toByteBuffer() throws java.io.IOException {
    // The returned buffer holds the marker, fingerprint and body, and is readable by
    // fromByteBuffer or any decoder that knows SCHEMA$.
    return ENCODER.encode(this);
  }

  /** Deserializes a CreditCompensation from a ByteBuffer. */
  public static CreditCompensation fromByteBuffer(
      java.nio.ByteBuffer b) throws java.io.IOException {
    // Throws IOException when the marker is wrong or the fingerprint is unknown to the shared
    // decoder.
    return DECODER.decode(b);
  }

  /** GUID de l'indemnisation */
  @Deprecated public java.lang.String creditCompensationId;
  /** Numéro ticket SCORE */
  @Deprecated public java.lang.String ticketNumber;
  /** Date ticket SCORE */
  @Deprecated public java.lang.String ticketCDate;
  /** Numéro de compte */
  @Deprecated public java.lang.String accountNumber;
  /** Numéro de colis */
  @Deprecated public java.lang.String parcelNumber;
  /** Montant indemnisation */
  @Deprecated public java.lang.String amount;
  /** Code rubrique */
  @Deprecated public java.lang.String sectionCode;
  /** ParcelUID colis */
  @Deprecated public java.lang.String parcelId;

  /**
   * Default constructor.  Note that this does not initialize fields
   * to their default values from the schema.  If that is desired then
   * one should use <code>newBuilder()</code>.
   */
  public CreditCompensation() {}

  /**
   * All-args constructor.
   * @param creditCompensationId GUID de l'indemnisation
   * @param ticketNumber Numéro ticket SCORE
   * @param ticketCDate Date ticket SCORE
   * @param accountNumber Numéro de compte
   * @param parcelNumber Numéro de colis
   * @param amount Montant indemnisation
   * @param sectionCode Code rubrique
   * @param parcelId ParcelUID colis
   */
  public CreditCompensation(java.lang.String creditCompensationId, java.lang.String ticketNumber, java.lang.String ticketCDate, java.lang.String accountNumber, java.lang.String parcelNumber, java.lang.String amount, java.lang.String sectionCode, java.lang.String parcelId) {
    // Assigns the arguments as given, with no validation. Nulls are accepted, as the schema
    // allows. All eight parameters are Strings in schema order, so swapping two still compiles and
    // silently stores values in the wrong fields.
    this.creditCompensationId = creditCompensationId;
    this.ticketNumber = ticketNumber;
    this.ticketCDate = ticketCDate;
    this.accountNumber = accountNumber;
    this.parcelNumber = parcelNumber;
    this.amount = amount;
    this.sectionCode = sectionCode;
    this.parcelId = parcelId;
  }

  /**
   * Returns the static schema, the same for every instance.
   */
  public org.apache.avro.Schema getSchema() { return SCHEMA$; }
  // Used by DatumWriter.  Applications should not call.
  public java.lang.Object get(int field$) {
    // The index must be 0 to 7 in schema field order; any other value throws AvroRuntimeException.
    switch (field$) {
    case 0: return creditCompensationId;
    case 1: return ticketNumber;
    case 2: return ticketCDate;
    case 3: return accountNumber;
    case 4: return parcelNumber;
    case 5: return amount;
    case 6: return sectionCode;
    case 7: return parcelId;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  // Used by DatumReader.  Applications should not call.
  @SuppressWarnings(value="unchecked")
  public void put(int field$, java.lang.Object value$) {
    // The value must be a String or null. A Utf8 or any other type throws ClassCastException,
    // which holds only while the schema keeps avro.java.string set to String.
    switch (field$) {
    case 0: creditCompensationId = (java.lang.String)value$; break;
    case 1: ticketNumber = (java.lang.String)value$; break;
    case 2: ticketCDate = (java.lang.String)value$; break;
    case 3: accountNumber = (java.lang.String)value$; break;
    case 4: parcelNumber = (java.lang.String)value$; break;
    case 5: amount = (java.lang.String)value$; break;
    case 6: sectionCode = (java.lang.String)value$; break;
    case 7: parcelId = (java.lang.String)value$; break;
    default: throw new org.apache.avro.AvroRuntimeException("Bad index");
    }
  }

  /**
   * Gets the value of the 'creditCompensationId' field.
   * @return GUID de l'indemnisation
   */
  public String getCreditCompensationId() {
    return creditCompensationId;
  }

  /**
   * Sets the value of the 'creditCompensationId' field.
   * GUID de l'indemnisation
   * @param value the value to set.
   */
  public void setCreditCompensationId(java.lang.String value) {
    // Assigns directly, with no validation or set-flag, unlike the Builder setter.
    this.creditCompensationId = value;
  }

  /**
   * Gets the value of the 'ticketNumber' field.
   * @return Numéro ticket SCORE
   */
  public String getTicketNumber() {
    return ticketNumber;
  }

  /**
   * Sets the value of the 'ticketNumber' field.
   * Numéro ticket SCORE
   * @param value the value to set.
   */
  public void setTicketNumber(java.lang.String value) {
    this.ticketNumber = value;
  }

  /**
   * Gets the value of the 'ticketCDate' field.
   * @return Date ticket SCORE
   */
  public String getTicketCDate() {
    return ticketCDate;
  }

  /**
   * Sets the value of the 'ticketCDate' field.
   * Date ticket SCORE
   * @param value the value to set.
   */
  public void setTicketCDate(java.lang.String value) {
    this.ticketCDate = value;
  }

  /**
   * Gets the value of the 'accountNumber' field.
   * @return Numéro de compte
   */
  public String getAccountNumber() {
    return accountNumber;
  }

  /**
   * Sets the value of the 'accountNumber' field.
   * Numéro de compte
   * @param value the value to set.
   */
  public void setAccountNumber(java.lang.String value) {
    this.accountNumber = value;
  }

  /**
   * Gets the value of the 'parcelNumber' field.
   * @return Numéro de colis
   */
  public String getParcelNumber() {
    return parcelNumber;
  }

  /**
   * Sets the value of the 'parcelNumber' field.
   * Numéro de colis
   * @param value the value to set.
   */
  public void setParcelNumber(java.lang.String value) {
    this.parcelNumber = value;
  }

  /**
   * Gets the value of the 'amount' field.
   * @return Montant indemnisation
   */
  public String getAmount() {
    return amount;
  }

  /**
   * Sets the value of the 'amount' field.
   * Montant indemnisation
   * @param value the value to set.
   */
  public void setAmount(java.lang.String value) {
    this.amount = value;
  }

  /**
   * Gets the value of the 'sectionCode' field.
   * @return Code rubrique
   */
  public String getSectionCode() {
    return sectionCode;
  }

  /**
   * Sets the value of the 'sectionCode' field.
   * Code rubrique
   * @param value the value to set.
   */
  public void setSectionCode(java.lang.String value) {
    this.sectionCode = value;
  }

  /**
   * Gets the value of the 'parcelId' field.
   * @return ParcelUID colis
   */
  public String getParcelId() {
    return parcelId;
  }

  /**
   * Sets the value of the 'parcelId' field.
   * ParcelUID colis
   * @param value the value to set.
   */
  public void setParcelId(java.lang.String value) {
    this.parcelId = value;
  }

  /**
   * Creates a new CreditCompensation RecordBuilder.
   * @return A new CreditCompensation RecordBuilder
   */
  public static fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder newBuilder() {
    return new fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder();
  }

  /**
   * Creates a new CreditCompensation RecordBuilder by copying an existing Builder.
   * @param other The existing builder to copy.
   * @return A new CreditCompensation RecordBuilder
   */
  public static fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder newBuilder(fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder other) {
    return new fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder(other);
  }

  /**
   * Creates a new CreditCompensation RecordBuilder by copying an existing CreditCompensation instance.
   * @param other The existing instance to copy.
   * @return A new CreditCompensation RecordBuilder
   */
  public static fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder newBuilder(fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation other) {
    return new fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder(other);
  }

  /**
   * RecordBuilder for CreditCompensation instances.
   */
  public static class Builder extends org.apache.avro.specific.SpecificRecordBuilderBase<CreditCompensation>
    implements org.apache.avro.data.RecordBuilder<CreditCompensation> {

    /** GUID de l'indemnisation */
    private java.lang.String creditCompensationId;
    /** Numéro ticket SCORE */
    private java.lang.String ticketNumber;
    /** Date ticket SCORE */
    private java.lang.String ticketCDate;
    /** Numéro de compte */
    private java.lang.String accountNumber;
    /** Numéro de colis */
    private java.lang.String parcelNumber;
    /** Montant indemnisation */
    private java.lang.String amount;
    /** Code rubrique */
    private java.lang.String sectionCode;
    /** ParcelUID colis */
    private java.lang.String parcelId;

    /** Creates a new Builder */
    private Builder() {
      super(SCHEMA$);
    }

    /**
     * Creates a Builder by copying an existing Builder.
     * @param other The existing Builder to copy.
     */
    private Builder(fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder other) {
      super(other);
      // Every field schema admits null, so isValidValue accepts a null value too. This copy
      // therefore marks all eight fields as set, even ones the source builder never set. build()
      // then keeps those nulls instead of asking for defaults, which here are null as well.
      if (isValidValue(fields()[0], other.creditCompensationId)) {
        this.creditCompensationId = data().deepCopy(fields()[0].schema(), other.creditCompensationId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.ticketNumber)) {
        this.ticketNumber = data().deepCopy(fields()[1].schema(), other.ticketNumber);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.ticketCDate)) {
        this.ticketCDate = data().deepCopy(fields()[2].schema(), other.ticketCDate);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.accountNumber)) {
        this.accountNumber = data().deepCopy(fields()[3].schema(), other.accountNumber);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.parcelNumber)) {
        this.parcelNumber = data().deepCopy(fields()[4].schema(), other.parcelNumber);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.amount)) {
        this.amount = data().deepCopy(fields()[5].schema(), other.amount);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.sectionCode)) {
        this.sectionCode = data().deepCopy(fields()[6].schema(), other.sectionCode);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.parcelId)) {
        this.parcelId = data().deepCopy(fields()[7].schema(), other.parcelId);
        fieldSetFlags()[7] = true;
      }
    }

    /**
     * Creates a Builder by copying an existing CreditCompensation instance
     * @param other The existing instance to copy.
     */
    private Builder(fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation other) {
            super(SCHEMA$);
      // Starts from fresh flags rather than copying them. Each field of the record is copied and
      // flagged, so every hasX() reports true afterwards, even for fields that were null in the
      // record.
      if (isValidValue(fields()[0], other.creditCompensationId)) {
        this.creditCompensationId = data().deepCopy(fields()[0].schema(), other.creditCompensationId);
        fieldSetFlags()[0] = true;
      }
      if (isValidValue(fields()[1], other.ticketNumber)) {
        this.ticketNumber = data().deepCopy(fields()[1].schema(), other.ticketNumber);
        fieldSetFlags()[1] = true;
      }
      if (isValidValue(fields()[2], other.ticketCDate)) {
        this.ticketCDate = data().deepCopy(fields()[2].schema(), other.ticketCDate);
        fieldSetFlags()[2] = true;
      }
      if (isValidValue(fields()[3], other.accountNumber)) {
        this.accountNumber = data().deepCopy(fields()[3].schema(), other.accountNumber);
        fieldSetFlags()[3] = true;
      }
      if (isValidValue(fields()[4], other.parcelNumber)) {
        this.parcelNumber = data().deepCopy(fields()[4].schema(), other.parcelNumber);
        fieldSetFlags()[4] = true;
      }
      if (isValidValue(fields()[5], other.amount)) {
        this.amount = data().deepCopy(fields()[5].schema(), other.amount);
        fieldSetFlags()[5] = true;
      }
      if (isValidValue(fields()[6], other.sectionCode)) {
        this.sectionCode = data().deepCopy(fields()[6].schema(), other.sectionCode);
        fieldSetFlags()[6] = true;
      }
      if (isValidValue(fields()[7], other.parcelId)) {
        this.parcelId = data().deepCopy(fields()[7].schema(), other.parcelId);
        fieldSetFlags()[7] = true;
      }
    }

    /**
      * Gets the value of the 'creditCompensationId' field.
      * GUID de l'indemnisation
      * @return The value.
      */
    public java.lang.String getCreditCompensationId() {
      return creditCompensationId;
    }

    /**
      * Sets the value of the 'creditCompensationId' field.
      * GUID de l'indemnisation
      * @param value The value of 'creditCompensationId'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setCreditCompensationId(java.lang.String value) {
      // A null passes validation because the field schema admits null. Setting the flag afterwards
      // makes build() keep this value, null included.
      validate(fields()[0], value);
      this.creditCompensationId = value;
      fieldSetFlags()[0] = true;
      return this;
    }

    /**
      * Checks whether the 'creditCompensationId' field has been set.
      * GUID de l'indemnisation
      * @return True if the 'creditCompensationId' field has been set, false otherwise.
      */
    public boolean hasCreditCompensationId() {
      // Reports the flag, not the value: true after setCreditCompensationId(null), false after
      // clearCreditCompensationId(), although both build to null.
      return fieldSetFlags()[0];
    }


    /**
      * Clears the value of the 'creditCompensationId' field.
      * GUID de l'indemnisation
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearCreditCompensationId() {
      // Clearing resets the flag, so build() falls back to the schema default rather than keeping
      // a value.
      creditCompensationId = null;
      fieldSetFlags()[0] = false;
      return this;
    }

    /**
      * Gets the value of the 'ticketNumber' field.
      * Numéro ticket SCORE
      * @return The value.
      */
    public java.lang.String getTicketNumber() {
      return ticketNumber;
    }

    /**
      * Sets the value of the 'ticketNumber' field.
      * Numéro ticket SCORE
      * @param value The value of 'ticketNumber'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setTicketNumber(java.lang.String value) {
      validate(fields()[1], value);
      this.ticketNumber = value;
      fieldSetFlags()[1] = true;
      return this;
    }

    /**
      * Checks whether the 'ticketNumber' field has been set.
      * Numéro ticket SCORE
      * @return True if the 'ticketNumber' field has been set, false otherwise.
      */
    public boolean hasTicketNumber() {
      return fieldSetFlags()[1];
    }


    /**
      * Clears the value of the 'ticketNumber' field.
      * Numéro ticket SCORE
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearTicketNumber() {
      ticketNumber = null;
      fieldSetFlags()[1] = false;
      return this;
    }

    /**
      * Gets the value of the 'ticketCDate' field.
      * Date ticket SCORE
      * @return The value.
      */
    public java.lang.String getTicketCDate() {
      return ticketCDate;
    }

    /**
      * Sets the value of the 'ticketCDate' field.
      * Date ticket SCORE
      * @param value The value of 'ticketCDate'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setTicketCDate(java.lang.String value) {
      validate(fields()[2], value);
      this.ticketCDate = value;
      fieldSetFlags()[2] = true;
      return this;
    }

    /**
      * Checks whether the 'ticketCDate' field has been set.
      * Date ticket SCORE
      * @return True if the 'ticketCDate' field has been set, false otherwise.
      */
    public boolean hasTicketCDate() {
      return fieldSetFlags()[2];
    }


    /**
      * Clears the value of the 'ticketCDate' field.
      * Date ticket SCORE
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearTicketCDate() {
      ticketCDate = null;
      fieldSetFlags()[2] = false;
      return this;
    }

    /**
      * Gets the value of the 'accountNumber' field.
      * Numéro de compte
      * @return The value.
      */
    public java.lang.String getAccountNumber() {
      return accountNumber;
    }

    /**
      * Sets the value of the 'accountNumber' field.
      * Numéro de compte
      * @param value The value of 'accountNumber'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setAccountNumber(java.lang.String value) {
      validate(fields()[3], value);
      this.accountNumber = value;
      fieldSetFlags()[3] = true;
      return this;
    }

    /**
      * Checks whether the 'accountNumber' field has been set.
      * Numéro de compte
      * @return True if the 'accountNumber' field has been set, false otherwise.
      */
    public boolean hasAccountNumber() {
      return fieldSetFlags()[3];
    }


    /**
      * Clears the value of the 'accountNumber' field.
      * Numéro de compte
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearAccountNumber() {
      accountNumber = null;
      fieldSetFlags()[3] = false;
      return this;
    }

    /**
      * Gets the value of the 'parcelNumber' field.
      * Numéro de colis
      * @return The value.
      */
    public java.lang.String getParcelNumber() {
      return parcelNumber;
    }

    /**
      * Sets the value of the 'parcelNumber' field.
      * Numéro de colis
      * @param value The value of 'parcelNumber'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setParcelNumber(java.lang.String value) {
      validate(fields()[4], value);
      this.parcelNumber = value;
      fieldSetFlags()[4] = true;
      return this;
    }

    /**
      * Checks whether the 'parcelNumber' field has been set.
      * Numéro de colis
      * @return True if the 'parcelNumber' field has been set, false otherwise.
      */
    public boolean hasParcelNumber() {
      return fieldSetFlags()[4];
    }


    /**
      * Clears the value of the 'parcelNumber' field.
      * Numéro de colis
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearParcelNumber() {
      parcelNumber = null;
      fieldSetFlags()[4] = false;
      return this;
    }

    /**
      * Gets the value of the 'amount' field.
      * Montant indemnisation
      * @return The value.
      */
    public java.lang.String getAmount() {
      return amount;
    }

    /**
      * Sets the value of the 'amount' field.
      * Montant indemnisation
      * @param value The value of 'amount'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setAmount(java.lang.String value) {
      validate(fields()[5], value);
      this.amount = value;
      fieldSetFlags()[5] = true;
      return this;
    }

    /**
      * Checks whether the 'amount' field has been set.
      * Montant indemnisation
      * @return True if the 'amount' field has been set, false otherwise.
      */
    public boolean hasAmount() {
      return fieldSetFlags()[5];
    }


    /**
      * Clears the value of the 'amount' field.
      * Montant indemnisation
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearAmount() {
      amount = null;
      fieldSetFlags()[5] = false;
      return this;
    }

    /**
      * Gets the value of the 'sectionCode' field.
      * Code rubrique
      * @return The value.
      */
    public java.lang.String getSectionCode() {
      return sectionCode;
    }

    /**
      * Sets the value of the 'sectionCode' field.
      * Code rubrique
      * @param value The value of 'sectionCode'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setSectionCode(java.lang.String value) {
      validate(fields()[6], value);
      this.sectionCode = value;
      fieldSetFlags()[6] = true;
      return this;
    }

    /**
      * Checks whether the 'sectionCode' field has been set.
      * Code rubrique
      * @return True if the 'sectionCode' field has been set, false otherwise.
      */
    public boolean hasSectionCode() {
      return fieldSetFlags()[6];
    }


    /**
      * Clears the value of the 'sectionCode' field.
      * Code rubrique
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearSectionCode() {
      sectionCode = null;
      fieldSetFlags()[6] = false;
      return this;
    }

    /**
      * Gets the value of the 'parcelId' field.
      * ParcelUID colis
      * @return The value.
      */
    public java.lang.String getParcelId() {
      return parcelId;
    }

    /**
      * Sets the value of the 'parcelId' field.
      * ParcelUID colis
      * @param value The value of 'parcelId'.
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder setParcelId(java.lang.String value) {
      validate(fields()[7], value);
      this.parcelId = value;
      fieldSetFlags()[7] = true;
      return this;
    }

    /**
      * Checks whether the 'parcelId' field has been set.
      * ParcelUID colis
      * @return True if the 'parcelId' field has been set, false otherwise.
      */
    public boolean hasParcelId() {
      return fieldSetFlags()[7];
    }


    /**
      * Clears the value of the 'parcelId' field.
      * ParcelUID colis
      * @return This builder.
      */
    public fr.mivaro.intra.courrier.avro.out.v1.CreditCompensation.Builder clearParcelId() {
      parcelId = null;
      fieldSetFlags()[7] = false;
      return this;
    }

    @Override
    public CreditCompensation build() {
      try {
        // The no-argument constructor leaves every field null; the assignments below decide each
        // value from the flags.
        CreditCompensation record = new CreditCompensation();
        // Fields never set, or cleared, take the schema default. That default is null for all
        // eight, so an empty builder yields a record with every field null.
        record.creditCompensationId = fieldSetFlags()[0] ? this.creditCompensationId : (java.lang.String) defaultValue(fields()[0]);
        record.ticketNumber = fieldSetFlags()[1] ? this.ticketNumber : (java.lang.String) defaultValue(fields()[1]);
        record.ticketCDate = fieldSetFlags()[2] ? this.ticketCDate : (java.lang.String) defaultValue(fields()[2]);
        record.accountNumber = fieldSetFlags()[3] ? this.accountNumber : (java.lang.String) defaultValue(fields()[3]);
        record.parcelNumber = fieldSetFlags()[4] ? this.parcelNumber : (java.lang.String) defaultValue(fields()[4]);
        record.amount = fieldSetFlags()[5] ? this.amount : (java.lang.String) defaultValue(fields()[5]);
        record.sectionCode = fieldSetFlags()[6] ? this.sectionCode : (java.lang.String) defaultValue(fields()[6]);
        record.parcelId = fieldSetFlags()[7] ? this.parcelId : (java.lang.String) defaultValue(fields()[7]);
        return record;
      } catch (Exception e) {
        // Any failure while reading a default or assembling the record surfaces as an unchecked
        // AvroRuntimeException wrapping the cause.
        throw new org.apache.avro.AvroRuntimeException(e);
      }
    }
  }

  private static final org.apache.avro.io.DatumWriter<CreditCompensation>
    WRITER$ = (org.apache.avro.io.DatumWriter<CreditCompensation>)MODEL$.createDatumWriter(SCHEMA$);

  @Override public void writeExternal(java.io.ObjectOutput out)
    throws java.io.IOException {
    // Writes only the binary body with SCHEMA$, with no marker or fingerprint. readExternal must
    // therefore read with the same schema.
    WRITER$.write(this, SpecificData.getEncoder(out));
  }

  private static final org.apache.avro.io.DatumReader<CreditCompensation>
    READER$ = (org.apache.avro.io.DatumReader<CreditCompensation>)MODEL$.createDatumReader(SCHEMA$);

  @Override public void readExternal(java.io.ObjectInput in)
    throws java.io.IOException {
    // Overwrites this instance's fields in place from the stream, reading with SCHEMA$.
    READER$.read(this, SpecificData.getDecoder(in));
  }

}
