/*
 * Runs JavaHttpsConnection against a local HTTPS server whose self-signed certificate is given as
 * the trust store. It then runs JavaHttpConnectionWithEncoding against a plain HTTP server in two
 * charsets. Both servers use the echo handler from url, so each response body shows exactly what
 * was posted. The unknown-charset case ends the test through the catch of
 * UnsupportedEncodingException, and finally stops both servers.
 */
package tech.elrator.core.http;

import static org.junit.Assert.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.*;

import tech.elrator.core.io.ReadUtil;

public class JavaHttpsConnectionTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Devolve o corpo do pedido tal como o recebeu. */
    private static String url(HttpServer server) {
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The received body is written back as ISO-8859-1, one byte per character.
                byte[] answer = ReadUtil.read(exchange.getRequestBody()).getBytes("ISO-8859-1");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        // Port 0 was bound at creation, so the real port is read back after start.
        return (server instanceof HttpsServer ? "https" : "http") + "://localhost:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void postsOverHttpsTrustingTheTrustStoreAndInTheGivenCharset() throws Exception {
        File keystore = new File(temp.getRoot(), "servidor.p12");
        // keytool makes an RSA key pair for localhost with a matching SAN, so the host name check
        // passes. Exit code 0 means the keystore now exists.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", "segredo").inheritIO().start().waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new FileInputStream(keystore), "segredo".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "segredo".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source select the platform defaults.
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Kept to prove that setting a trust store on one connection leaves the process-wide
        // default factory untouched.
        Object defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            JavaHttpsConnection connection = new JavaHttpsConnection(new URL(url(https)));
            // The server's own keystore serves as the trust store, so its self-signed certificate
            // is trusted.
            connection.setTrustStore(keystore.getPath(), "segredo", "PKCS12");
            connection.setAlgorithm("PKIX");
            connection.setSSLProtocol("TLS");
            connection.addParameter("nif", "123456789");
            connection.addParameter("op", "enviar");
            // Parameters are form-encoded in the order they were added.
            assertEquals("nif=123456789&op=enviar", connection.send().getBody());
            assertSame(defaultFactory, HttpsURLConnection.getDefaultSSLSocketFactory());

            URL url = new URL(url(http));
            // The echo holds one character per byte, so UTF-8 gives two characters for ã and
            // ISO-8859-1 gives one.
            String[][] expected = {{"UTF-8", "nome=Jo\u00c3\u00a3o"}, {"ISO-8859-1", "nome=João"}};
            for (int i = 0; i < expected.length; i++) {
                JavaHttpConnectionWithEncoding encoded = new JavaHttpConnectionWithEncoding(url, expected[i][0]);
                encoded.addParameter("nome", "João");
                assertEquals(expected[i][1], encoded.send().getBody());
            }
            // An unknown charset must fail in the constructor, and the catch below then lets the
            // test pass. fail is reached only if the charset was accepted.
            new JavaHttpConnectionWithEncoding(url, "X-DESCONHECIDO");
            fail("charset desconhecido aceite");
        } catch (UnsupportedEncodingException expected) {
        } finally {
            https.stop(0);
            http.stop(0);
        }
    }
}
