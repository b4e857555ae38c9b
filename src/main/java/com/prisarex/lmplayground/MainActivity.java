package com.prisarex.lmplayground;

import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import unnamed.FrameFunction;

/**
 * Launcher activity: hosts the navigation graph's screens in a NavHostFragment.
 */
public final class MainActivity extends FragmentActivity implements unnamed.WindowHost {
    /** Receives the folder the picker returns (null when cancelled); set before it is launched. */
    public FrameFunction folderPickerCallback;

    /** The system's folder picker (a document tree). */
    public final ActivityResultLauncher<Uri> folderPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), uri -> {
                FrameFunction callback = folderPickerCallback;
                folderPickerCallback = null;
                if (callback != null) {
                    callback.invoke(uri);
                }
            });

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
