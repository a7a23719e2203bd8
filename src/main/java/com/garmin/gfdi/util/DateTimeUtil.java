/*
 * Holds a public static slf4j logger under the name GFDI#DateTimeUtil.
 */
package com.garmin.gfdi.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only holder; the logger is created once, when the class is initialized.
 */
public class DateTimeUtil
{
    /* ********************************************************************************************************************************
     * CLASS MEMBERS
     * ********************************************************************************************************************************
     */

    public static final Logger logger = LoggerFactory.getLogger("GFDI#DateTimeUtil");

}
