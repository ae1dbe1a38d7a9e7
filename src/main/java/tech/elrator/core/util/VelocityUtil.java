package tech.elrator.core.util;

/**
 * Funções para os templates Velocity, postas no contexto como "util".
 */
public class VelocityUtil {

    /**
     * Escapa o texto para HTML/XML: &amp;, &lt;, &gt;, aspas e apóstrofo.
     */
    public String escape(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&':
                result.append("&amp;");
                break;
            case '<':
                result.append("&lt;");
                break;
            case '>':
                result.append("&gt;");
                break;
            case '"':
                result.append("&quot;");
                break;
            case '\'':
                result.append("&#39;");
                break;
            default:
                result.append(c);
            }
        }
        return result.toString();
    }
}
