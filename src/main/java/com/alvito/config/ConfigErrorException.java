/*
 * Checked exception that signals a configuration load must stop. The message constructor writes
 * its text to the error log instead of storing it, so getMessage() returns null for both
 * constructors.
 */
package com.alvito.config;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 出現必須終止LOAD的情況時
 * 
 */
public class ConfigErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	private static final Log logger = LogFactory
			.getLog(ConfigErrorException.class);

	public ConfigErrorException() {
		super();
	}

	public ConfigErrorException(final String msg) {
		super();
		logger.error(msg);
	}
}
