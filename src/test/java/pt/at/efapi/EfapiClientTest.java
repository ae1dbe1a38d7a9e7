/*
 * Runs the client's Init jobs in process, as Init.main runs them, against a local EfapiServer
 * started on a free port before each test, and checks exit codes and the bytes that end up on the
 * server or in the local folder. The send and receive helpers supply fixed -n, -p and -t dav
 * arguments and let tests append extras such as -a. ServiceConfiguration is static, so startServer
 * points it at the server and stopServers resets timeout and proxy settings. Small HttpServer
 * instances give fixed replies where a test needs them, and one test launches a separate JVM for
 * config.properties and logging.
 */
package pt.at.efapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import pt.at.efapi.service.ServiceConfiguration;
import pt.at.efapi.stub.EfapiServer;
import pt.at.efapi.util.LogUtils;

/**
 * The client's jobs, run as Init.main runs them, against the stand-in server.
 */
public class EfapiClientTest {

    /**
     * Each test gets fresh server, out and in folders under this rule, removed when the test ends,
     * so no files carry over between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private EfapiServer server;
    private String serverUrl;
    /**
     * Root of the server's storage; an uploaded file is found at 123456789/dav/<name>, the -n
     * value followed by the -t type.
     */
    private File serverFiles;
    private File out;
    private File in;
    private final List<HttpServer> fakes = new ArrayList<HttpServer>();
    /**
     * The fake servers' handler adds the request URI, a space and the Proxy-Authorization header
     * here, which reads null when the header was absent.
     */
    private final List<String> seen = new ArrayList<String>();

    @Before
    public void startServer() throws IOException {
        serverFiles = temp.newFolder("server");
        out = temp.newFolder("out");
        in = temp.newFolder("in");
        int port = freePort();
        server = new EfapiServer(serverFiles);
        server.start(port);
        serverUrl = "http://localhost:" + port;
        // ServiceConfiguration holds the URL statically, so every run in this JVM talks to this
        // server until a test sets another one.
        ServiceConfiguration.setServerUrl(serverUrl);
    }

    @After
    public void stopServers() {
        server.stop();
        for (HttpServer fake : fakes) {
            fake.stop(0);
        }
        // Resets the static settings that the timeout and proxy test changes; the URL needs no
        // reset because startServer sets it before each test.
        ServiceConfiguration.setTimeout(0);
        ServiceConfiguration.setProxyHost(null);
        ServiceConfiguration.setProxyPort(0);
        ServiceConfiguration.setProxyUser(null);
        ServiceConfiguration.setProxyPass(null);
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed on return, which leaves
        // the port for the server or for a test that needs a URL nobody listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Calls execute only if validate accepts the arguments, but reads getStatus either way, so
     * argument errors come back as codes such as 5 or 12.
     */
    private static int run(String... args) {
        Init init = new Init();
        if (init.validate(args)) {
            init.execute();
        }
        return init.getStatus();
    }

    private int send(String name, byte[] content, String... extra) throws IOException {
        Files.write(new File(out, name).toPath(), content);
        // The content is written to out first, because enviar reads the -f name from the -d
        // folder; extras such as -a go after the fixed arguments.
        return run(concat(new String[] {"-n", "123456789", "-p", "segredo", "-c", "enviar", "-d", out.getPath(), "-f", name, "-t", "dav"}, extra));
    }

    private int receive(String... extra) {
        return run(concat(new String[] {"-n", "123456789", "-p", "segredo", "-c", "receber", "-d", in.getPath(), "-t", "dav"}, extra));
    }

    /**
     * copyOf makes the longer array with nulls at the end and arraycopy fills them, so 14 fixed
     * arguments plus -a give 15.
     */
    private static String[] concat(String[] args, String[] extra) {
        String[] all = Arrays.copyOf(args, args.length + extra.length);
        System.arraycopy(extra, 0, all, args.length, extra.length);
        return all;
    }

    /**
     * The same seed always gives the same bytes, so tests rebuild the expected content instead of
     * storing it; the first 256 bytes become 0 through 255, so every byte value is present and any
     * text conversion would alter the content.
     */
    private static byte[] binary(int seed) {
        byte[] content = new byte[70000];
        new Random(seed).nextBytes(content);
        for (int i = 0; i < 256; i++) {
            content[i] = (byte) i;
        }
        return content;
    }

    private static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * A server that answers every request with the status and body given,
     * and notes the request line and proxy authorization it received.
     */
    private String fakeServer(final int status, final String body) throws IOException {
        // The handler records the request before it answers, and it sends the body as ISO-8859-1
        // bytes, so the declared length equals the bytes written.
        HttpServer fake = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fake.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Proxy-Authorization"));
            byte[] bytes = body.getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fake.start();
        fakes.add(fake);
        return "http://localhost:" + fake.getAddress().getPort();
    }

    /**
     * Runs Init.main in a new JVM in the given folder, as a user runs the jar there; its temp folder is that folder too.
     */
    private static int runInFolder(File folder, StringBuilder output, String... args) throws Exception {
        // Uses the same java executable and class path as this test, with java.io.tmpdir
        // redirected to the folder.
        List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Djava.io.tmpdir=" + folder.getPath(), Init.class.getName()));
        command.addAll(Arrays.asList(args));
        // The working directory is the folder, so the child finds config.properties there and
        // writes relative log paths under it; stderr is merged, so output holds everything the
        // child printed.
        Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
        // The whole output is read before waitFor, which keeps the child from blocking on a full
        // pipe.
        output.append(new String(readAll(process.getInputStream()), "UTF-8"));
        return process.waitFor();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    @Test
    public void sendStoresTheFileByteForByteAndWithADeletesTheLocalOne() throws IOException {
        assertEquals(0, send("dados.bin", binary(1)));
        assertArrayEquals(binary(1), read(new File(serverFiles, "123456789/dav/dados.bin")));
        assertTrue(new File(out, "dados.bin").exists());

        // With -a the upload also removes the local file.
        assertEquals(0, send("outros.bin", binary(2), "-a"));
        assertArrayEquals(binary(2), read(new File(serverFiles, "123456789/dav/outros.bin")));
        assertFalse(new File(out, "outros.bin").exists());
    }

    @Test
    public void receiveSavesEveryFileByteForByteAndWithADeletesThemOnTheServer() throws IOException {
        assertEquals(0, receive());
        assertEquals(0, in.list().length);
        assertEquals(0, send("a.bin", binary(3)));
        assertEquals(0, send("b.bin", binary(4)));

        assertEquals(0, receive());
        assertArrayEquals(binary(3), read(new File(in, "a.bin")));
        assertArrayEquals(binary(4), read(new File(in, "b.bin")));
        // A third receive returns 2 while both files are still on the server and already in the in
        // folder.
        assertEquals(2, receive());

        assertTrue(new File(in, "a.bin").delete() && new File(in, "b.bin").delete());
        // -a saves the files and removes them from the server, so after the local copies are
        // deleted the next receive finds nothing.
        assertEquals(0, receive("-a"));
        assertEquals(2, in.list().length);
        assertEquals(0, new File(serverFiles, "123456789/dav").list().length);
        assertTrue(new File(in, "a.bin").delete() && new File(in, "b.bin").delete());
        assertEquals(0, receive());
        assertEquals(0, in.list().length);
    }

    @Test
    public void wrongUseEndsWithItsCode() throws IOException {
        // Codes expected here: 12 for command apagar, 5 when -p and the folder are missing, 19 for
        // a folder that does not exist, 18 for a name with $, 1 for a missing file, 4 for a file
        // one byte over 2 MiB (2 × 1048576 + 1 = 2097153) and 13 for type xyz.
        assertEquals(12, run("-n", "123456789", "-p", "s", "-c", "apagar", "-d", in.getPath(), "-t", "dav"));
        assertEquals(5, run("-n", "123456789", "-c", "receber"));
        assertEquals(19, run("-n", "123456789", "-p", "s", "-c", "receber", "-d", new File(in, "nao-existe").getPath(), "-t", "dav"));
        assertEquals(18, send("a$b.txt", new byte[1]));
        assertEquals(1, run("-n", "123456789", "-p", "s", "-c", "enviar", "-d", out.getPath(), "-f", "nao-existe", "-t", "dav"));
        assertEquals(4, send("grande.bin", new byte[2097153]));
        assertEquals(0, serverFiles.list().length);
        assertEquals(13, run("-n", "123456789", "-p", "s", "-c", "receber", "-d", in.getPath(), "-t", "xyz"));

        // Nothing listens on a port from freePort, so the connection fails and receive ends with
        // 16.
        ServiceConfiguration.setServerUrl("http://localhost:" + freePort());
        assertEquals(16, receive());
    }

    @Test
    public void configurationFileSetsTheServerAndTheLog() throws Exception {
        StringBuilder output = new StringBuilder();
        // The temp root has no config.properties, so the child exits with 255 and prints the
        // message about server.url.
        assertEquals(255, runInFolder(temp.getRoot(), output, "-n", "123456789", "-p", "s", "-c", "receber", "-d", in.getPath(), "-t", "dav"));
        assertTrue(output.toString(), output.toString().contains("Erro ao ler do ficheiro config.properties o valor server.url"));

        File folder = temp.newFolder("cliente");
        Files.write(new File(folder, "config.properties").toPath(),
                ("server.url=" + serverUrl + "\nlog.dir=registos\nlog.file=efapi.log\nlog.level=2\n").getBytes("ISO-8859-1"));
        // -lp lote1_ is put before log.file, so the log lands at registos/lote1_efapi.log inside
        // the folder; level 2 includes the Invoking with arguments line.
        assertEquals(0, runInFolder(folder, output, "-n", "123456789", "-p", "s", "-c", "receber", "-d", in.getPath(), "-t", "dav", "-lp", "lote1_"));
        String log = new String(read(new File(folder, "registos/lote1_efapi.log")), "UTF-8");
        assertTrue(log, log.contains("[2] ") && log.contains("Invoking with arguments") && log.contains("Operation result:  0"));

        Files.write(new File(folder, "config.properties").toPath(),
                ("server.url=" + serverUrl + "\nlog.dir=registos\nlog.file=erros.log\nlog.level=1\n").getBytes("ISO-8859-1"));
        // At level 1 the log keeps the file-not-found error but drops the Invoking with arguments
        // line.
        assertEquals(1, runInFolder(folder, output, "-n", "123456789", "-p", "s", "-c", "enviar", "-d", out.getPath(), "-f", "nao-existe", "-t", "dav"));
        log = new String(read(new File(folder, "registos/erros.log")), "UTF-8");
        assertTrue(log, log.contains("[1] ") && log.contains("the file was not found") && !log.contains("Invoking with arguments"));
    }

    @Test
    public void timeoutAndProxySettingsApplyToTheRequests() throws IOException {
        // This socket listens but never answers, so with a 300 ms timeout the request fails and
        // receive ends with 16.
        try (ServerSocket silent = new ServerSocket(0)) {
            ServiceConfiguration.setServerUrl("http://localhost:" + silent.getLocalPort());
            ServiceConfiguration.setTimeout(300);
            assertEquals(16, receive());
        }
        // The timeout is cleared before the proxy part, so the proxied request is not held to 300
        // ms.
        ServiceConfiguration.setTimeout(0);

        String proxy = fakeServer(200, "<resposta error=\"0\" operation=\"efapiDownloadFiles\"/>");
        // A name under .invalid cannot resolve, so a successful receive shows that the request
        // went through the proxy, which is the fake server.
        ServiceConfiguration.setServerUrl("http://efapi.invalid");
        ServiceConfiguration.setProxyHost("localhost");
        ServiceConfiguration.setProxyPort(Integer.parseInt(proxy.substring(proxy.lastIndexOf(':') + 1)));
        ServiceConfiguration.setProxyUser("ana");
        ServiceConfiguration.setProxyPass("chave");
        assertEquals(0, receive());
        // Through a proxy the request line carries the absolute URL ending in /receberFicheiros,
        // and the header is HTTP Basic built from the proxy user and password set above.
        assertEquals("[http://efapi.invalid/receberFicheiros Basic YW5hOmNoYXZl]", seen.toString());
    }

    @Test
    public void serverAnswersTheClientMustReject() throws IOException {
        // Codes expected: 6 when the reply names another operation, 7 when the reply is not XML,
        // 14 for the rejected file entry with nothing saved, and 16 for HTTP 500.
        ServiceConfiguration.setServerUrl(fakeServer(200, "<resposta error=\"0\" operation=\"outra\"/>"));
        assertEquals(6, send("a.txt", new byte[1]));
        ServiceConfiguration.setServerUrl(fakeServer(200, "isto não é XML"));
        assertEquals(7, receive());
        ServiceConfiguration.setServerUrl(fakeServer(200, "<resposta error=\"0\" operation=\"efapiDownloadFiles\"><f filename=\"YS50eHQ=\">AAAA</f></resposta>"));
        assertEquals(14, receive());
        assertEquals(0, in.list().length);
        ServiceConfiguration.setServerUrl(fakeServer(500, "erro"));
        assertEquals(16, receive());
    }

    @Test
    public void logStructureIsEmptyWhenNothingWasPutSinceTheLastOne() {
        LogUtils.put(LogUtils.FILENAME, "a.txt");
        // prepareLogStructure renders the entries as [key=value] and clears them, so the second
        // call returns an empty string.
        assertEquals("[filename=a.txt] ", LogUtils.prepareLogStructure());
        assertEquals("", LogUtils.prepareLogStructure());
    }
}
