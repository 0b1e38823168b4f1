/*
 * Flattens message XML into plain text. xml2Span pull-parses the string and appends the text of
 * each child element to a StringBuilder, turning a user element into "你" when its userNumber
 * equals the current session uid and its isreplaceyou is "true". It returns null for empty input.
 * The builder is created at the start-document event, so a parse failure returns whatever text was
 * gathered before it.
 */
package com.welrozo.session.storage.db.util;

import android.text.TextUtils;
import android.util.Xml;

import com.welrozo.im.sdk.UCSClient;
import com.welrozo.session.SessionService;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class SessionBizMessageParseUtil {
    private static SessionService getSessionService() {
        return UCSClient.getInstance().getService(SessionService.class);
    }

    private static long getUid() {
        return getSessionService().getUid();
    }

    public static StringBuilder xml2Span(String xml) {
        if (TextUtils.isEmpty(xml)) return null;
        StringBuilder builder = null;
        XmlPullParser parser;
        ByteArrayInputStream in = null;
        try {
            parser = Xml.newPullParser();
            in = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(in, "UTF-8");
            String textStr;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        builder = new StringBuilder();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // A content start tag adds nothing itself; text lying directly inside it,
                        // between child tags, arrives as TEXT events, which this switch ignores,
                        // so only child element text reaches the result.
                        if ("content".equals(name)) {

                        } //自己的内容
                        else if ("user".equalsIgnoreCase(name)) {
                            String builderStr = parser.getAttributeValue(null, "userNumber");
                            String isReplaceYou = parser.getAttributeValue(null, "isreplaceyou");
                            // nextText reads the element's text and moves to its end tag; an
                            // element holding nested tags makes it throw, ending the parse with
                            // the partial result.
                            textStr = parser.nextText();
                            if (TextUtils.isEmpty(textStr)) {
                                // This break leaves only the switch, so the loop still advances to
                                // the next event.
                                break;
                            }
                            if (TextUtils.isEmpty(builderStr)) {
                                builder.append(textStr);
                            } else if (builderStr.equals(String.valueOf(getUid())) && "true".equals(isReplaceYou)) {
                                builder.append("你");
                            } else {
                                builder.append(textStr);
                            }
                        } else {//特殊符号
                            textStr = parser.nextText();
                            if (TextUtils.isEmpty(textStr)) {
                                break;
                            }
                            builder.append(textStr);
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder;
    }

}
