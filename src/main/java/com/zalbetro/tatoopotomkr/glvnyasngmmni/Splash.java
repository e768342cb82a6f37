/*
 * Shows the splash, initializes the Mobile Ads SDK and, when online, calls AdClass.StartAppWall
 * and ExitAppWall. An AsyncTask then waits about 4.25 seconds (five sleeps of 850 ms) off the UI
 * thread, stores "onetime" = 1 through AdClass, opens Exit and finishes.
 */
package com.zalbetro.tatoopotomkr.glvnyasngmmni;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

public class Splash extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        MobileAds.initialize(this, getResources().getString(R.string.appid));

        // The Runnable runs at once, because onCreate is already on the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                if (AppStatus.getInstance(Splash.this).isOnline()) {
                    AdClass.StartAppWall(Splash.this);
                    AdClass.ExitAppWall(Splash.this);
                }

            }});
        new LongOperation().execute();



    }
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Simulates a background job.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(850);
                } catch (InterruptedException e) {
                    // Clears the interrupt flag, so the loop carries on with its remaining sleeps.
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            new AdClass().sharedPrefepenceAcepting(Splash.this,"onetime",1);
            startActivity(new Intent(Splash.this,Exit.class));
            // Removes the splash from the back stack, so back from Exit does not return here.
            finish();
        }
    }

}
