package com.alvito.config;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Loads the settings of the configs written for the server core: each public static field of the class is set
 * from the property of the same name in its file under config/ (the field's value stays where the key is absent).
 */
public final class ConfigLoader {

	private ConfigLoader() {
	}

	public static void load(final Class<?> config, final String file) throws ConfigErrorException {
		final Properties set = new Properties();
		try (InputStream is = new FileInputStream(file)) {
			set.load(new InputStreamReader(is, StandardCharsets.UTF_8));
			for (final Field field : config.getFields()) {
				final String value = set.getProperty(field.getName());
				if (value == null || !Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				final Class<?> type = field.getType();
				if (type == int.class) {
					field.setInt(null, Integer.parseInt(value.trim()));
				} else if (type == double.class) {
					field.setDouble(null, Double.parseDouble(value.trim()));
				} else if (type == boolean.class) {
					field.setBoolean(null, Boolean.parseBoolean(value.trim()));
				} else {
					field.set(null, value.trim());
				}
			}
		} catch (final Exception e) {
			throw new ConfigErrorException(file + ": " + e);
		} finally {
			set.clear();
		}
	}
}
