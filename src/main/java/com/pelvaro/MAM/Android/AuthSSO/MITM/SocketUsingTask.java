package com.pelvaro.MAM.Android.AuthSSO.MITM;

import java.util.concurrent.Callable;

/**
 * A proxy connection's work, run on the proxy's pool (see CancellingExecutor).
 */
public abstract class SocketUsingTask<T> implements Callable<T> {
}
