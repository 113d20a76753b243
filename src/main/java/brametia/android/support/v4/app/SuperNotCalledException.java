/*
 * Runtime exception carrying only a message, passed unchanged to AndroidRuntimeException's
 * constructor.
 */
package brametia.android.support.v4.app;

import android.util.AndroidRuntimeException;

final class SuperNotCalledException extends AndroidRuntimeException
{
    public SuperNotCalledException(String msg)
    {
        super(msg);
    }
}
