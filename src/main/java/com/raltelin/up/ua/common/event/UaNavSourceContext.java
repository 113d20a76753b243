/*
 * Marks where a navigation came from using empty subclasses whose type or identity is the only
 * information they carry. Shared instances live in Constants, and the kinds nested under
 * UserAction are navigation started by the user.
 */
package com.raltelin.up.ua.common.event;

/**
 * Marker class to hold event specific behavior data.
 * 
 */
public abstract class UaNavSourceContext {

    public static final class Constants {
        /**
         * Each constant is the only instance of a private subclass, so code outside this class can
         * reach these contexts only here and can compare them by reference.
         */
        public static final UaNavSourceContext SYNC = new FromSync();

        public static final UaNavSourceContext INIT = new Init();

        public static final UaNavSourceContext UNSPECIFIED = new Unspecified();

        public static final UaNavSourceContext IXNS_CHANGED = new IxnsChanged();

        public static final UaNavSourceContext BACK = new UserAction.BackPress();

        public static final UaNavSourceContext SELECT_IXN = new UserAction.SelectIxn();

        public static final UaNavSourceContext CHART_NAV = new UserAction.ChartNav();

        public static final UaNavSourceContext GO_TO_DATA_FROM_CHARTS = new UserAction.FromCharts();
    }

    private static final class Unspecified extends UaNavSourceContext {

    }

    private static final class Init extends UaNavSourceContext {

    }

    private static final class FromSync extends UaNavSourceContext {

    }

    private static final class IxnsChanged extends UaNavSourceContext {
    }

    /**
     * An instanceof check against this type matches all five user-action kinds.
     */
    public static abstract class UserAction extends UaNavSourceContext {
        private static final class SelectIxn extends UserAction {

        }

        private static final class ChartNav extends UserAction {

        }

        private static final class BackPress extends UserAction {

        }

        /**
         * Unlike most siblings, this kind and RequestCompleted are public with no shared constant,
         * so callers create their own instances.
         */
        public static final class CommandLine extends UserAction {
        	
        }

        private static final class FromCharts extends UserAction {

        }
    }

    public static final class RequestCompleted extends UaNavSourceContext {

    }
}
