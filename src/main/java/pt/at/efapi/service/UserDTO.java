package pt.at.efapi.service;

/**
 * Credentials of the user sent with every request: NIF, user and password
 */
public class UserDTO {

	private String nif;
	private String userid;
	private String password;

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
