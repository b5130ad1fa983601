/*
 * Holds the mod id, the display name and the shared SLF4J logger named after the display name.
 */
package com.elvito.tools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {

    public static final String MOD_ID = "simpleeasytools";
    public static final String MOD_NAME = "Simple Easy Tools";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    private Constants() {}
}
