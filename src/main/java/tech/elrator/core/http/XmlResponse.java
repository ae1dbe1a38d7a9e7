/*
 * Response holding the text form of any non-null object.
 */
package tech.elrator.core.http;

import tech.elrator.core.msg.Response;

public class XmlResponse extends Response {

    /**
     * The value of this Response
     */
    protected String value = null;


    public XmlResponse(Object value) {
        if (value == null) {
            throw new NullPointerException("response cannot be null");
        }
        // The object is converted once, here, so later changes to it don't reach toString.
        this.value = value.toString();
    }

    public String toString() {
        return value;
    }

}
