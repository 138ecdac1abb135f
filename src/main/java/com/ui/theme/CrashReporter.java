/*
 * Acts as an uncaught-exception handler that turns a crash into a text report and shows it before
 * ending the process. uncaughtException puts a timestamp, device and package details from
 * appendDeviceInfo, and the full stack trace into one StringBuilder. showDialog then hands the
 * report to a DialogThread along with an AlertDialog builder, waits for that thread and calls
 * System.exit. The constructor's Context must be set before a crash arrives, since both the
 * package lookup and the dialog builder use it.
 */
package com.ui.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

import lynx.plus.chat.KikApplication;

public class CrashReporter
   implements Thread.UncaughtExceptionHandler 
{
    private static final String AntiSkid_Credits = "";
    private static final String[] AntiSkid_Encrypted_Strings_Courtesy_of_Rab = null;

    // XORs characters alternately with 0x5b and 0x7c, starting from the end
    public static String decode(String S)
    {
        // Works from the last character back, alternating keys. For a three-character string,
        // index 2 is XORed with 0x5b, index 1 with 0x7c and index 0 with 0x5b again, so the key
        // each position gets depends on the string's length. An empty string yields an empty
        // string.
        char[] buf = new char[S.length()];

        int i = S.length() -1 ;

        while(i >= 0)
        {
            buf[i] = (char) (S.charAt(i) ^ 0x5b);
            i--;
            if(i < 0) break;
            buf[i] = (char) (S.charAt(i) ^ 0x7c);
            i--;

        }
        return new String(buf);
    }

    Handler handler = null;

    private void appendDeviceInfo(StringBuilder sb)
    {
        sb
                .append(XorStringDecoder.decode(""))
                .append(Locale.getDefault())
                .append('\n');

        // If the package lookup fails, the error is logged and only the package name is written in
        // place of the version and package lines.
        try
        {
            // Get information about the package
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            // Version
            sb.append(XorStringDecoder.decode(""))
                    .append(pi.versionName)
                    .append('\n');

            // Package name
            sb.append(XorStringDecoder.decode(""))
                    .append(pi.packageName)
                    .append('\n');
        }
        catch (Exception e) {
            Log.e(XorStringDecoder.decode(""),
                    XorStringDecoder.decode("")
            , e);

            sb.append(XorStringDecoder.decode(""))
              .append(context.getPackageName());
        }


        // Device model
        sb.append(XorStringDecoder.decode(""))
          .append(Build.MODEL)
          .append('\n');

        // Android version
        sb
                .append(XorStringDecoder.decode(""))
                .append(Build.VERSION.RELEASE)
                .append('\n');

        //  Board
        sb.append(XorStringDecoder.decode(""))
          .append(Build.BOARD)
          .append('\n');

        // Brand
        sb.append(XorStringDecoder.decode(""))
          .append(Build.BRAND)
          .append('\n');

        // Device
        sb.append(XorStringDecoder.decode(""))
          .append(Build.DEVICE)
          .append('\n');


        // Host
        sb.append(XorStringDecoder.decode(""))
                .append(Build.HOST)
                .append('\n');

        // ID
        sb.append(XorStringDecoder.decode(""))
          .append(Build.ID)
          .append('\n');

        // Model
        sb.append(XorStringDecoder.decode(""))
          .append(Build.MODEL)
          .append('\n');

        // Product
        sb.append(XorStringDecoder.decode(""))
                .append(Build.PRODUCT)
                .append('\n');

        // Type
        sb.append(XorStringDecoder.decode(""))
          .append(Build.TYPE)
          .append('\n');



        // Both storage figures describe the device's data directory, in bytes.
        StatFs data = createDataStatFs();

        sb
                .append(XorStringDecoder.decode(""))
                .append(getTotalBytes(data))
                .append('\n');

        sb
                .append(XorStringDecoder.decode(""))
                .append(getAvailableBytes(data))
                .append('\n');
    }

    private long getAvailableBytes(StatFs data) {

        // Casting to long before multiplying avoids int overflow: 4,000,000 blocks of 4096 bytes
        // is 16,384,000,000, far past the int limit of 2,147,483,647.
        return (long)data.getAvailableBlocks() * data.getBlockSize();
    }

    @Override
    public void uncaughtException
       (Thread t,
        Throwable e)
    {
        // Any error while building or showing the report is swallowed here rather than escaping
        // the handler.
        try
        {

            StringBuilder report = new StringBuilder();
            Date curDate = new Date();
            report
                    .append(XorStringDecoder.decode(""))
                    .append(curDate.toString())
                    .append('\n');
            report.append('\n');

            report
                    .append(XorStringDecoder.decode(""))
                    .append('\n');
            appendDeviceInfo(report);

            report.append('\n');
            report.append('\n');
            report
                    .append(XorStringDecoder.decode(""));

            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            // The stack trace, including any causes, is printed into the StringWriter so it can be
            // appended as text.
            e.printStackTrace(printWriter);

            report.append(result.toString());

            printWriter.close();


            report.append('\n');
            report.append(XorStringDecoder.decode(""));

            showDialog(report);

        } catch ( Throwable t1 ) {}
    }

    private void showDialog(final StringBuilder report)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        Thread dialogThread = new DialogThread(this, report, builder);

        dialogThread.start();

        try
        {
            // join keeps this thread waiting until the dialog thread finishes; the process then
            // exits with status 0 whether or not the wait was interrupted.
            dialogThread.join();
        }
        catch (Exception e)
        {
            System.exit(0);
        }

        System.exit(0);
    }



    public static SharedPreferences getPreferences() {

        // Mode 0 is Context.MODE_PRIVATE. This uses the application-wide context, not the
        // reporter's own, and the file name comes from XorStringDecoder.
        return KikApplication.appContext
            .getSharedPreferences(XorStringDecoder.decode(""),0);

    }

    Context context;

    public CrashReporter
       (Context context)
    {
        this.context = context;
    }

    private StatFs createDataStatFs() {

        return new StatFs(Environment.getDataDirectory().getPath());
    }

    private long getTotalBytes(StatFs data) {

        return (long)data.getBlockCount() * data.getBlockSize();
    }
}
