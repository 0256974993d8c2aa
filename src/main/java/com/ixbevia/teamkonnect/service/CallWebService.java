/*
 * Fetches a URL with an HTTP GET, reads the whole body as text and parses it as a JSON array, then
 * returns it wrapped in an object as "json" next to a "timeout" flag set to false. Any failure
 * along the way, whether network, HTTP error or a body that is not a JSON array, becomes
 * {"timeout": true} with no "json" key, so callers must check the flag before reading the array.
 */
package com.ixbevia.teamkonnect.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallWebService {

    public CallWebService() {

    }


    public JSONObject callWebService(String URL) throws IOException, JSONException {

        try {
            URL obj = new URL(URL);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            // optional default is GET
            con.setRequestMethod("GET");

            int responseCode = con.getResponseCode();

            List<String> reponseString = new ArrayList<String>();

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String inputLine;
            int size = 0;
            // readLine drops line breaks, so the lines are joined with nothing between them, and
            // size sums their lengths to presize the builder; a body of "[1," and "2]" on two
            // lines gives size 5 and output "[1,2]".
            while ((inputLine = in.readLine()) != null) {
                size = size + inputLine.length();
                reponseString.add(inputLine);
            }

            StringBuilder b = new StringBuilder(size);

            for (String item : reponseString) {
                b.append(item);
            }

            String output = b.toString();

            JSONArray imageList = null;
            imageList = new JSONArray(output);
            JSONObject json = null;
            json = new JSONObject();
            json.put("json", imageList);
            json.put("timeout", false);
            in.close();
            reponseString.clear();
            return json;
        } catch (Exception e) {

            JSONObject json = null;
            json = new JSONObject();
            json.put("timeout", true);

            return json;
        }



    }


}
