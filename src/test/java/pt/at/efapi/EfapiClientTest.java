package pt.at.efapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.at.efapi.service.ServiceConfiguration;
import pt.at.efapi.stub.EfapiServer;
import tech.elrator.core.http.ConnectionTimeoutException;
import tech.elrator.core.http.JavaHttpConnection;

/**
 * The client's jobs, run as Init runs them, against the stand-in server.
 */
public class EfapiClientTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private EfapiServer server;
    private File serverFiles;
    private File out;
    private File in;

    @Before
    public void startServer() throws IOException {
        serverFiles = temp.newFolder("server");
        out = temp.newFolder("out");
        in = temp.newFolder("in");
        int port = freePort();
        server = new EfapiServer(serverFiles, "segredo");
        server.start(port);
        ServiceConfiguration.setServerUrl("http://localhost:" + port);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static int run(String... args) {
        Init init = new Init();
        if (init.validate(args)) {
            init.execute();
        }
        return init.getStatus();
    }

    private int send(String name, byte[] content) throws IOException {
        Files.write(new File(out, name).toPath(), content);
        return run("-n", "123456789", "-p", "segredo", "-c", "enviar", "-d", out.getPath(), "-f", name, "-t", "dav");
    }

    private int receive(String... extra) {
        String[] args = {"-n", "123456789", "-p", "segredo", "-c", "receber", "-d", in.getPath(), "-t", "dav"};
        String[] all = new String[args.length + extra.length];
        System.arraycopy(args, 0, all, 0, args.length);
        System.arraycopy(extra, 0, all, args.length, extra.length);
        return run(all);
    }

    @Test
    public void sentBinaryFileIsReceivedByteForByteAndDeletedWithA() throws IOException {
        byte[] content = new byte[70000];
        new Random(7).nextBytes(content);
        for (int i = 0; i < 256; i++) {
            content[i] = (byte) i;
        }
        assertEquals(0, send("dados.bin", content));

        assertEquals(0, receive());
        assertArrayEquals(content, Files.readAllBytes(new File(in, "dados.bin").toPath()));
        assertTrue(new File(serverFiles, "123456789/dav/dados.bin").exists());

        assertTrue(new File(in, "dados.bin").delete());
        assertEquals(0, receive("-a"));
        assertTrue(new File(in, "dados.bin").exists());
        assertFalse(new File(serverFiles, "123456789/dav/dados.bin").exists());
    }

    @Test
    public void serverAndLocalErrorsBecomeTheExitStatus() throws IOException {
        assertEquals(0, send("a.txt", "um".getBytes("UTF-8")));
        assertEquals(3, send("a.txt", "um".getBytes("UTF-8")));
        assertEquals(0, receive());
        assertEquals(2, receive());
        assertEquals(10, run("-n", "123456789", "-p", "errada", "-c", "receber", "-d", in.getPath(), "-t", "dav"));
        assertEquals(13, run("-n", "123456789", "-p", "segredo", "-c", "receber", "-d", in.getPath(), "-t", "xyz"));
    }

    @Test
    public void argumentsAreCheckedBeforeAnyRequest() throws IOException {
        assertEquals(5, run("-n", "123456789", "-c", "receber"));
        assertEquals(12, run("-n", "123456789", "-p", "s", "-c", "apagar", "-d", in.getPath(), "-t", "dav"));
        assertEquals(19, run("-n", "123456789", "-p", "s", "-c", "receber", "-d", new File(in, "nao-existe").getPath(), "-t", "dav"));
        assertEquals(1, run("-n", "123456789", "-p", "s", "-c", "enviar", "-d", out.getPath(), "-f", "nao-existe", "-t", "dav"));
        assertEquals(18, send("a$b.txt", new byte[1]));
        assertEquals(4, send("grande.bin", new byte[2097153]));
        assertEquals(0, serverFiles.list().length);
    }

    @Test
    public void unreachableServerIsACommunicationError() throws IOException {
        ServiceConfiguration.setServerUrl("http://localhost:" + freePort());
        assertEquals(16, receive());
    }

    @Test
    public void requestWithoutAnswerEndsAtTheTimeout() throws IOException {
        try (ServerSocket silent = new ServerSocket(0)) {
            JavaHttpConnection connection = new JavaHttpConnection(new URL("http://localhost:" + silent.getLocalPort()), JavaHttpConnection.POST);
            connection.setTimeout(300);
            connection.addParameter("a", "b");
            try {
                connection.send();
                fail("no timeout");
            } catch (ConnectionTimeoutException e) {
                // expected
            }
        }
    }
}
