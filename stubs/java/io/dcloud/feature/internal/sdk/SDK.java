/*
 * Stand-in for the mini-app runtime's entry API (io.dcloud, not served by any registry; the runtime is a
 * host program). It keeps the plugin names a program declares in its res/xml/dcloud_properties.xml
 * (<feature name="..." value="plugin class"/>), and starts a mini-app: an android.webkit.WebView that
 * loads the app's www/ launch page and hands the page's plugin calls to those classes (see WebApp).
 */
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.content.Context;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebviewStateListener;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SDK {

    public enum IntegratedMode {
        WEBAPP, WEBVIEW, RUNTIME
    }

    static final String PROPERTIES = "dcloud_properties";

    private static ICore sCore;
    private static Context sContext;
    private static final Map<String, String> sFeatures = new HashMap<>();

    public static void initSDK(ICore core) {
        sCore = core;
    }

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Reads the plugins that the program declares. */
    public static void requestAllFeature() {
        sFeatures.clear();
        if (sContext == null) return;
        int id = sContext.getResources().getIdentifier(PROPERTIES, "xml", sContext.getPackageName());
        if (id == 0) return;
        try {
            XmlPullParser parser = sContext.getResources().getXml(id);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "feature".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    if (name != null && value != null) sFeatures.put(name, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String featureClass(String name) {
        return sFeatures.get(name);
    }

    /**
     * Starts the mini-app found in appBasePath (appBasePath/www/manifest.json names the launch page).
     * Returns null when the core is not ready.
     */
    public static IApp startWebApp(Activity activity, String appBasePath, String args, IWebviewStateListener listener,
                                   IOnCreateSplashView splashView) {
        if (sCore == null) return null;
        WebApp app = new WebApp(activity, appBasePath, args, listener, splashView);
        app.start();
        return app;
    }
}
