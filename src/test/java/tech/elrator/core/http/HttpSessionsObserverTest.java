/*
 * Checks HttpSessionsObserver's running counts of sessions and of logged-in sessions by replaying
 * the event sequences a container sends. set and invalidate act on the proxy session from
 * HttpRequestTest, backed by attributes. They raise the add, replace, destroy and remove events in
 * the container's order. The counts are static and shared, so assertCounts compares them with a
 * snapshot taken when the test starts.
 */
package tech.elrator.core.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;

import org.junit.Test;

/**
 * Eventos como o Tomcat 9 os dá: attributeReplaced traz o valor anterior e
 * invalidate() dá sessionDestroyed e depois attributeRemoved de cada atributo.
 */
public class HttpSessionsObserverTest {

    private final Map<String, Object> attributes = new HashMap<String, Object>();
    /**
     * The proxy stores each attribute in this map under "getAttribute:" plus its name.
     */
    private final HttpSession session = HttpRequestTest.servlet(HttpSession.class, attributes);

    private void set(HttpSessionsObserver observer, String name, Object value) {
        Object old = session.getAttribute(name);
        session.setAttribute(name, value);
        // The replace event carries the old value, so the observer must read the new one from the
        // session.
        if (old == null) {
            observer.attributeAdded(new HttpSessionBindingEvent(session, name, value));
        } else {
            observer.attributeReplaced(new HttpSessionBindingEvent(session, name, old));
        }
    }

    private void invalidate(HttpSessionsObserver observer) {
        observer.sessionDestroyed(new HttpSessionEvent(session));
        // Names are copied first because removing attributes changes the map while it is walked.
        // The key prefix is then stripped back to the attribute name.
        List names = new ArrayList(attributes.keySet());
        for (int i = 0; i < names.size(); i++) {
            String name = ((String) names.get(i)).substring("getAttribute:".length());
            // Each remove event carries the value held before removal.
            Object old = session.getAttribute(name);
            session.removeAttribute(name);
            observer.attributeRemoved(new HttpSessionBindingEvent(session, name, old));
        }
    }

    /** total e loggedIn desde o início do teste */
    private static void assertCounts(int[] start, int total, int loggedIn) {
        assertEquals(total, HttpSessionsObserver.countTotal() - start[0]);
        assertEquals(loggedIn, HttpSessionsObserver.countLoggedIn() - start[1]);
    }

    @Test
    public void countsSessionsAndLoginsAsTheContainerReportsThem() {
        // Snapshot of the shared counters before this test changes them.
        int[] start = {HttpSessionsObserver.countTotal(), HttpSessionsObserver.countLoggedIn()};
        HttpSessionsObserver observer = new HttpSessionsObserver();
        observer.sessionCreated(new HttpSessionEvent(session));
        assertCounts(start, 1, 0);
        set(observer, HttpSessionsObserver.LOGGED_IN, "true");
        // A "true" attribute counts as logged in, and a later "false" undoes it.
        assertCounts(start, 1, 1);
        set(observer, HttpSessionsObserver.LOGGED_IN, "false");
        assertCounts(start, 1, 0);
        set(observer, HttpSessionsObserver.LOGGED_IN, Boolean.TRUE);
        // Boolean.TRUE counts as well, and replacing it with "true" must not count the session
        // twice.
        assertCounts(start, 1, 1);
        set(observer, HttpSessionsObserver.LOGGED_IN, "true");
        assertCounts(start, 1, 1);

        observer.sessionWillPassivate(new HttpSessionEvent(session));
        // Passivation removes the session from both counts, and activation restores both.
        assertCounts(start, 0, 0);
        observer.sessionDidActivate(new HttpSessionEvent(session));
        assertCounts(start, 1, 1);
        WeblogicHttpSessionsObserver weblogic = new WeblogicHttpSessionsObserver();
        // WeblogicHttpSessionsObserver's passivation handler leaves the counts unchanged.
        weblogic.sessionWillPassivate(new HttpSessionEvent(session));
        assertCounts(start, 1, 1);

        invalidate(observer);
        // The destroy event followed by the remove events brings both counts back to the start,
        // never below it.
        assertCounts(start, 0, 0);

        observer.sessionCreated(new HttpSessionEvent(session));
        set(observer, HttpSessionsObserver.LOGGED_IN, "true");
        set(observer, HttpSessionsObserver.LOGGED_IN, "false");
        set(observer, HttpSessionsObserver.LOGGED_IN, "false");
        // Logging out twice and then invalidating must still end at zero, so a repeated "false" is
        // not subtracted again.
        invalidate(observer);
        assertCounts(start, 0, 0);
    }
}
