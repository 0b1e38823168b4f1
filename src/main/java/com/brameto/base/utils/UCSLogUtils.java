/*
 * Sets up console and file logging through the LogUtils library and holds helpers that turn a JSON
 * or XML string into an indented form before passing it to d. initLog sets the console options and
 * then calls initWriteLog, which picks the folder and a per-process file name. The public w, json
 * and xml methods go through doLog with the integer type codes below.
 */
package com.brameto.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.log2file.LogFileEngineFactory;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.brameto.base.R;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UCSLogUtils {

	/**
	 * With source retention and no members, this annotation is dropped at compile time and has no
	 * effect at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface UCSLogLevelType {
	}

	/**
	 * Type codes that doLog switches on.
	 */
	private static final int D = 1;
	private static final int W = 2;
	private static final int JSON = 3;
	private static final int XML = 4;
	/**
	 * Folder name under the app-name folder, used when initLog gets no path.
	 */
	private static final String LOG_FILE = "logs";

	/**
	 * 初始化日志配置，并开启文件日志
	 *
	 * @param context
	 * @param logPath 文件路径，为空时使用默认目录
	 */
	public static void initLog(Context context, String logPath) {
		LogUtils.getLogConfig()
				.configAllowLog(true)
				.configTagPrefix(context.getPackageName())
				.configShowBorders(true)
				.configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")
				.configLevel(1);

		initWriteLog(context, logPath);
	}

	private static void initWriteLog(Context context, String logPath) {

		if (logPath == null || logPath.trim().length() == 0) {
			// A null, empty or blank path falls back to "<app name>/logs", resolved through
			// SDActivityUtils.UCSFileUtils.getPath.
			logPath = SDActivityUtils.UCSFileUtils.getPath(context, context.getString(R.string.app_name) + File.separator +
					LOG_FILE);
		}

		String processName = SDProcessUtils.getProcessName(android.os.Process.myPid());
		// Log files are split per process. A process named "com.example.app:push" gives "_push",
		// so files are named by the pattern "%d{yyyy-MM-dd}_push.log". A name without a colon
		// gives "_main".
		String threadName = processName.indexOf(":") != -1 ? "_" + processName.substring(processName.indexOf(":") + 1) : "_main";

		LogUtils.getLog2FileConfig()
				.configLog2FileEnable(true)
				.configLog2FilePath(logPath)
				.configLog2FileNameFormat("%d{yyyy-MM-dd}" + threadName + ".log")
				.configLog2FileLevel(3)
				.configLogFileEngine(new LogFileEngineFactory());
	}

	private static void doLog(int type, String tag, Object... args) {
		// W and JSON both call LogUtils.w with the tag as the message; every other code takes the
		// default branch.
		switch (type) {
			case W:
				LogUtils.w(tag);
				break;
			case JSON:
				LogUtils.w(tag);
				break;
			default:
				break;
		}
	}

	/**
	 * warn log
	 *
	 */
	public static void w(String log) {
		doLog(W, log);
	}

	/**
	 * log json
	 *
	 */
	public static void json(String head, String json) {
		doLog(JSON, head, json);
	}

	/**
	 * log xml
	 *
	 */
	public static void xml(String head, String xml) {
		doLog(XML, head, xml);
	}

	private static void doXmlLog(String tag, Object... objects) {
		if (objects == null) {
			d("XML{xml is empty}");
			return;
		}

		// The first argument is used only if it is a String; an empty array or a non-String
		// argument passes null, which getXml reports as empty.
		d(tag + getXml(objects.length > 0 ? objects[0] instanceof String ? (String) objects[0] : null : null));
	}

	private static String getXml(String xml) {
		if (TextUtils.isEmpty(xml)) {
			d("XML{xml is empty}");
			return null;
		}

		String json = "";
		try {
			StreamSource xmlInput = new StreamSource(new StringReader(xml));
			StreamResult xmlOutput = new StreamResult(new StringWriter());
			// A Transformer made without a stylesheet copies its input, so with INDENT on it acts
			// as a pretty-printer; the indent-amount key sets 2 spaces per level.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(xmlInput, xmlOutput);
			// Adds a line break after the first '>', which closes the XML declaration the
			// transformer writes by default, so the root element starts on its own line.
			json = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
		} catch (TransformerException e) {
			d(e.toString() + "\n\nxml = " + xml);
			json = null;
		}

		return json;
	}

	private static void doJson(String tag, Object... objects) {

		if (objects == null) {
			d("JSON{json is empty}");
			return;
		}

		String jsonStr = null;
		if (objects.length > 0) {
			// Non-String objects are serialized with Gson first, so beans and maps take the same
			// formatting path.
			jsonStr = objects[0] instanceof String ? (String) objects[0] : new Gson().toJson(objects[0]);
		}

		d(tag + getJson(jsonStr));
	}

	private static String getJson(String json) {
		if (TextUtils.isEmpty(json)) {
			d("JSON{json is empty}");
			return null;
		}

		String result = null;
		try {
			// Only the first character decides the parse: "{" is read as an object and "[" as an
			// array. Anything else, including text with leading whitespace, returns null and logs
			// nothing.
			if (json.startsWith("{")) {
				JSONObject jsonObject = new JSONObject(json);
				result = jsonObject.toString(4);//最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
			} else if (json.startsWith("[")) {
				JSONArray jsonArray = new JSONArray(json);
				result = jsonArray.toString(4);
			}
		} catch (JSONException e) {
			// A parse failure logs the exception with the input and leaves result null.
			d(e.toString() + "\n\njson = " + json);
		}

		return result;
	}


	public static void d(String msg) {

	}
}
