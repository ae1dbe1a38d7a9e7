package tech.elrator.core.http;

import java.io.Serializable;

import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * The class <code>HttpSessionsObserver</code> is an example implementation
 * of the interface <code>javax.servlet.http.HttpSessionAttributeListener</code>
 * and a countList for HttpSession instances.
 *
 */
public class HttpSessionsObserver implements HttpSessionListener,
        HttpSessionAttributeListener, HttpSessionActivationListener, Serializable {

    public static final String LOGGED_IN = "LOGGED_IN";
    public static final String SESSION_ACTIVATION_LISTENER =
            "sessionactivationlistener";
    /**
     * Static counters shared by every observer instance in the class loader. They are updated only
     * through the listener methods below.
     */
    protected static int loggedIn = 0;
    protected static int total = 0;

    public HttpSessionsObserver() {
    }

    /**
     * Returns the count of http sessions
     * that are currently logged in.
     *
     * @return the count of http sessions
     */
    public static synchronized int countLoggedIn() {
        return loggedIn;
    }

    /**
     * Returns the count of http sessions
     * that are currently active
     *
     * @return the count of http sessions
     */
    public static synchronized int countTotal() {
        return total;
    }

    /**
     * Tells if the http session has an
     * attribute called <code>LOGGED_IN</code>
     * with a value marked as <code>true</code>
     *
     * @param se Http Session Event
     * @return true if logged in
     *         false is otherwise
     */
    private boolean isLoggedIn(HttpSessionEvent se) {
        // Matches "true" ignoring case, whether the attribute is stored as a Boolean or as a
        // String.
        Object value = se.getSession().getAttribute(LOGGED_IN);
        if (value == null) {
            return false;
        } else {
            return value.toString().equalsIgnoreCase("true");
        }
    }

    /**
     * Called when the session is created
     *
     * @param se an Http Session Event
     */
    public synchronized void sessionCreated(HttpSessionEvent se) {
        // Binding this object to the session is what makes the container send it activation and
        // passivation events. Those events only reach attributes that implement
        // HttpSessionActivationListener, and the object must be Serializable to travel with the
        // session.
        se.getSession().setAttribute(SESSION_ACTIVATION_LISTENER, this);
        total++;
    }

    /**
     * Called when the session is destroyed
     *
     * @param se an Http Session Event
     */
    public synchronized void sessionDestroyed(HttpSessionEvent se) {
        // loggedIn is not touched here. It is decremented in attributeRemoved as the container
        // unbinds the session's attributes.
        total--;
    }

    /**
     * Called when the session is activated
     *
     * @param se an Http Session Event
     */
    public synchronized void sessionDidActivate(HttpSessionEvent se) {
        // Mirrors sessionWillPassivate, so a session that is passivated and then activated leaves
        // both counters unchanged.
        total++;
        if (isLoggedIn(se)) {
            loggedIn++;
        }
    }

    /**
     * Called when the session is about to be passivated
     *
     * @param se an Http Session Event
     */
    public synchronized void sessionWillPassivate(HttpSessionEvent se) {
        total--;
        if (isLoggedIn(se)) {
            loggedIn--;
        }
    }


    /**
     * Sent when an attribute is added to a session.
     *
     * @param se HttpSessionBindingEvent
     */
    public synchronized void attributeAdded(HttpSessionBindingEvent se) {
        if (LOGGED_IN.equals(se.getName())) {
            Object value = se.getValue();
            if (value != null) {
                if (value.toString().equalsIgnoreCase("true")) {
                    loggedIn++;
                }
            }
        }
    }


    /**
     * Sent when an attribute is removed from a session.
     *
     * @param se HttpSessionBindingEvent
     */
    public synchronized void attributeRemoved(HttpSessionBindingEvent se) {
        // String.valueOf turns a null value into "null", so a removed null never decrements.
        if (LOGGED_IN.equals(se.getName()) && String.valueOf(se.getValue()).equalsIgnoreCase("true")) {
            loggedIn--;
        }
    }


    /**
     * Sent when an attribute is replaced in a session.
     *
     * @param se HttpSessionBindingEvent
     */
    public synchronized void attributeReplaced(HttpSessionBindingEvent se) {
        if (LOGGED_IN.equals(se.getName())) {
            Object value = se.getSession().getAttribute(LOGGED_IN); // se.getValue() is the old value
            // The count changes only when the truth value flips. Old "false" and new "true" gives
            // +1, old "true" and new "FALSE" gives -1, and old "TRUE" and new "true" gives no
            // change.
            if (value != null && isLoggedIn(se) != String.valueOf(se.getValue()).equalsIgnoreCase("true")) {
                if (value.toString().equalsIgnoreCase("true")) {
                    loggedIn++;
                } else {
                    loggedIn--;
                }
            }
        }
    }

}
