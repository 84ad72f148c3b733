/*
 * Lists the value kinds a custom field can hold; VersionMapper tags fields only as STRING, LIST or
 * BOOLEAN.
 */
package fr.mivaro.colis.opencell.library.common.constant;

public enum CustomFieldTypeEnum {
    STRING,
    DATE,
    LONG,
    DOUBLE,
    LIST,
    CHECKBOX_LIST,
    ENTITY,
    TEXT_AREA,
    CHILD_ENTITY,
    MULTI_VALUE,
    BOOLEAN,
    CUSTOM_TABLE_WRAPPER
}
