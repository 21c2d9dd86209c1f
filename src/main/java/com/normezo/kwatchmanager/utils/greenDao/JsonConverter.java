/*
 * Converts a fastjson JSONObject to its JSON text for storage and parses it back, with null
 * mapping to null in both directions. The Object overloads cast and delegate, so any other type
 * throws ClassCastException.
 */
package com.normezo.kwatchmanager.utils.greenDao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonConverter {
    public String convertToDatabaseValue(JSONObject entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return entityProperty.toJSONString();
    }

    public Object convertToDatabaseValue(Object value) {
        return this.convertToDatabaseValue((JSONObject)value);
    }

    public JSONObject convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JSON.parseObject(databaseValue);
    }

    public Object convertToEntityProperty(Object value) {
        return this.convertToEntityProperty((String)value);
    }
}
