/*
 * Application subclass that prepares process-wide state at startup. When the base context is
 * attached it turns on MultiDex. In onCreate it installs a default java.net Authenticator, then
 * registers a NetworkChangeReceiver for connectivity broadcasts on this Application and calls its
 * isOnline check once.
 */
package android.senkron.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.senkron.Utils.NetworkChangeReceiver;

import androidx.multidex.MultiDex;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class AppController extends Application {


    public static void configureForNetwork(){

        // Replaces the JVM-wide default, so any java.net connection in the process that gets an
        // authentication challenge receives this same fixed user name and password.
        Authenticator.setDefault(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication(){
                return new PasswordAuthentication("{0}Rw4oKbOkvI0=","{0}NKbCAqasfM9UR8+ZOliPng==".toCharArray());
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context exists, and before onCreate so classes in secondary
        // dex files can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        configureForNetwork();
        IntentFilter statusIntentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, statusIntentFilter);
        NetworkChangeReceiver.isOnline(getApplicationContext());
    }
}
