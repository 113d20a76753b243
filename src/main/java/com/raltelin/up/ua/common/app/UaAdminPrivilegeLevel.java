package com.raltelin.up.ua.common.app;

/**
 * The user's administrative rights on the server, as the user-info message names them.
 */
public final class UaAdminPrivilegeLevel {

	public static final UaAdminPrivilegeLevel NONE = new UaAdminPrivilegeLevel("none");
	public static final UaAdminPrivilegeLevel ADMIN = new UaAdminPrivilegeLevel("admin");

	private final String name;

	private UaAdminPrivilegeLevel(String name) {
		this.name = name;
	}

	/**
	 * A missing or unknown name gives NONE.
	 */
	public static UaAdminPrivilegeLevel fromString(String nameIfAny) {
		return ADMIN.name.equalsIgnoreCase(nameIfAny) ? ADMIN : NONE;
	}

	public boolean getIsAdmin() {
		return this == ADMIN;
	}

	public String toString() {
		return name;
	}
}
