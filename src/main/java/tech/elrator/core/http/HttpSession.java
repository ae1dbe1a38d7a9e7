package tech.elrator.core.http;

import java.util.List;

import tech.elrator.core.msg.Session;
import tech.elrator.core.util.ListUtil;

/**
 * Sessão sobre a javax.servlet.http.HttpSession: os valores são os atributos
 * da sessão do servlet. Sem sessão do servlet (pedido sem sessão), não há
 * valores e a sessão não é válida.
 */
public class HttpSession extends Session {

    protected javax.servlet.http.HttpSession session;

    /**
     * @param session a sessão do servlet, ou null se o pedido não tem sessão
     */
    public HttpSession(javax.servlet.http.HttpSession session) {
        this.session = session;
    }

    /**
     * Devolve true se existe sessão do servlet e ainda não foi invalidada.
     */
    public boolean isValid() {
        if (session == null) return false;
        try {
            session.getLastAccessedTime();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public List getNames() {
        if (session == null) return null;

        return ListUtil.toList(session.getAttributeNames());
    }

    @Override
    public Object getValue(String name) {
        if (session == null) return null;

        return session.getAttribute(name);
    }

    /**
     * Guarda o valor na sessão do servlet; o valor null retira-o.
     *
     * @throws IllegalStateException se o pedido não tem sessão
     */
    @Override
    public Object setValue(String name, Object value) {
        if (session == null) throw new IllegalStateException("O pedido não tem sessão: " + name);

        Object previous = session.getAttribute(name);
        session.setAttribute(name, value);
        return previous;
    }

    @Override
    public Object remove(String name) {
        if (session == null) return null;

        Object previous = session.getAttribute(name);
        session.removeAttribute(name);
        return previous;
    }
}
