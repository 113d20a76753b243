/*
 * Holds one constant, value 1; the private constructor prevents instances.
 */
package brametia.android.support.v4.app;

public class ServiceCompat
{
    public static final int START_STICKY = 1;

    private ServiceCompat()
    {
    }
}
