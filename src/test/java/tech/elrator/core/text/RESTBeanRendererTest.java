/*
 * Round-trips an InvalidRequest through RESTBeanRenderer. The helper wraps the renderInvalid
 * output in a response tag, parses the text with JDOM, and the static reader rebuilds the request
 * from the root element. The input holds "<" and "&" and the warning holds a non-ASCII letter, so
 * the round trip only succeeds if these become well-formed XML.
 */
package tech.elrator.core.text;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

import tech.elrator.core.msg.InvalidRequest;

public class RESTBeanRendererTest {

    private static Element render(InvalidRequest request) throws Exception {
        RESTBeanRenderer renderer = new RESTBeanRenderer();
        renderer.startTag("response");
        renderer.renderInvalid(request);
        renderer.endTag("response");
        return new SAXBuilder().build(new StringReader(renderer.toString())).getRootElement();
    }

    @Test
    public void invalidRequestRoundTrip() throws Exception {
        Element root = render(new InvalidRequest("1<2 & 3", "NIF inv\u00e1lido", 7));
        InvalidRequest read = RESTBeanRenderer.renderInvalidRequest(root);
        assertEquals("1<2 & 3", read.getInput());
        assertEquals("NIF inv\u00e1lido", read.getWarning());
        assertEquals(7, read.getErrorCode());

        // With a null request, the response code read back is RESPONSE_OK.
        assertEquals(RESTBeanRenderer.RESPONSE_OK, RESTBeanRenderer.getResponseCode(render(null)));
    }
}
