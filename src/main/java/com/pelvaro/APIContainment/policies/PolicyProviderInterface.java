package com.pelvaro.APIContainment.policies;

public class PolicyProviderInterface {

	/** The SecurityGroup policy, as the app's policy provider holds it. */
	public static String getSecurityGroup() {
		return PolicyManager.getPolicy("SecurityGroup");
	}
}
