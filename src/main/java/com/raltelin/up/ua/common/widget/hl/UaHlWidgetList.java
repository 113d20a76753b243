/*
 * Ordered list of the child widgets of a high-level container, backed by a WlArrayList. It stores
 * AbstractUaHlWidget instances only, checks indices on reads, and returns -1 from getIndex when
 * given null.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.util.j2me.collections.WlArrayList;

final class UaHlWidgetList {
    private final WlArrayList childList;

    public UaHlWidgetList(final int initialSize) {
        this.childList = new WlArrayList(initialSize);
    }

    public int getNumWidgets() {
        return childList.getSize();
    }

    public AbstractUaHlWidget getWidget(final int n) {
        // Rejects indices outside 0..size-1 with a message that gives both the size and the bad
        // index. For example, index 3 in a list of size 3 fails.
        if (n < 0 || n >= getNumWidgets()) {
            throw new IllegalArgumentException("Container's size is (" + getNumWidgets() + "). "
                    + "Argument (" + n + ") is out of range.");
        }
        return (AbstractUaHlWidget) childList.get(n);
    }

    public int getIndex(final AbstractUaHlWidget widget) {
        // A null widget returns -1 without searching; other lookups use the list's find.
        return widget == null ? -1 : childList.find(widget);
    }

    public AbstractUaHlWidget addWidget(final UaHlWidget wdgt) {
        if (wdgt == null) {
            throw new IllegalArgumentException();
        }
        // Only AbstractUaHlWidget implementations are accepted, because the list hands back that
        // type and callers rely on its members.
        if (!(wdgt instanceof AbstractUaHlWidget)) {
            throw new IllegalArgumentException("Widget (" + wdgt + ") is not a UaHlWidget.");
        }

        final AbstractUaHlWidget widget = (AbstractUaHlWidget) wdgt;

        // There is no duplicate check, so adding the same widget twice stores it at two indices.
        childList.add(widget);
        return widget;
    }

    public void clear() {
        childList.clear();
    }
}
