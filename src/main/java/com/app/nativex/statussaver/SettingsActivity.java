/*
 * Settings screen: it installs the toolbar as the action bar with the Up arrow shown and places a
 * SettingsFragment in the frameSettings container.
 */
package com.app.nativex.statussaver;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.nativex.statussaver.fragments.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar myToolbar =  findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(myToolbar);
        // Not null here, because the toolbar was installed as the action bar on the line above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        FragmentManager fragmentManager=this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // replace runs on every onCreate, so after a recreation a new SettingsFragment takes the
        // place of any restored one.
        fragmentTransaction.replace(R.id.frameSettings,new SettingsFragment());
        fragmentTransaction.commit();
    }
}
