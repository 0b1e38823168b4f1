/*
 * Opens the system screen where the user lets this app install unknown apps. When that screen
 * returns, it installs the APK at the filePath extra and closes.
 */
package cn.brameto.versionUpdate.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.brameto.base.utils.SDAppUtils;

import java.io.File;

public class InstallApkActivity extends Activity {

    private static final int REQUEST_CODE_UNKNOWN_APP = 100;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The package: URI points the settings screen at this app rather than the full list. The
        // screen needs API 26, as the annotation states.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            // Install is attempted whatever the result code. The filePath extra must be supplied
            // by whoever launched this activity.
            SDAppUtils.installApp(this, new File(getIntent().getStringExtra("filePath")));
        }
       // Finishes on every result, so this activity never stays on screen after the settings
       // screen returns.
       finish();
    }
}
