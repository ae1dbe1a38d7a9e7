/*
 * Stand-in for the tax authority's (AT) EFAPI file-exchange server, for local
 * runs and tests only. It is not the AT's server: it answers the three
 * requests the client sends (/enviarFicheiro, /receberFicheiros,
 * /apagarFicheiros) as the client reads them, and keeps the files in a local
 * folder, one per NIF and file type. Sign-in is a plain stand-in: any NIF
 * with a password is accepted (error 10 without one).
 *
 * Start: java stubs/server/pt/at/efapi/stub/EfapiServer.java [port] [folder]
 */
package pt.at.efapi.stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class EfapiServer {

    private static final List<String> FILE_TYPES = Arrays.asList("dav", "du_i", "dui2", "du_e", "dss");

    // error codes of the client's EfapiErrorEnum
    private static final int FILE_ALREADY_EXISTS = 3;
    private static final int UNAUTHENTICATED_USER = 10;
    private static final int INVALID_OPERATION = 12;
    private static final int INVALID_FILE_TYPE = 13;
    private static final int SAVE_REMOTE_FILE_ERROR = 15;
    private static final int INVALID_FILE_NAME = 18;

    private final File folder;
    private HttpServer server;

    public EfapiServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "efapi-server-files");
        new EfapiServer(folder).start(port);
        System.out.println("EFAPI stand-in server on http://localhost:" + port + ", files in " + folder.getAbsolutePath());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String response;
        try {
            response = answer(exchange.getRequestURI().getPath(), readParameters(exchange.getRequestBody()));
        } catch (RuntimeException | DataFormatException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" + response).getBytes(StandardCharsets.ISO_8859_1);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-1");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> parameters) throws IOException, DataFormatException {
        String operation = parameters.get("operation");
        String expected = path.endsWith("/enviarFicheiro") ? "efapiUploadFile"
                : path.endsWith("/receberFicheiros") ? "efapiDownloadFiles"
                : path.endsWith("/apagarFicheiros") ? "efapiDeleteFiles" : null;
        if (expected == null || !expected.equals(operation)) {
            return error(INVALID_OPERATION);
        }
        String nif = parameters.get("nif");
        String password = parameters.get("password");
        // Sign-in here checks only that the password is not empty and that the NIF is a plain
        // folder name, so NIF 123456789 with password x and NIF abc with password y both pass,
        // whatever the password is; the AT's server instead checks the NIF and password against
        // its own records.
        if (file(folder, nif) == null || password == null || password.isEmpty()) {
            return error(UNAUTHENTICATED_USER);
        }
        String fileType = parameters.get("filetype");
        if (!FILE_TYPES.contains(fileType)) {
            return error(INVALID_FILE_TYPE);
        }
        File files = new File(new File(folder, nif), fileType);
        StringBuilder response = new StringBuilder("<resposta error=\"0\" operation=\"" + operation + "\">\n");
        if (operation.equals("efapiUploadFile")) {
            File file = file(files, parameters.get("filename"));
            if (file == null) {
                return error(INVALID_FILE_NAME);
            }
            if (file.exists()) {
                return error(FILE_ALREADY_EXISTS);
            }
            byte[] content = inflate(latin1(parameters.get("filecontent")));
            if (!files.isDirectory() && !files.mkdirs()) {
                return error(SAVE_REMOTE_FILE_ERROR);
            }
            Files.write(file.toPath(), content);
        } else if (operation.equals("efapiDownloadFiles")) {
            String[] names = files.isDirectory() ? files.list() : new String[0];
            Arrays.sort(names);
            for (String name : names) {
                byte[] content = Files.readAllBytes(new File(files, name).toPath());
                response.append("<ficheiro filename=\"").append(base64(latin1(name))).append("\">")
                        .append(base64(deflate(content))).append("</ficheiro>\n");
            }
        } else {
            int count = Integer.parseInt(parameters.get("numberOfFiles"));
            for (int i = 1; i <= count; i++) {
                String name = parameters.get("filename" + i);
                File file = file(files, name);
                boolean deleted = file != null && file.isFile() && file.delete();
                response.append("<ficheiro filename=\"").append(base64(latin1(name))).append('"')
                        .append(deleted ? "" : " error=\"" + SAVE_REMOTE_FILE_ERROR + "\"").append("/>\n");
            }
        }
        return response.append("</resposta>\n").toString();
    }

    private static String error(int code) {
        return "<resposta error=\"" + code + "\"/>\n";
    }

    /**
     * The file of that name in the folder, or null for a name that is not a plain file name.
     */
    private static File file(File folder, String name) {
        if (name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.equals(".") || name.equals("..")) {
            return null;
        }
        return new File(folder, name);
    }

    /**
     * The form parameters: each value is URL-encoded Base64 of its ISO-8859-1 text.
     */
    private static Map<String, String> readParameters(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
            body.write(buffer, 0, read);
        }
        Map<String, String> parameters = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.ISO_8859_1).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                byte[] value = Base64.getDecoder().decode(urlDecode(pair.substring(equals + 1)));
                parameters.put(pair.substring(0, equals), new String(value, StandardCharsets.ISO_8859_1));
            }
        }
        return parameters;
    }

    private static String urlDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] latin1(String value) {
        return value.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String base64(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    private static byte[] deflate(byte[] content) {
        Deflater deflater = new Deflater();
        deflater.setInput(content);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    private static byte[] inflate(byte[] content) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(content);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            if (count == 0 && inflater.needsInput()) {
                throw new DataFormatException("truncated content");
            }
            out.write(buffer, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }
}
