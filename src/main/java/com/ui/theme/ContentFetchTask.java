/*
 * Downloads a URL's text line by line on an AsyncTask worker. getContent_LYNX starts the task and
 * blocks its caller for at most five seconds waiting for the result. Both methods return the
 * shared ERROR_MESSAGE list when something fails, so callers can test for failure by identity.
 */
package com.ui.theme;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContentFetchTask extends AsyncTask<String, Void, List<String>> {


    @Override
    protected List<String> doInBackground(String... strings) {
        List<String> temp = null;
        try {
            URL url = new URL(strings[0]);
            URLConnection connection = url.openConnection();
            BufferedReader in = new BufferedReader(
                    new InputStreamReader
                            (connection.getInputStream()));

            String inputLine;
            temp = new ArrayList<String>();
            while ((inputLine = in.readLine()) != null) {
                // Each line is trimmed before it is kept, so surrounding whitespace never reaches
                // callers.
                temp.add(inputLine.trim());
            }
            in.close();


            for (String t : temp) {
                Log.e("", t);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_MESSAGE;
        }
        return temp;
    }

    public static List<String> getContent_LYNX(String url) {

        List<String> temp = null;
        try {
            // get blocks the calling thread; a timeout or interruption throws here and yields
            // ERROR_MESSAGE.
            temp = new ContentFetchTask().execute(url)
                    .get(5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return ERROR_MESSAGE;
        }
        return temp;
    }

    /**
     * An empty list shared by every failure; the 5 is only its starting capacity, not its size.
     */
    public static final List<String> ERROR_MESSAGE = new ArrayList<String>(5);
}
