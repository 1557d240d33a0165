/*
 * Acts as an uncaught-exception handler: it logs the throwable, starts SenkronErrorScreen showing
 * a localized heading and the exception's text, then kills the process.
 */
package android.senkron.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.senkron.UIHelper.SenkronErrorScreen;
import android.util.Log;

import iss.sfm.senkron.net.R;

/**
 * Yakalanmamış hatada uygulamayı SenkronErrorScreen ile hatayı göstererek kapatır.
 */
public class UnCaughtException implements Thread.UncaughtExceptionHandler {

    private final Context context;

    public UnCaughtException(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("UnCaughtException", thread.getName(), e);
        Intent intent = new Intent(context, SenkronErrorScreen.class);
        intent.putExtra(SenkronErrorScreen.EXTRA_ERROR_TEXT, context.getString(R.string.beklenmeyen_hata) + "\n\n" + e);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application
        // context; CLEAR_TASK empties that task so only the error screen remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
