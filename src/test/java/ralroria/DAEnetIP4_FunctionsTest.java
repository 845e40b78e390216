/*
 * Tests DAEnetIP4_Functions against an in-process HTTP server on a free loopback port. The server
 * answers every path with one fixed XML document and records each request's query string. @Before
 * and @After give every test its own server, so one test's query never leaks into another.
 */
package ralroria;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.*;

public class DAEnetIP4_FunctionsTest {

    /**
     * This holds three inputs and a relay. getStatusListsInputsInOrder expects only the three
     * input values, in document order, so Relay1 is not part of GetStatus's result.
     */
    static final String XML = "<CurrentState><DigitalInput1><Name>A</Name><Value>1</Value></DigitalInput1>"
            + "<DigitalInput2><Name>B</Name><Value>0</Value></DigitalInput2>"
            + "<AnalogInput1><Name>C</Name><Value>512</Value></AnalogInput1>"
            + "<Relay1><Name>R</Name><Value>0</Value></Relay1></CurrentState>";
    HttpServer server;
    /**
     * The handler runs on the server's thread, but the test reads this field on the JUnit thread,
     * so it is volatile.
     */
    volatile String query;
    String port;

    @Before
    public void start() throws Exception {
        // Port 0 lets the operating system pick a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query = ex.getRequestURI().getQuery();
            // XML.length() equals the byte count only because the document is plain ASCII.
            ex.sendResponseHeaders(200, XML.length());
            ex.getResponseBody().write(XML.getBytes());
            ex.close();
        });
        server.start();
        port = "" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void getStatusListsInputsInOrder() {
        String[] status = DAEnetIP4_Functions.GetStatus("127.0.0.1", port, "pw1");
        assertArrayEquals(new String[] {"A=1", "B=0", "C=512"}, status);
        assertEquals("pw=pw1", query);
    }

    @Test
    public void sendHttpRequestSendsCommandAfterPassword() {
        assertEquals(XML, DAEnetIP4_Functions.SendHttpRequest("127.0.0.1", port, "pw1", "&Relay1=1"));
        // The command is appended right after the password value, so it must carry its own leading
        // ampersand.
        assertEquals("pw=pw1&Relay1=1", query);
    }

    @Test
    public void sendHttpRequest2ReturnsBody() {
        assertEquals(XML, DAEnetIP4_Functions.SendHttpRequest2("http://127.0.0.1:" + port + "/x"));
    }

    @Test
    public void errorPathsGiveNull() {
        // Once the server is stopped, connections fail. GetStatus then returns null, while
        // SendHttpRequest2 returns the string "null", as GetParameter does for a tag that is
        // absent.
        server.stop(0);
        assertNull(DAEnetIP4_Functions.GetStatus("127.0.0.1", port, "pw1"));
        assertEquals("null", DAEnetIP4_Functions.SendHttpRequest2("http://127.0.0.1:" + port + "/"));
        assertEquals("null", DAEnetIP4_Functions.GetParameter(XML, "Relay1", "Missing"));
    }
}
