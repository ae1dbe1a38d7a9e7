/*
 * Describes an outgoing HTTP client connection. The caller fixes the URL, protocol version,
 * method, multipart mode, timeouts and proxy, with optional NT proxy login. It then adds
 * parameters, headers, body and cookies, and calls send, which returns an HttpResponse.
 * Implementations decide how the int method code and the threshold are read.
 */
package tech.elrator.core.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import tech.elrator.core.util.Pair;

public interface IHttpConnection {

    public URL getUrl();

    public void setHttp11(boolean http11);

    public void setMethod(int method);

    public void setMultipartConnection(boolean isMultipart);

    /**
     * Takes form fields and files as name/value pairs; callers passing files must handle the
     * declared FileNotFoundException.
     */
    public void setMultipartConnection(List<Pair<String, String>> parameters,
                                       List<Pair<String, File>> fileParameters)
            throws FileNotFoundException;

    public void setTimeout(int timeout);

    public void setProxy(String proxyHost, int proxyPort);

    public void setProxyNTAuthentication(String authenticationDomain,
                                         String userName, String password)
            throws UnknownHostException;

    public void addParameter(String name, String value);

    public void addParameters(Map parameters);

    public void addRequestHeaders(Map headers);

    public void setRequestBody(byte[] body);

    public HttpResponse send() throws IOException;

    public void addCookie(Cookie cookie);

    public void addCookies(List cookies);

    public void setResponseTimeout(int responseTimeout);

    public int getThreshold();

    public void setThreshold(int threshold);

}
