/*
 * Singleton that maps a base name and language code to a string resource identifier through
 * Resources.getIdentifier. init must run before findResourceId, because it stores the context and
 * package name that each lookup uses.
 */
package com.BriteTor.tommsframework;

import android.content.Context;

/**
 * 리소스 식별자 해결기.
 * 이름과 서픽스로 리소스를 찾고, 없으면 "_0" 리소스를 사용한다.
 */
public class ResourceResolver {

    public static final String TAG = "ai";

    public static ResourceResolver getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final ResourceResolver INSTANCE = new ResourceResolver();
    }

    private Context context = null;
    private String resourceType = "string";
    private String packageName;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
    }

    public int findResourceId(String baseName, String language) {
        int resourceId = context.getResources().getIdentifier(baseName + "_"
                + language, resourceType, packageName);
        if (resourceId != 0) {
            return resourceId;
        }

        // getIdentifier returns 0 when nothing matches, so 0 here means neither name exists; for
        // example title with en tries title_en, then title_0.
        return context.getResources().getIdentifier(baseName + "_0", resourceType, packageName);
    }
}
