package tech.elrator.core.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.elrator.core.util.ListUtil;
import tech.elrator.core.util.MapUtil;

/**
 * Wrapper around a Map object
 */
public class MapHttpRequest extends HttpRequest {

    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = 6525171158451461494L;

    private final Map<String, Object> objectMap;
    private final Map<String, String> headers;

    /**
     * Constructor that takes a map of objects.
     * @param values the values of this request
     */
    public MapHttpRequest(Map<String, Object> values) {
        // There is no servlet request behind this object. Data comes from the map and from the
        // headers set through setHeader.
        super(null);
        // The map is kept by reference, so later changes made by the caller are visible through
        // this request.
        this.objectMap = values;
        headers = new HashMap<String, String>();
    }

    /**
     * Example getString implementation for the MapHttpRequest.
     * {@inheritDoc}
     */
    @Override
    public String getString(String key) {
        // Throws ClassCastException when the stored value is not a String.
        return (String) this.objectMap.get(key);
    }

    /**
     * Example getLong implementation for the MapHttpRequest.
     * @param key String key to retrieve the value for.
     * @return Long value
     */
    public Long getLong(String key) {
        // Only a Long passes this cast; an Integer stored under the key throws ClassCastException.
        return (Long) this.objectMap.get(key);
    }


    /**
     * Implementation of the getValue method. {@inheritDoc}
     */
    @Override
    public Object getValue(String key) {
        // Unlike the parent, blank strings are returned as they are, and values stored through
        // setValue are not seen.
        return this.objectMap.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List getNames() {
        return ListUtil.toList(objectMap.keySet());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getQueryString() {
        // Built from the map entries, joining pairs with "&" and each name to its value with "=".
        return MapUtil.toString(this.objectMap, "&", "=");
    }

    /**
     * Sets a header parameter for querying.
     * @param name the header name
     * @param value the header value
     */
    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Returns a header from the provided map.
     * @param name the header name
     * @return the header value.
     */
    @Override
    public String getHeader(String name) {
        // The lookup is case-sensitive and covers only headers added through setHeader, whereas
        // servlet header lookup ignores case.
        return headers.get(name);
    }
}
