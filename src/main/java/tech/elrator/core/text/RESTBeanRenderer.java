/*
 * Writes response status elements into XML and reads them back from a JDOM tree. renderInvalid
 * writes responseCode, input and message for a failed request, or responseCode 0 otherwise.
 */
package tech.elrator.core.text;

import org.jdom.Element;

import tech.elrator.core.msg.InvalidRequest;
import tech.elrator.core.xml.XmlRenderer;

public class RESTBeanRenderer extends XmlRenderer {

	public static final int RESPONSE_OK = 0;
	
	public void renderInvalid(InvalidRequest invRequest) {
		XmlRenderer renderer = this;
		if (invRequest != null) {
			renderer.tag("responseCode", invRequest.getErrorCode());
			// A null input is written as empty text. Without this, the String tag would receive
			// null.
			renderer.tag("input", invRequest.getInput() != null ? invRequest.getInput() : ""); 
			renderer.tag("message", invRequest.getWarning());
		} else {
			renderer.tag("responseCode", RESPONSE_OK);
		}
	}

	public static int getResponseCode(Element root) {
		Element responseCode = root.getChild("responseCode");
		// responseCode is required: JDOM returns null for a missing child, which fails here, and
		// non-numeric text throws NumberFormatException.
		return Integer.parseInt(responseCode.getTextTrim());
	}

	public static InvalidRequest renderInvalidRequest(Element root) {
		Element input = root.getChild("input");
		Element message = root.getChild("message");
		Element responseCode = root.getChild("responseCode");
		// input and message are optional and become null when absent; responseCode is required, as
		// in getResponseCode.
		return new InvalidRequest(
				input != null ? input.getTextTrim() : null, 
				message != null ? message.getTextTrim() : null, 
				Integer.parseInt(responseCode.getTextTrim()));
	}

	public XmlRenderer tag(String tagName, Object value) {
		// Non-String values are converted with toString and passed to the base String tag.
		return super.tag(tagName, value.toString());
	}
	
	public XmlRenderer tag(String tagName, String content) {
		return super.tag(tagName, cdata(content));
	}
	
	public XmlRenderer tag(String tagName, String attributes, String content, boolean newLine) {
		return super.tag(tagName, attributes, cdata(content), newLine);
	}
	
}
