/*
 * Runs the action of the callback's button spec when the event thread manager invokes it.
 */
package com.raltelin.up.ua.common.widget.hl;

class TableUaHlWidget$7 implements Runnable {
    
    
    

    TableUaHlWidget$7(TableUaHlWidget$6 callbackData) {
        callback=callbackData;
    }

    final TableUaHlWidget$6 callback;

    public void run() {
        TableUaHlWidget.ActionButtonSpec.getAction(callback.spec).execute();
    }
}
