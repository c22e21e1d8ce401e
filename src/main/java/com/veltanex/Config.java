package com.veltanex;

/**
 * Stores project configuration.
 */
public final class Config {

	/**
	 * Fixed at compile time; false leaves developer-only behaviour switched off.
	 */
	public static final boolean DEVELOPER_MODE = false;
}
