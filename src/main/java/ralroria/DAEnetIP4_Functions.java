/*
 * Fetches a device's current_state.xml page over HTTP and extracts tagged values from the returned
 * text. GetStatus calls SendHttpRequest with an empty command, then uses GetParameter to read Name
 * and Value inside each numbered DigitalInput and AnalogInput block. Failure is signalled by the
 * literal string "null" instead of an exception, and GetStatus turns that into a null array.
 */
package ralroria;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class DAEnetIP4_Functions {

    public static String SendHttpRequest (String IP, String Port,
                                          String Pass, String Command) {
        String result = "";
        try{
            // Send the request to the WebServer
            URL newUrl = new URL("http://" + IP + ":" + Port + "/current_state.xml?pw=" + Pass + Command);
            URLConnection con = newUrl.openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);

            // Read the response
            try (InputStream in = con.getInputStream()) {
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String inputLine;

                // readLine drops line breaks, so the result is every line joined with nothing
                // between them.
                while ((inputLine = br.readLine()) != null) {
                    result += inputLine;
                }
            }
            System.out.println(result);
            return(result);
        }
        catch (Exception ex) {
            // Any failure, such as a malformed URL or a 5000 ms timeout, gives the literal "null",
            // which callers compare against.
            return("null");
        }
    }

    public static String SendHttpRequest2 (String url) {
        String result = "";
        try{
            // Send the request to the WebServer
            URL newUrl = new URL(url);
            URLConnection con = newUrl.openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);

            // Read the response
            try (InputStream in = con.getInputStream()) {
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String inputLine;

                while ((inputLine = br.readLine()) != null) {
                    result += inputLine;
                }
            }
            System.out.println(result);
            return(result);
        }
        catch (Exception ex) {
            return("null");
        }
    }

    public static String GetParameter (String in, String IOGroup, String Param){
       try{
            // The search for the tag starts at the group's tag and skips Param.length() + 2 for
            // the angle brackets; with "<DigitalInput1><Name>Door</Name>", Param "Name" skips 6
            // characters and yields "Door". A missing closing tag makes substring throw, which
            // returns "null".
            return (in.substring(in.indexOf("<"+Param+">",
                    in.indexOf("<"+IOGroup+">"))
            + Param.length() + 2
            , in.indexOf("</"+Param+">",
                    in.indexOf("<"+IOGroup+">")
            )));
         }
        catch (Exception e){
            return("null");
        }
    }

    public static String[] GetStatus(String IP, String Port, String Pass){
        String in = SendHttpRequest(IP, Port, Pass, "");
        if (in.equals("null")) {
            return (null);
        }
        List<String> status = new ArrayList<String>();
        for (String group : new String[] {"DigitalInput", "AnalogInput"}) {
            // Numbering starts at 1 and stops at the first missing index, so a gap ends the scan
            // for that group.
            for (int i = 1; in.contains("<" + group + i + ">"); i++) {
                status.add(GetParameter(in, group + i, "Name") + "=" + GetParameter(in, group + i, "Value"));
            }
        }
        // Digital entries precede analog ones, each formatted as "name=value".
        return (status.toArray(new String[0]));
    }
   
}
