package com.pelvaro.APIContainment.clipboard;

import android.content.ClipData;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.DexMakerObject;
import com.pelvaro.APIContainment.helper.ProxyBuilderInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Dynamic Proxy for Android's clipboard service starting from HoneyComb releases.
 * 
 */
public class AndroidClipboardProxy extends DexMakerObject implements InvocationHandler {
    CtxClipboardStrategy strategy = CtxClipboardStrategy.getStrategy(); // apply a strategy to make use of multiple clipboards

    /**
     * All calls to the {@link AndroidClipboardProxy} will come through this method.
     * 
     * @param proxy the object on which the method has been called
     * @param method the method called
     * @param args the arguments passed to the method
     * 
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // If strategy is null, every call skips the matching below and goes straight to the
        // original clipboard service.
        if (strategy != null) {
            if (method.getName().equals("setPrimaryClip")) { // set the primary clip on the active clipboard
                // Write calls are handled by the strategy and return null, so the original service
                // never receives them. args[0] is cast without a check.
                strategy.setPrimaryClip((ClipData) args[0]);
                return null;

            } else if (method.getName().equals("setText")) { // set the text on the active clipboard
                strategy.setText((CharSequence) args[0]);
                return null;

            } else if (method.getName().equals("getText")) { // return the text retrieved from all clipboards
                // Reads through the strategy can reset other clipboards as a side effect, so even
                // a get changes state.
                return strategy.getText();

            } else if (method.getName().equals("getPrimaryClip")) { // return the primary clip of all clipboards
                return strategy.getPrimaryClip();

            } else if (method.getName().equals("hasPrimaryClip")) { // return the boolean value wheter a clipboard has a
                                                                    // primary clip
                return strategy.hasPrimaryClip();

            } else if (method.getName().equals("hasText")) { // return whether a clipboard has text in it or not
                return strategy.hasText();
            }

        }
        // normal call to method
        Log.d("Method: ", "" + method.getName() + " args: " + Arrays.toString(args) + " result: " + 1);
        // This is reached for any method not named above, and for every method when strategy is
        // null.
        return ProxyBuilderInterface.callSuper(proxy, method, args);

    }

    /**
     * return the {@link AndroidClipboardProxy} as the handler for the proxy
     * 
     */
    @Override
    public InvocationHandler getHandler() {
        return this;
    }
}
