package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Config, part of the stand-in for the native
 * library "imsdk" (see ImEngine): the server's configured addresses (its own, the one given to
 * Runtime.initIMSServer, and each system property "imsdk.config.<url type>" that the start sets to
 * the address of a server), the industry catalogue (empty here) and the latest version of the
 * client (the system property "imsdk.latestVersion", else the one running, so no update is offered).
 */

import com.welrozo.imsdk.service.callback.ConfigsCallback;
import com.welrozo.imsdk.service.callback.GetConfigCallback;
import com.welrozo.imsdk.service.callback.GetEnterConfigsCallback;
import com.welrozo.imsdk.service.callback.GetIndustryDeptsCallback;
import com.welrozo.imsdk.service.callback.GetIndustryDutysCallback;
import com.welrozo.imsdk.service.callback.GetIndustrysCallback;
import com.welrozo.imsdk.service.callback.GetLatestVersionCallback;
import com.welrozo.imsdk.service.result.ConfigResult;
import com.welrozo.imsdk.service.result.ConfigsResult;
import com.welrozo.imsdk.service.result.EnterConfigsResult;
import com.welrozo.imsdk.service.result.IndustryDeptsResult;
import com.welrozo.imsdk.service.result.IndustryDutysResult;
import com.welrozo.imsdk.service.result.IndustrysResult;
import com.welrozo.imsdk.service.result.VersionResult;
import com.welrozo.imsdk.types.ConfigInfo;
import com.welrozo.imsdk.types.VersionInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Config")
public class ShadowConfig {

    static final String IM_SERVER_URL = "im_server_url";
    static final String CONFIG = "imsdk.config.";

    static ArrayList<ConfigInfo> configs() {
        ArrayList<ConfigInfo> list = new ArrayList<>();
        if (ImEngine.serverHost != null) {
            ConfigInfo c = new ConfigInfo();
            c.setUrlType(IM_SERVER_URL);
            c.setUrl("http://" + ImEngine.serverHost + ":" + ImEngine.serverPort);
            list.add(c);
        }
        for (String name : new java.util.TreeSet<>(System.getProperties().stringPropertyNames())) {
            if (name.startsWith(CONFIG)) {
                ConfigInfo c = new ConfigInfo();
                c.setUrlType(name.substring(CONFIG.length()));
                c.setUrl(System.getProperty(name));
                list.add(c);
            }
        }
        return list;
    }

    @Implementation
    protected static int getConfig(String key, GetConfigCallback cb) {
        ConfigInfo found = null;
        for (ConfigInfo c : configs()) {
            if (c.getUrlType().equals(key)) {
                found = c;
            }
        }
        ConfigResult r = ImEngine.coded(new ConfigResult(), found == null ? ImEngine.NOT_FOUND : ImEngine.OK);
        r.setConfig(found);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getConfigs(ConfigsCallback cb) {
        int code = ImEngine.loginState();
        ConfigsResult r = ImEngine.coded(new ConfigsResult(), code);
        r.setConfigs(code == ImEngine.OK ? configs() : new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getConfigsNoLogin(ConfigsCallback cb) {
        ConfigsResult r = ImEngine.ok(new ConfigsResult());
        r.setConfigs(configs());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getEnterConfigs(ArrayList<Integer> versions, GetEnterConfigsCallback cb) {
        EnterConfigsResult r = ImEngine.coded(new EnterConfigsResult(), ImEngine.loginState());
        r.setConfigs(new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getIndustrys(GetIndustrysCallback cb) {
        IndustrysResult r = ImEngine.ok(new IndustrysResult());
        r.setIndustrys(new ArrayList<>());
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getIndustryDepts(int industryId, GetIndustryDeptsCallback cb) {
        return ImEngine.answer(cb::onCompleted, ImEngine.coded(new IndustryDeptsResult(), ImEngine.NOT_FOUND));
    }

    @Implementation
    protected static int getIndustryDutys(int industryId, GetIndustryDutysCallback cb) {
        return ImEngine.answer(cb::onCompleted, ImEngine.coded(new IndustryDutysResult(), ImEngine.NOT_FOUND));
    }

    @Implementation
    protected static int getLatestVersion(GetLatestVersionCallback cb) {
        VersionResult r = ImEngine.ok(new VersionResult());
        VersionInfo v = new VersionInfo();
        String version;
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        v.setSid(ImEngine.settings == null ? "" : ImEngine.settings.getSid());
        v.setDeviceType(ImEngine.thisDevice.getDeviceType());
        v.setLatestVersion(System.getProperty("imsdk.latestVersion", version));
        v.setMinimumVersion(version);
        r.setVersionInfo(v);
        return ImEngine.answer(cb::onCompleted, r);
    }
}
