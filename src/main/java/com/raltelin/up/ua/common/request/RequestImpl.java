package com.raltelin.up.ua.common.request;

import com.raltelin.up.ua.common.util.LwElement;

/**
 * This class is a pure data object. It is immutable. The purpose of this class is to define the fields
 * associated with a request.
 */
public abstract class RequestImpl {

    /**
     * The latest request ID handed out.
     * 
     * We start with this at 0, so the first request ID will be 1.
     */
    private static long lastRequestId = 0L;

    
    private final String typeString;

    private final String shortHrStatusMessageIfUserSynchronous;
    
    /**
     * If true, the user initiated the request, and we indicate status via a progress bar or a rotating wheel. 
     */
    private final boolean isUserSynchronous;
    
    private final long requestId;
    
    
    
    
    public RequestImpl(
            String typeString,
            String shortHrStatusMessageIfUserSynchronous,
            boolean isUserSynchronous) {
        // typeString is always required. The status message is required only when the request is
        // user-synchronous, because && binds tighter than ||.
        if (typeString == null  ||  shortHrStatusMessageIfUserSynchronous == null  &&  isUserSynchronous) {
            throw new IllegalArgumentException();
        }
        
        
        this.typeString = typeString;
        this.shortHrStatusMessageIfUserSynchronous = shortHrStatusMessageIfUserSynchronous;
        this.isUserSynchronous = isUserSynchronous;
        // Ids come from a shared static counter that is not synchronized, so constructors must not
        // run concurrently for ids to stay distinct. The first id is 1 and each new instance gets
        // the next one.
        this.requestId = ++lastRequestId;       
    }

    
    public final boolean getIsUserSynchronous() {
        return isUserSynchronous;
    }
    
    
    public final String getHrMessageIfUserSynchronous() {
        return shortHrStatusMessageIfUserSynchronous;
    }

    
    /**
     * @return Must return a String. We do alot of null checking involving this as a key. If we allowed this to be null,
     *     we'd be increasing the risk of NPEs.
     */
    public final String getTypeString() {
        return typeString;
    }

    
    public final long getId() {
        return requestId;
    }


    public abstract LwElement createMessage();
}
