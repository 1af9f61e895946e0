package com.fenrotia.dalvizo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.fenrotia.dalvizo.R;

import app.category.ui.SettingsFragment;

public final class ConfigActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_config);
        setTitle("設定");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // commit() does not allow state loss. It has to run before instance state is saved, which
        // holds inside onCreate.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, new SettingsFragment())
                .commit();
    }
}
