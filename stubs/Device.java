// Stand-in for the network I/O device, which cannot be had here: serves
// /current_state.xml on 127.0.0.1. Run: java stubs/Device.java [port]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

public class Device {
    public static void main(String[] args) throws Exception {
        Map<String, String> state = new LinkedHashMap<>();
        for (String name : "DigitalInput1 DigitalInput2 AnalogInput1 AnalogInput2 Relay1".split(" ")) {
            state.put(name, "0");
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/current_state.xml", ex -> {
            String[] pairs = String.valueOf(ex.getRequestURI().getQuery()).split("&");
            String xml = "<CurrentState>";
            if (!pairs[0].equals("pw=admin")) {
                xml += "<LoginKey>" + System.nanoTime() + "</LoginKey>";
            } else {
                for (String pair : pairs) {
                    String[] nv = pair.split("=", 2);
                    if (state.containsKey(nv[0])) {
                        state.put(nv[0], nv[1]);
                    }
                }
                for (Map.Entry<String, String> e : state.entrySet()) {
                    String k = e.getKey();
                    xml += "<" + k + "><Name>" + k + "</Name><Value>" + e.getValue() + "</Value></" + k + ">";
                }
            }
            byte[] body = (xml + "</CurrentState>").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }
}
