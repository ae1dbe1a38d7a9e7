/*
 * Tests HttpRequest, the wrapper over a servlet request and its session. The servlet method builds
 * dynamic proxies that answer each servlet call from a map, so a test scripts the container by
 * filling that map, even after the wrapper exists. multipart pushes a fixed multipart body through
 * the same proxy for the upload parser. The tests cover parameter and value merging, session
 * create, read and invalidate, upload size limits and logging, and client address headers. They
 * also check that MapHttpRequest serves the same calls from a plain map.
 */
package tech.elrator.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.junit.Test;

import tech.elrator.core.logger.Level;
import tech.elrator.core.logger.Logger;
import tech.elrator.core.msg.Session;

public class HttpRequestTest {

    /**
     * Objeto do servlet que responde a cada método com answers.get("nome") ou
     * answers.get("nome:arg0"); sem resposta, null ou -1.
     */
    static <T> T servlet(Class<T> type, final Map<String, Object> answers) {
        // The map is read on every call, so entries added later change later answers.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                String name = m.getName();
                // A stored attribute lands under the key that getAttribute reads: "getAttribute:"
                // plus its name. Setting null removes it, as removeAttribute does.
                if (name.equals("setAttribute") && args[1] != null) {
                    return answers.put("getAttribute:" + args[0], args[1]);
                } else if (name.equals("setAttribute") || name.equals("removeAttribute")) {
                    return answers.remove("getAttribute:" + args[0]);
                } else if (name.equals("invalidate")) {
                    return answers.put("invalid", Boolean.TRUE);
                } else if (answers.containsKey("invalid")) {
                    throw new IllegalStateException("sessão invalidada");
                }
                // The key is the method name alone for calls without arguments; otherwise it is
                // the name, ':' and the first argument as text.
                Object answer = answers.get(args == null ? name : name + ":" + args[0]);
                // Primitive results cannot be null, so an unanswered long method gets -1L and any
                // other primitive gets an Integer -1.
                if (answer == null && m.getReturnType().isPrimitive()) {
                    return m.getReturnType() == long.class ? Long.valueOf(-1) : (Object) Integer.valueOf(-1);
                }
                // Methods ending in Names get the listed answer wrapped as an Enumeration.
                if (name.endsWith("Names")) return Collections.enumeration((List) answer);
                return answer;
            }
        }));
    }

    static HttpServletRequest multipart(String body) {
        // Multipart parsing needs CRLF line breaks, so each \n is widened before the bytes and
        // content length are taken.
        byte[] bytes = body.replace("\n", "\r\n").getBytes();
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getMethod", "POST");
        answers.put("getContentType", "multipart/form-data; boundary=XX");
        answers.put("getContentLength", Integer.valueOf(bytes.length));
        // The stream reads from one in-memory buffer, so a request built this way can be parsed
        // once.
        answers.put("getInputStream", new ServletInputStream() {
            public int read() {
                return in.read();
            }
        });
        return servlet(HttpServletRequest.class, answers);
    }

    @Test
    public void wrapsServletRequestAndSession() {
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getParameterNames", Arrays.asList("nif", "aceito", "vazio"));
        answers.put("getParameter:nif", "123456789");
        answers.put("getParameter:aceito", "on");
        answers.put("getParameter:vazio", " ");
        Map<String, Object> attributes = new HashMap<String, Object>();
        answers.put("getSession", servlet(javax.servlet.http.HttpSession.class, attributes));
        HttpRequest request = new HttpRequest(servlet(HttpServletRequest.class, answers));

        // A value set on the wrapper overrides the servlet parameter of the same name.
        request.setValue("nif", "500000000");
        request.setValue("pagina", new Integer(2));
        // Servlet parameter names come first in their own order, an overridden name keeps its
        // place, and new names follow.
        assertEquals(Arrays.asList("nif", "aceito", "vazio", "pagina"), request.getNames());
        assertEquals("500000000", request.getString("nif"));
        assertEquals(2, request.getInt("pagina"));
        // A blank parameter reads as null.
        assertNull(request.getValue("vazio"));
        assertTrue(request.containsName("aceito") && request.containsName("pagina") && !request.containsName("x"));
        // "on" marks a checked box; a missing name is unchecked.
        assertTrue(request.getCheckBoxValue("aceito") && !request.getCheckBoxValue("x"));

        // getSession(false) is looked up as "getSession:false", which has no answer. The wrapper
        // therefore holds no session: it is not valid and every read gives null.
        Session none = request.getSession(false);
        assertFalse(((HttpSession) none).isValid());
        assertNull(none.getValue("utilizador"));
        // getSession() without arguments finds the scripted session proxy.
        Session session = request.getSession();
        assertTrue(request.getHttpSession().isValid());
        // setValue returns the previous value, which is null on the first set.
        assertNull(session.setValue("utilizador", "ana"));
        assertEquals("ana", request.getSession().getValue("utilizador"));
        assertEquals("ana", session.remove("utilizador"));
        // remove clears the attribute from the session map itself.
        assertFalse(attributes.containsKey("getAttribute:utilizador"));
        ((javax.servlet.http.HttpSession) answers.get("getSession")).invalidate();
        // The underlying session was invalidated directly, so its calls now throw and isValid
        // reports false.
        assertFalse(request.getHttpSession().isValid());
    }

    @Test
    public void parsesUploadsUpToTheirMaximumSize() throws Exception {
        String body = "--XX\nContent-Disposition: form-data; name=\"ano\"\n\n2024\n"
                + "--XX\nContent-Disposition: form-data; name=\"ficheiro\"; filename=\"saft.xml\"\n"
                + "Content-Type: text/xml\n\n<AuditFile/>\n--XX--\n";
        String tmp = System.getProperty("java.io.tmpdir");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Logging at FINEST into an in-memory stream lets the test look for the upload messages.
        Logger logger = new Logger(new PrintStream(log, true), Level.FINEST) { };

        // With a maximum of 1000 bytes the whole body is accepted. Items come in body order, with
        // the plain field first.
        FileUpload upload = new HttpRequest(multipart(body)).getFileUpload(logger, tmp, 1000, 100);
        List items = upload.getItems();
        assertEquals("2024", ((FileItem) items.get(0)).getString());
        assertEquals("saft.xml", ((FileItem) items.get(1)).getName());
        assertEquals("<AuditFile/>", ((FileItem) items.get(1)).getString());
        // 12 is the byte length of the file part's content.
        assertTrue(log.toString().contains("[UPLOAD ficheiro (saft.xml, 12 bytes)]"));

        try {
            // The same body against a 100-byte maximum must fail with the parser's size exception.
            new HttpRequest(multipart(body)).getFileUpload(logger, tmp, 100, 100);
            throw new AssertionError("pedido acima do máximo aceite");
        } catch (FileUploadBase.SizeLimitExceededException e) {
            // esperado
        }

        Map<String, Object> get = new HashMap<String, Object>();
        get.put("getMethod", "GET");
        // A GET request is not an upload, so null is returned and the reason is logged.
        assertNull(new HttpRequest(servlet(HttpServletRequest.class, get)).getFileUpload(logger, tmp, 1000, 100));
        assertTrue(log.toString().contains("[HTTPSERVLETREQUEST IS NOT AN UPLOAD REQUEST!]"));
    }

    @Test
    public void clientAddressHeadersWinInOrder() {
        Map<String, Object> answers = new HashMap<String, Object>();
        // The wrapper is created before any answers exist, which works because the proxy reads the
        // map on each call.
        HttpRequest request = new HttpRequest(servlet(HttpServletRequest.class, answers));
        answers.put("getRemoteAddr", "10.0.0.1");
        // Each added header takes priority over all earlier sources: X-Client-IP first, then
        // rlnclientipaddr, then X-Forwarded-For, then the remote address.
        assertEquals("10.0.0.1", request.getRequestIpAddress());
        answers.put("getHeader:X-Forwarded-For", "10.0.0.2");
        assertEquals("10.0.0.2", request.getRequestIpAddress());
        answers.put("getHeader:rlnclientipaddr", "10.0.0.3");
        assertEquals("10.0.0.3", request.getRequestIpAddress());
        answers.put("getHeader:X-Client-IP", "10.0.0.4");
        assertEquals("10.0.0.4", request.getRequestIpAddress());
    }

    @Test
    public void mapRequestServesTheSameCalls() {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("nif", "123456789");
        values.put("id", Long.valueOf(7));
        // A LinkedHashMap keeps insertion order, which getNames and getQueryString both reproduce.
        MapHttpRequest request = new MapHttpRequest(values);
        request.setHeader("X-Client-IP", "10.0.0.4");

        assertEquals("123456789", request.getString("nif"));
        // A stored Long is returned as it is, and is also narrowed for getInt.
        assertEquals(Long.valueOf(7), request.getLong("id"));
        assertEquals(7, request.getInt("id"));
        assertEquals(Arrays.asList("nif", "id"), request.getNames());
        // The query string joins name=value pairs with '&' in map order.
        assertEquals("nif=123456789&id=7", request.getQueryString());
        assertEquals("10.0.0.4", request.getRequestIpAddress());
        // XmlResponse renders exactly the buffer it was given.
        assertEquals("<a/>", new XmlResponse(new StringBuffer("<a/>")).toString());
    }
}
