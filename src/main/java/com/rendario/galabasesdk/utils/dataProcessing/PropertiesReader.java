package com.rendario.galabasesdk.utils.dataProcessing;

import java.util.Properties;

public class PropertiesReader {

    private final Properties properties;

    public PropertiesReader(Properties properties) {
        this.properties = properties;
    }

    /**
     * The value of the key, or "" when the file does not hold it.
     */
    public String getString(String key) {
        return properties.getProperty(key, "");
    }
}
