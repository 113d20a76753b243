/*
 * A menu action that, when executed, triggers the action of a single column header. The header is
 * fixed at construction, and defaultName is passed to the superclass as the action's name.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame.Headers.Header;

/**
 * Represents a menu action that triggers the action of a column header.
 */

     class TableUaHlWidget$1 extends AbstractUpUaAction  {
        private final TableOnScreenComponent.HeaderFrame.Headers.Header header;

        TableUaHlWidget$1(final TableOnScreenComponent.HeaderFrame.Headers.Header curHeader, String defaultName) {
            super(defaultName);
            header=curHeader;
        }

        public void execute() {
            Header.performAction(header);
        }
    }
