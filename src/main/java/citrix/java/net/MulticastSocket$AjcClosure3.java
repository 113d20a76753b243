/*
 * Deferred call for the one-int MulticastSocket constructor. run unboxes this.state[0], ignores
 * its args parameter and calls createObject_aroundBody2.
 */
package citrix.java.net;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public
class MulticastSocket$AjcClosure3 extends AroundClosure { 
  public MulticastSocket$AjcClosure3(Object[] args) { 
    super(args); 
  }
  public Object run(Object[] args) { 
    return MulticastSocket.createObject_aroundBody2(Conversions.intValue(this.state[0]));
  }
}
