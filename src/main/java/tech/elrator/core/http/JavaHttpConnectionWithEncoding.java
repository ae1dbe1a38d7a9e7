/*
 * Posts request data encoded in a chosen charset instead of the platform default. The charset is
 * checked when it is set, so a bad name fails at construction rather than at send time.
 */
package tech.elrator.core.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

public class JavaHttpConnectionWithEncoding extends JavaHttpConnection {

    private String encode;

    public JavaHttpConnectionWithEncoding(URL url, String encode) throws UnsupportedEncodingException {
        this(url, encode, false);
    }

    public JavaHttpConnectionWithEncoding(URL url, String encode, boolean isStreaming)
            throws UnsupportedEncodingException {
        super(url, isStreaming);
        setEncoding(encode);
    }

    /**
     * An unsupported name throws before the field changes, so the previous encoding stays in
     * effect. A null name makes Charset.isSupported throw IllegalArgumentException.
     */
    public void setEncoding(String encoding) throws UnsupportedEncodingException {
        if (!Charset.isSupported(encoding)) {
            throw new UnsupportedEncodingException("Unsupported encode : " + encoding);
        }
        encode = encoding;
    }

    public String getEncode() {
        return encode;
    }

    protected void sendHttpPost(URLConnection connection) throws IOException {
        String outputString = constructOutputString();
        OutputStream outputStream = connection.getOutputStream();
        PrintWriter writer = null;
        try {
            // The writer turns the string from constructOutputString into bytes using the stored
            // charset, for example UTF-8.
            writer = new PrintWriter(new OutputStreamWriter(outputStream, getEncode()));
            writer.print(outputString);
            writer.flush();
        } catch (UnsupportedEncodingException e) {
            // Wrapped so the method keeps IOException as its only checked exception.
            throw new IOException(e.toString());
        } finally {
            if (writer != null) {
                writer.close();
            }
            // Closing the writer already closes the stream; this second close also covers the case
            // where the writer was never built.
            outputStream.close();
        }
    }


}
