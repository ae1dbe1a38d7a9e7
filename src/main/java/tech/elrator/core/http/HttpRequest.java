package tech.elrator.core.http;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileUploadException;

import tech.elrator.core.logger.Logger;
import tech.elrator.core.msg.Request;
import tech.elrator.core.msg.Session;
import tech.elrator.core.util.ListUtil;

/**
 * Wrapper around a HTTP request
 */
public class HttpRequest extends Request {

    /**
     * Wrapped servlet request that most accessors delegate to. MapHttpRequest passes null here, so
     * with it only the methods it overrides can be used.
     */
    protected HttpServletRequest request = null;
    /**
     * Cached session wrapper. It is reused only while it reports itself valid; otherwise
     * getSession replaces it.
     */
    protected HttpSession session = null;

    /**
     * Creates a new HttpRequest
     * @param request the HttpServletRequest which HttpRequest wraps
     */
    public HttpRequest(HttpServletRequest request) {
        this.request = request;
    }

    /**
     * Returns the HttpServletRequest which HttpRequest wraps
     * @return the HttpServletRequest which HttpRequest wraps
     */
    public HttpServletRequest getHttpServletRequest() {
        return request;
    }

    /**
     * Returns true if the request values contain value
     *
     * @param value value to search
     * @return true if the request values contain value
     */
    @Override
    public boolean containsValue(Object value) {
        // Checks the values from getValues() first, then the values stored in the parent.
        List values = getValues();
        return (values != null && values.contains(value)) ||
                super.containsValue(value);
    }

    /**
     * Returns true if the request contains the given name
     *
     * @param name Name to search
     * @return true if the request contains the given name
     */
    @Override
    public boolean containsName(String name) {
        // Checks servlet request parameters first, then names stored in the parent.
        Object value = getParameter(name);
        return value != null || super.containsName(name);
    }

    /**
     * Returns the boolean value of a check box
     *
     * @param name Name of the check box to retrieve
     * @return the boolean value of a check box
     */
    public boolean getCheckBoxValue(String name) {
        // A browser submits a checked box that has no value attribute as "on", and does not submit
        // an unchecked box at all.
        return getBooleanValue(name, false, "on");
    }

    /**
     * Returns the boolean value of a check box.
     * If no value is found, then the given defaultValue will be returned
     *
     * @param name         Name of the check box to retrieve
     * @param defaultValue Value to return if the check box is not checked
     * @return the boolean value of a check box
     */
    public boolean getCheckBoxValue(String name, boolean defaultValue) {
        return getBooleanValue(name, defaultValue, "on");
    }

    /**
     * Returns the List of names
     * @return the List of names
     */
    public List getNames() {
        // The parent's store is null until something is stored in it. In that case only servlet
        // parameter names are returned; otherwise the two name lists are merged.
        List names = ListUtil.toList(request.getParameterNames());
        if (values == null)
            return names;
        else
            return ListUtil.union(names, values.keys());
    }

    /**
     * Returns the object of type Session which wraps around the HTTP
     * session for this request
     *
     * @return the object of type Session which wraps around the HTTP session
     *         for this request
     */
    public Session getSession() {
        // A stale or invalidated wrapper is discarded. The no-argument servlet getSession()
        // creates a session when none exists.
        if (session != null) {
            if (session.isValid()) {
                return session;
            }
        }
        return session = new HttpSession(request.getSession());
    }

    /**
     * If there is a current session, return it.  Optionally, if none
     * exists, create it.
     *
     * @param create true means create the session if it doesn't exist
     * @return the session
     */
    public Session getSession(boolean create) {
        if (session != null) {
            if (session.isValid()) {
                return session;
            }
        }
        return session = new HttpSession(request.getSession(create));
    }

    /**
     * Returns the value for the key name.
     *
     * @param name The key name for which the value has to be retrieved
     * @return the value for the key name
     */
    public Object getValue(String name) {
        // Values stored on this request take precedence over servlet parameters of the same name.
        Object value = super.getValue(name);
        if (value == null) {
            value = request.getParameter(name);
        }
        if (value == null) {
            return null;
        }

        // Blank and whitespace-only values are treated as absent, so "" and "   " both give null.
        if (value.toString().trim().equals("")) {
            return null;
        }
        return value;
    }

    /**
     * Gets the list of values with the name specified by parameter "name".
     * <p>
     * The value is split on "+" into groups, and each group is split on ";"
     * into a list of components; the returned List contains one such list
     * per group.
     *
     * @param name Name of the value to retrieve
     * @return the list of values with the name specified by parameter "name".
     * or null if the value doesnt exists
     */
    public List getValues(String name) {
        return getValues(name, null);
    }

    /**
     * Gets the list of values with the name specified by parameter "name".
     * If the name doesn't exists the provided defaultValue is returned
     * <p>
     * The value is split on "+" into groups, and each group is split on ";"
     * into a list of components; the returned List contains one such list
     * per group.
     *
     * @param name         Name of the value to retrieve
     * @param defaultValue Value to return if no value with the given name
     *                     is found
     * @return the list of values with the name specified by parameter "name".
     */
    public List getValues(String name, List defaultValue) {
        // The value must be a String; any other type stored through setValue fails the cast. For
        // example, "a;b+c;;d" gives [[a, b], [c, "", d]], and ";x" gives ["", x]. Empty groups
        // between "+" are skipped, because the tokenizer drops empty tokens.
        Object value = getValue(name);
        if (value == null)
            return defaultValue;

        List list = new ArrayList();
        StringTokenizer groups =
                new StringTokenizer((String) value, "+");

        List sublist;
        String token, last;
        StringTokenizer components;
        while (groups.hasMoreTokens()) {
            token = groups.nextToken();
            // Separators come back as tokens so that two ";" in a row can be detected as an empty
            // component.
            components = new StringTokenizer(token, ";", true);

            sublist = new ArrayList();
            last = null;
            while (components.hasMoreTokens()) {
                token = components.nextToken();
                if (token.equals(";")) {
                    // a separator with no component before it stands for an empty component
                    if (last == null || last.equals(";")) {
                        sublist.add("");
                        last = token;
                        continue;
                    }
                } else {
                    sublist.add(token);
                }
                // A trailing ";" adds nothing, so "x;" gives [x].
                last = token;
            }
            list.add(sublist);
        }
        return list;
    }

    /**
     * Sets an Object to the given name
     * @param name Key name
     * @param value Value to set
     * @return Just to be consistent, returns the value
     */
    public Object setValue(String name, Object value) {
        return super.setValue(name, value);
    }

    /**
     * Returns the name of the authentication scheme used to protect the
     * servlet. For example, "BASIC", "SSL," or null if the JSP is not
     * protected.
     *
     * @return the name of the authentication scheme used to protect the
     *         servlet
     */
    public String getAuthType() {
        return request.getAuthType();
    }

    public Object getAttribute(String name) {
        return request.getAttribute(name);
    }

    public String getContextPath() {
        return request.getContextPath();
    }

    public Enumeration getAttributeNames() {
        return request.getAttributeNames();
    }

    public javax.servlet.http.Cookie[] getCookies() {
        return request.getCookies();
    }

    /***
     * Returns the cookie specified by name,
     * or null if the cookiename is not found
     *
     * @param name name of the cookie
     * @return the cookie
     */
    public javax.servlet.http.Cookie getCookie(String name) {
        // The servlet API returns null when the request carries no cookies.
        javax.servlet.http.Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return null;
        }

        javax.servlet.http.Cookie cookie = null;
        // The first cookie whose name matches exactly, including case, wins.
        for (int i = 0; i < cookies.length; i++) {
            cookie = cookies[i];
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * Returns true if the cookie exits in this request,
     * false otherwise
     *
     * @param name the name of the cookie
     * @return true if the cookie exits in this request,
     *         false otherwise
     */
    public boolean containsCookie(String name) {
        return getCookie(name) != null;
    }

    public String getCharacterEncoding() {
        return request.getCharacterEncoding();
    }

    public long getDateHeader(String name) {
        return request.getDateHeader(name);
    }

    public int getContentLength() {
        return request.getContentLength();
    }

    public String getHeader(HttpRequestHeaderEnum header) {
        // Goes through getHeader(String), so a subclass that overrides it, such as MapHttpRequest,
        // also answers enum lookups.
        return getHeader(header.getHeaderName());
    }

    /**
     * Returns the value of the specified request header as a String. If the
     * request did not include a header of the specified name, this method
     * returns null.
     *
     * @param name the name of the header
     * @return the value of the header
     */
    public String getHeader(String name) {
        return request.getHeader(name);
    }

    public String getContentType() {
        return request.getContentType();
    }

    public Enumeration getHeaderNames() {
        return request.getHeaderNames();
    }

    public ServletInputStream getInputStream() throws IOException {
        return request.getInputStream();
    }

    public Enumeration getHeaders(String name) {
        return request.getHeaders(name);
    }

    public Locale getLocale() {
        return request.getLocale();
    }

    public int getIntHeader(String name) {
        return request.getIntHeader(name);
    }

    public Enumeration getLocales() {
        return request.getLocales();
    }

    public String getMethod() {
        return request.getMethod();
    }

    public String getParameter(String name) {
        return request.getParameter(name);
    }

    public String getPathInfo() {
        return request.getPathInfo();
    }

    public Enumeration getParameterNames() {
        return request.getParameterNames();
    }

    public String getPathTranslated() {
        return request.getPathTranslated();
    }

    public String[] getParameterValues(String name) {
        return request.getParameterValues(name);
    }

    public List getSelectedValues(String name) {
        return getSelectedValues(name, null);
    }

    public List getSelectedValues(String name, List defaultValues) {
        // Reads only servlet parameters, never values stored on this request. Multi-valued
        // parameters such as a multi-select keep every value, in order.
        Object values = request.getParameterValues(name);
        if (values == null)
            return defaultValues;
        else
            return ListUtil.toList(request.getParameterValues(name));
    }

    public String getQueryString() {
        return request.getQueryString();
    }

    public String getProtocol() {
        return request.getProtocol();
    }

    public String getRemoteUser() {
        return request.getRemoteUser();
    }

    public BufferedReader getReader() throws IOException {
        return request.getReader();
    }

    public String getRequestURI() {
        return request.getRequestURI();
    }

    public StringBuffer getRequestURL() {
        return request.getRequestURL();
    }

    public String getRequestedSessionId() {
        return request.getRequestedSessionId();
    }

    /**
     * Returns the Internet Protocol (IP) address of the client or last
     * proxy that sent the request.
     *
     * @return the Internet Protocol (IP) address of the client or last
     *         proxy that sent the request
     */
    public String getRemoteAddr() {
        return request.getRemoteAddr();
    }

    public String getServletPath() {
        return request.getServletPath();
    }

    public String getRemoteHost() {
        return request.getRemoteHost();
    }

    public RequestDispatcher getRequestDispatcher(String path) {
        return request.getRequestDispatcher(path);
    }

    public Principal getUserPrincipal() {
        return request.getUserPrincipal();
    }

    public String getScheme() {
        return request.getScheme();
    }

    public boolean isRequestedSessionIdFromCookie() {
        return request.isRequestedSessionIdFromCookie();
    }

    public String getServerName() {
        return request.getServerName();
    }

    public boolean isRequestedSessionIdFromURL() {
        return request.isRequestedSessionIdFromURL();
    }

    public int getServerPort() {
        return request.getServerPort();
    }

    public boolean isSecure() {
        return request.isSecure();
    }

    public boolean isRequestedSessionIdValid() {
        return request.isRequestedSessionIdValid();
    }

    public void removeAttribute(String name) {
        request.removeAttribute(name);
    }

    public boolean isUserInRole(String role) {
        return request.isUserInRole(role);
    }

    public void setAttribute(String name, Object value) {
        request.setAttribute(name, value);
    }

    /**
     * Returns Session functionalities for HttpSession requests
     * HttpSession
     *
     * @return the HttpSession wrapper
     */
    public HttpSession getHttpSession() {
        // getSession in this class always builds an HttpSession, so the cast holds unless a
        // subclass changes that.
        return (HttpSession) getSession();
    }

    public boolean isUploadRequest() {
        return FileUpload.isUploadRequest(request);
    }

    public FileUpload getFileUpload(Logger logger, String tempDir,
                                    int maxUploadSize,
                                    int maxMemorySize) throws FileUploadException {
        // Callers must handle null: it is returned, after logging, when the request is not
        // multipart. tempDir is used as the directory for the uploader, and parse errors propagate
        // as FileUploadException.
        if (isUploadRequest()) {
            FileUpload uploader = new FileUpload(logger,
                    maxUploadSize, maxMemorySize, new File(tempDir));
            uploader.uploadWithException(request);
            return uploader;
        } else {
            logger.error("HTTPSERVLETREQUEST IS NOT AN UPLOAD REQUEST!");
            return null;
        }
    }

    public String getRequestIpAddress() {
        // The first non-null source wins, checked in this order, with the socket address as the
        // last fallback. Only null counts as missing, so an empty header value is returned as it
        // is.
        String ipAddress = getHeader(HttpRequestHeaderEnum.X_CLIENT_IP);
        if (ipAddress == null) {
            ipAddress = getHeader(HttpRequestHeaderEnum.RLN_CLIENT_IP_ADDR);
            if (ipAddress == null) {
                ipAddress =
                        getHeader(HttpRequestHeaderEnum.X_FORWARDED_FOR);
                if (ipAddress == null) {
                    ipAddress = getRemoteAddr();
                }
            }
        }
        return ipAddress;
    }

}
