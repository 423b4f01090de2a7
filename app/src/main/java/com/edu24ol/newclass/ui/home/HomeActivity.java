package com.edu24ol.newclass.ui.home;

import android.os.Bundle;

import com.edu24ol.newclass.R;
import com.lorlanex.android.platform.BaseActivity;

/**
 * The launcher: holds the home page fragment.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.home_container, new HomeFragment())
                    .commitNow();
        }
    }
}
