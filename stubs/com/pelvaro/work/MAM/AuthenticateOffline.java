// Stand-in for the management app ("receiver"), a sign-in service that can't be had: its offline logon activity.
package com.pelvaro.work.MAM;

/**
 * Stand-in for the management app's offline logon activity; it answers as AuthenticateToStore.
 */
public class AuthenticateOffline extends AuthenticateToStore {
}
