package com.talvatia.rom;

import java.util.Properties;

/** The system's build properties (build.prop) that the checkers read. */
public class RomProperties {
    private final Properties properties;

    public RomProperties(Properties properties) {
        this.properties = properties;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
