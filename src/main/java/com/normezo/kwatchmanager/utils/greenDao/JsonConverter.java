package com.normezo.kwatchmanager.utils.greenDao;

import unnamed.JsonConverter2;
import unnamed.JsonData;

/**
 * null passes through unchanged in both directions.
 */
public class JsonConverter {
    public String convertToDatabaseValue(JsonData entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.toJsonString();
    }

    /**
     * The Object overloads cast, so a value of any other type throws ClassCastException.
     */
    public Object convertToDatabaseValue(Object value) {
        return this.convertToDatabaseValue((JsonData)value);
    }

    public JsonData convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonConverter2.parse(databaseValue);
    }

    public Object convertToEntityProperty(Object value) {
        return this.convertToEntityProperty((String)value);
    }
}
