package tech.elrator.core.http;

/**
 * User data kept for a session. isEmpty tells whether a user is actually present.
 */
public interface SessionUser {

    /**
     * Shared name used to store or look up the session user.
     */
    public static final String SESSION_USER_BEAN_NAME = "sessionUserBean";

    /**
     * @param user The userid to set.
     */
    public void setUserid(String user);

    /**
     * @return Returns the userid.
     */
    public String getUserid();

    /**
     * @param nome The nome to set.
     */
    public void setNome(String nome);

    /**
     * @return Returns the nome.
     */
    public String getNome();

    /**
     * @param profile The profile to set.
     */
    public void setProfile(String profile);

    /**
     * @return Returns the profile.
     */
    public String getProfile();

    /**
     * @return Returns TRUE if the user is empty
     */
    public boolean isEmpty();

}
