/*
 * Builds an outgoing message as an LwElement, names its type, and receives failure text.
 */
package com.raltelin.up.ua.common.outgoing;

import com.raltelin.up.ua.common.util.LwElement;

public interface MessageProvider {
    LwElement createMessage();

    String getTypeString();

    void sendingFailed(String message);
}
