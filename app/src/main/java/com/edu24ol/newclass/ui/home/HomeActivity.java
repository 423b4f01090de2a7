package com.edu24ol.newclass.ui.home;

import android.os.Bundle;

import com.edu24ol.newclass.R;
import com.lorlanex.android.platform.AppBasePermissionActivity;

/**
 * The launcher: holds the home page fragment. It asks for permissions for the parts on it (the
 * live subscribe button's calendar reminder).
 */
public class HomeActivity extends AppBasePermissionActivity {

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
