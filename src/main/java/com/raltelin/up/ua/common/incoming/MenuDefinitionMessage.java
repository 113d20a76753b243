package com.raltelin.up.ua.common.incoming;

import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * The main menu; the menu element is handed to the app model, which reads it.
 */
public final class MenuDefinitionMessage extends AbstractIncomingMessage {
    private final Document document;
    private final int menuDefinitionNodeId;

    public MenuDefinitionMessage(Document document, int menuDefinitionNodeId, long connectionSeqNum) {
        super(connectionSeqNum);
        this.document = document;
        this.menuDefinitionNodeId = menuDefinitionNodeId;
    }

    public String getTypeString() { return "menu"; }

    public String getDebugString() { return "Menu definition"; }

    public void dispatch(DispatchingContext context) {
        context.dispatchMenuDefinition(this);
    }

    public Document getDocument() {
        return document;
    }

    public int getMenuDefinitionNodeId() {
        return menuDefinitionNodeId;
    }
}
