package com.pelvaro.APIContainment.policies;

public class PolicyProviderConstants {

	/** The DocumentExchange (open-in) policy: Unrestricted, Restricted (managed apps only) or Blocked. */
	public enum OpenInPolicyValues { UNRESTRICTED, RESTRICTED, BLOCKED }
}
