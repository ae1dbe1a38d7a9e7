/*
 * Sends a form-encoded POST request on a separate daemon thread so the caller can give up after a
 * timeout. Callers set parameters, headers, proxy and timeout, then call send, which starts a
 * JavaHttpConnectionThread and joins it for at most the timeout. It then either disconnects the
 * thread and throws, rethrows the error the thread stored, or returns the thread's response. The
 * thread opens the connection, writes the body built by constructOutputString, reads the whole
 * reply and decodes it with the charset named in the response Content-Type.
 */
package tech.elrator.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import tech.elrator.core.io.FileUtil;

/**
 * Ligação HTTP que envia parâmetros por POST numa thread própria, para que o
 * pedido possa terminar por tempo limite.
 */
public class JavaHttpConnection {

    /**
     * Método POST.
     */
    public static final int POST = 1;

    /**
     * Used both to encode the request body and to decode a response whose Content-Type names no
     * charset.
     */
    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    protected final URL url;
    protected final boolean isStreaming;

    /**
     * LinkedHashMap keeps insertion order, so adding a then b gives the body a=..&b=..; adding a
     * name again replaces its value but keeps its first position.
     */
    private final Map parameters = new LinkedHashMap();
    private final Map headers = new LinkedHashMap();
    /**
     * Defaults to 0, which Thread.join treats as waiting without limit.
     */
    private int timeout;
    private Proxy proxy;
    /**
     * Set by setProxy only when a proxy user is given; while null, no Proxy-Authorization header
     * is sent.
     */
    private String proxyAuthorization;

    /**
     * @param isStreaming true para manter a ligação aberta depois de lida a resposta
     */
    public JavaHttpConnection(URL url, boolean isStreaming) {
        this.url = url;
        this.isStreaming = isStreaming;
    }

    /**
     * @param method o método HTTP; só {@link #POST} é suportado
     */
    public JavaHttpConnection(URL url, int method) {
        this(url, false);
        // Any method other than POST is rejected, since the worker thread always posts.
        if (method != POST) {
            throw new IllegalArgumentException("Método HTTP não suportado: " + method);
        }
    }

    /**
     * Tempo limite do pedido, em milissegundos; 0 espera sem limite.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Envia os pedidos pelo proxy; com utilizador, autentica-se por Basic.
     */
    public void setProxy(String proxyHost, int proxyPort, String proxyUser, String proxyPassword) {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
        if (proxyUser != null && proxyUser.length() > 0) {
            String credentials = proxyUser + ":" + (proxyPassword == null ? "" : proxyPassword);
            // The credentials are user:password in UTF-8, then Base64; a null password becomes
            // empty, so user "u" gives the text "u:" before encoding.
            proxyAuthorization = "Basic " + java.util.Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Acrescenta um parâmetro ao corpo do pedido; o valor deve vir já codificado.
     */
    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void addRequestHeaders(Map headers) {
        this.headers.putAll(headers);
    }

    /**
     * Envia o pedido e espera pela resposta até ao tempo limite.
     *
     * @throws ConnectionTimeoutException se a resposta não chegou a tempo
     */
    public HttpResponse send() throws IOException {
        JavaHttpConnectionThread connectionThread = getConnectionThread();
        // The request runs on its own thread so that join can return after the timeout even while
        // the socket blocks; daemon status keeps a stuck request from holding the JVM open.
        Thread thread = new Thread(connectionThread, "JavaHttpConnection " + url);
        thread.setDaemon(true);
        thread.start();
        try {
            // join(0) waits until the thread ends, so with a timeout of 0 the timeout branch below
            // is never taken.
            thread.join(timeout);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Pedido interrompido: " + url);
        }
        // A thread still alive means the timeout passed; disconnecting closes the connection it
        // holds so it can stop, and any later result is ignored.
        if (thread.isAlive()) {
            connectionThread.disconnect();
            throw new ConnectionTimeoutException("Sem resposta de " + url + " em " + timeout + " ms");
        }
        // IOExceptions from the thread are rethrown unchanged; other failures, such as
        // GeneralSecurityException or runtime errors, are wrapped so that send only throws
        // IOException.
        if (connectionThread.exception instanceof IOException) {
            throw (IOException) connectionThread.exception;
        }
        if (connectionThread.exception != null) {
            throw new IOException(connectionThread.exception.getMessage(), connectionThread.exception);
        }
        return connectionThread.response;
    }

    /**
     * Corpo do pedido: "nome1=valor1&nome2=valor2".
     */
    protected String constructOutputString() {
        StringBuilder output = new StringBuilder();
        for (Iterator i = parameters.entrySet().iterator(); i.hasNext();) {
            Map.Entry parameter = (Map.Entry) i.next();
            if (output.length() > 0) {
                output.append('&');
            }
            // Keys and values are appended as given, with no encoding, so callers must pass them
            // already URL-encoded.
            output.append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        return output.toString();
    }

    protected void sendHttpPost(URLConnection connection) throws IOException {
        OutputStream outputStream = connection.getOutputStream();
        try {
            // The stream is closed in finally even when the write fails.
            outputStream.write(constructOutputString().getBytes(DEFAULT_CHARSET));
        } finally {
            outputStream.close();
        }
    }

    protected JavaHttpConnectionThread getConnectionThread() {
        return new JavaHttpConnectionThread();
    }

    /**
     * Faz o pedido e guarda a resposta ou o erro.
     */
    protected class JavaHttpConnectionThread implements Runnable {

        /**
         * Kept in a field so that disconnect, called from send on timeout, can reach the
         * connection opened on this thread.
         */
        protected HttpURLConnection myConnection;
        private HttpResponse response;
        private Exception exception;

        public void run() {
            try {
                response = doHttpPost(url);
            } catch (Exception e) {
                exception = e;
            } finally {
                // Unless streaming, the connection is closed once the reply has been read or the
                // request has failed.
                if (!isStreaming) {
                    disconnect();
                }
            }
        }

        protected HttpURLConnection createHttpConnection(URL url) throws IOException {
            return (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
        }

        protected HttpResponse doHttpPost(URL url) throws IOException, GeneralSecurityException {
            // Request properties must be set before sendHttpPost opens the output stream; the
            // custom headers come last, so one named Content-Type replaces the default.
            myConnection = createHttpConnection(url);
            myConnection.setRequestMethod("POST");
            myConnection.setDoOutput(true);
            myConnection.setUseCaches(false);
            myConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (proxyAuthorization != null) {
                myConnection.setRequestProperty("Proxy-Authorization", proxyAuthorization);
            }
            for (Iterator i = headers.entrySet().iterator(); i.hasNext();) {
                Map.Entry header = (Map.Entry) i.next();
                myConnection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            sendHttpPost(myConnection);
            InputStream in = myConnection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[FileUtil.DEFAULT_BUFFER_SIZE];
                // Reads to end of stream, so the whole body is held in memory before it is
                // decoded.
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    body.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            return new HttpResponse(body.toString(getCharset(myConnection.getContentType())));
        }

        protected void disconnect() {
            if (myConnection != null) {
                myConnection.disconnect();
            }
        }
    }

    /**
     * Charset do Content-Type da resposta, ISO-8859-1 se não for indicado.
     */
    private static String getCharset(String contentType) {
        if (contentType != null) {
            int index = contentType.toLowerCase().indexOf("charset=");
            if (index != -1) {
                // Takes the text after charset= up to the next ';', trimmed and without quotes:
                // 'text/html; charset="UTF-8"; x' gives UTF-8. The search ignores case, but the
                // value keeps its own case.
                return contentType.substring(index + "charset=".length()).split(";")[0].trim().replace("\"", "");
            }
        }
        return DEFAULT_CHARSET;
    }
}
