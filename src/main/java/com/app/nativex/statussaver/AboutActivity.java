/*
 * Shows the about screen: a toolbar set as the action bar with an up arrow, and one label holding
 * the device's Android release followed by this app's version name.
 */
package com.app.nativex.statussaver;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar_d =findViewById(R.id.toolbar_about);
        TextView tvAppCurrentVersion=(TextView)findViewById(R.id.tvAppCurrentVersion);
        getDelegate().setSupportActionBar(toolbar_d);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // Release comes first, then the version name after one space, e.g. "13 2.4.1" on an
            // Android 13 device.
            tvAppCurrentVersion.setText(Build.VERSION.RELEASE + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label keeps its layout text.
            e.printStackTrace();
        }
    }
}
