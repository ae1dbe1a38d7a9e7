/*
 * Read-only view of a session user with several profiles.
 */
package tech.elrator.core.http;

import java.util.List;

public interface SessionUser2 {


    public String getSessionUserId();

    public String getNome();

    public List getProfiles();

    public boolean isEmpty();


}
