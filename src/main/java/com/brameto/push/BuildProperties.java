package com.brameto.push;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 系统的build.prop属性
 */
public class BuildProperties {

	private final Properties properties = new Properties();

	private BuildProperties() throws IOException {
		InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
		try {
			properties.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * 读取build.prop, 不可读时抛出IOException
	 */
	public static BuildProperties newInstance() throws IOException {
		return new BuildProperties();
	}

	public String getProperty(String name, String defaultValue) {
		return properties.getProperty(name, defaultValue);
	}
}
