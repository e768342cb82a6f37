/*
 * Entry screen that opens HomePage only when camera, write-storage and read-storage permissions
 * are all held. When online it shows the with_internet layout and places the shared AdClass.start
 * view into layout_ad; offline it shows the other layout and hides the ad container. Both start
 * buttons either open HomePage or request the three permissions, and a denial brings up a dialog
 * leading to the app's settings page. Both privacy buttons reveal a WebView with the policy, and
 * back hides that WebView before leaving the screen.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Start extends Activity {

    /**
     * Request code for the permission request, matched in onRequestPermissionsResult.
     */
    public static final int permition =200 ;
    WebView webViewflg;
    LinearLayout layout_ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        webViewflg = findViewById(R.id.webViewflg);
        layout_ad = findViewById(R.id.recyclerView_layout1);

        if(AppStatus.getInstance(this).isOnline())
        {
            findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
            try {
               // AdClass.start is a static view shared between screens; a view with a parent
               // cannot be added again, and the empty catch swallows that failure, leaving the ad
               // out.
               if(AdClass.start!= null)
               layout_ad.addView(AdClass.start);

            } catch (Exception e) {
            }
        }
        else {
            // GONE, unlike INVISIBLE, also frees the ad container's space.
            layout_ad.setVisibility(View.GONE);
            findViewById(R.id.with_internet).setVisibility(View.INVISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.start1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as the start1 button.
                if (checkPermission()){

                    startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }else{
                    requestPermission();
                }
            }
        });

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()){

                    startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }else{
                    requestPermission();
                }
            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewflg.setVisibility(View.VISIBLE);
                // The policy opens inside the WebView rather than in a browser.
                webViewflg.loadUrl("https://privacy.example/policy");


            }
        });
        findViewById(R.id.privacy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewflg.setVisibility(View.VISIBLE);
                webViewflg.loadUrl("https://privacy.example/policy");


            }
        });

    }

    /**
     * True only when all three permissions are granted.
     */
    public boolean checkPermission(){
        int camera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        int wstorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rstorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return camera== PackageManager.PERMISSION_GRANTED && wstorage== PackageManager.PERMISSION_GRANTED && rstorage== PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(){
        // One request for all three; grantResults comes back in this order.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},permition);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == permition){
            // An empty result means the request was interrupted, and nothing happens.
            if (grantResults.length>0){
                boolean cameraAccept = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean wstoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean rstoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                // Granting does not navigate; the user must press start again.
                if (cameraAccept && wstoragePermission && rstoragePermission){

                }else{
                    showSettingsDialog();
                }}
        }
    }

    /**
     * Offers the settings page after any of the three permissions is denied.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Camera & Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (AdClass.start != null) {
                // Detaching the shared ad view lets another screen add it later.
                layout_ad.removeAllViews();
            }
        } catch (Exception ignored) {
        }
    }
    // navigating user to app settings
    private void openSettings() {
        // Opened with request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
    @Override
    public void onBackPressed()
    {
        // The first back press only hides the policy view.
        if(webViewflg.getVisibility() == View.VISIBLE)
        {
            webViewflg.setVisibility(View.INVISIBLE);

        }
        else
        {
            super.onBackPressed();
            // super has already finished this screen; HomePage is opened only when all permissions
            // are held.
            if (checkPermission())
                startActivity(new Intent(getApplicationContext(), HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
