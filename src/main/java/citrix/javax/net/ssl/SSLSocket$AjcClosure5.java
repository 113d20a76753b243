/*
 * When the around advice proceeds, this closure calls SSLSocket.createObject_aroundBody4 with four
 * stored values: a String, an int, an InetAddress and an int. Both ints are unboxed through
 * Conversions.intValue.
 */
package citrix.javax.net.ssl;

import java.net.InetAddress;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SSLSocket$AjcClosure5
  extends AroundClosure
{
  public SSLSocket$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return SSLSocket.createObject_aroundBody4((String)state[0], 
      Conversions.intValue(state[1]), (InetAddress)state[2], 
      Conversions.intValue(state[3]));
  }
}
