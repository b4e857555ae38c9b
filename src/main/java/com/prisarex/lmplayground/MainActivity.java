package com.prisarex.lmplayground;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Launcher activity: hosts the navigation graph's screens in a NavHostFragment.
 */
public final class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.nav_host);
        setContentView(container);
        // The graph is an XML resource (aapt1 has no navigation type); the host restores itself from the saved state, so it is only added on a fresh start.
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.xml.nav_graph);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }
}
