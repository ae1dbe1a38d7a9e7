package tech.elrator.core.http;

import javax.servlet.http.HttpSessionEvent;

/**
 * A <code>HttpSessionsObserver</code> that ignores session activation
 * and passivation.
 */
public class WeblogicHttpSessionsObserver extends HttpSessionsObserver {

    /**
     * Called when the session is activated
     *
     * @param se an Http Session Event
     */
    public void sessionDidActivate(HttpSessionEvent se) {
    }

    /**
     * Called when the session is about to be passivated
     *
     * @param se an Http Session Event
     */
    public void sessionWillPassivate(HttpSessionEvent se) {
    }


}
