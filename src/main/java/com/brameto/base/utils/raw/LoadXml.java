/*
 * Opens a raw resource by id, walks it with an Android pull parser and sends each start-document,
 * start-tag and end-tag event to the subclass hooks. After a full parse, loadSuccess runs. A
 * missing resource, a parse error or an I/O error is printed and passed to loadError instead. The
 * stream is closed in the finally block either way. Subclasses therefore see startDocument first,
 * then tag events in document order, then loadSuccess or loadError.
 */
package com.brameto.base.utils.raw;

import android.content.Context;
import android.content.res.Resources;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class LoadXml {

	private static final String XML_INPUT_ENCODING = "UTF-8";

	private int mResourceId;

	public LoadXml(int resourceId) {
		mResourceId = resourceId;
	}

	public void loadRawXML(Context context) {
		InputStream inputStream = null;
		try {
			// A missing id throws Resources.NotFoundException, which goes to loadError. Runtime
			// exceptions of other types, such as those thrown by the hooks, are not caught here.
			inputStream = context.getResources().openRawResource(mResourceId);
			if (inputStream == null) {
				return;
			}
			loadXML(inputStream);

			loadSuccess();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			loadError(e);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			loadError(e);
		} catch (IOException e) {
			e.printStackTrace();
			loadError(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void loadXML(InputStream inputStream) throws XmlPullParserException, IOException {
		XmlPullParser xmlPullParser = Xml.newPullParser();

		xmlPullParser.setInput(inputStream, XML_INPUT_ENCODING);

		// The parser starts on START_DOCUMENT, so the first pass calls startDocument before any
		// tag. Text, comments and other events fall to default and are skipped.
		int eventType = xmlPullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					startDocument(xmlPullParser);
					break;
				case XmlPullParser.START_TAG:
					startNode(xmlPullParser);
					break;
				case XmlPullParser.END_TAG:
					endNode(xmlPullParser);
					break;
				default:
					break;
			}
			// The loop ends on END_DOCUMENT, and that event reaches no hook.
			eventType = xmlPullParser.next();
		}
	}

	protected abstract void startDocument(XmlPullParser pullParser);

	protected abstract void startNode(XmlPullParser pullParser);

	protected abstract void endNode(XmlPullParser pullParser);

	protected abstract void loadSuccess();

	protected abstract void loadError(Throwable e);
}
