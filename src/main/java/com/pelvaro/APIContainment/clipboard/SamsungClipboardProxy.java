package com.pelvaro.APIContainment.clipboard;

import com.pelvaro.APIContainment.helper.DexMakerObject;
import com.pelvaro.APIContainment.helper.ProxyBuilderInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dynamic Proxy for Samsung's clipboard service classes.
 * 
 */
public class SamsungClipboardProxy extends DexMakerObject implements InvocationHandler {
    /**
     * These names are looked up by reflection on the clip object that Samsung's methods pass in.
     */
    public static final String methodGetText = "GetText"; // text getter's name on Samsung's clip data
    public static final String methodSetText = "SetText"; // text setter's name on Samsung's clip data
    CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy(); // apply a strategy to make use of multiple
                                                                        // clipboards

    /**
     * All calls to the {@link SamsungClipboardProxy} will come through this method.
     * 
     * @param proxy the object on which the method has been called
     * @param method the method called
     * @param args the arguments passed to the method
     * 
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object res;
        if (method.getName().equals("setData")) {
            // the second argument is Samsung's clip data; its "GetText" function retrieves the text, which is then
            // set through the strategy instead of Samsung's clipboard
            Method[] methods = args[1].getClass().getMethods();
            Class<?>[] methTypes = getMethodTypes(methods, methodGetText);
            Method mGetText = args[1].getClass().getMethod(methodGetText, methTypes);
            mGetText.setAccessible(true);
            CharSequence data = (CharSequence) mGetText.invoke(args[1]);
            // Samsung's own setData is never called, and TRUE is returned whatever the strategy
            // did.
            strategy.setTextSamsung(data); // set on the active clipboard, other clipboards are reset
            res = Boolean.TRUE;

        } else if (method.getName().equals("getData")) { // get data from the clipboard and then get the "SetText"
                                                         // function on the result to set the retrieved text for the
                                                         // result
            res = ProxyBuilderInterface.callSuper(proxy, method, args);
            try {
                Class<?>[] methTypes = { CharSequence.class };
                // A null result, or a result without SetText(CharSequence), throws here and the
                // original result is returned unchanged.
                Method mSetText = res.getClass().getMethod(methodSetText, methTypes);
                // This read resets every clipboard except the first one holding text.
                CharSequence data = strategy.getText();
                if (data != null && data.length() > 0) {
                    mSetText.setAccessible(true);
                    mSetText.invoke(res, data);
                }
            } catch (Exception e) {
                // keep the original result when its text cannot be replaced
            }

        } else { // normal call to Samsungs clipboard
            res = ProxyBuilderInterface.callSuper(proxy, method, args);
        }
        return res;
    }

    /**
     * return the {@link SamsungClipboardProxy} as the handler for the proxy
     * 
     */
    @Override
    public InvocationHandler getHandler() {
        return this;
    }

}
