/*
 * Logs the message and exception through the caller's logger only when Config.DEBUG, copied once
 * at class load, is true.
 */
package com.alvito.server.datatables.sql;

import com.alvito.config.Config;

import org.apache.commons.logging.Log;

public class SqlError {

    private static boolean debug = Config.DEBUG;

    public static void isError(final Log log, final String s, final Exception e) {
        if (debug) {
            log.error(s, e);
        }
    }

}
