package com.raltelin.up.ua.common.invocation;

/**
 * One run of a task on the server, holding its interactions. A report's standing interaction
 * belongs to an invocation whose id starts with REPORT_INVOCATION_ID_PREFIX.
 */
public final class Invocation {
    public static final String REPORT_INVOCATION_ID_PREFIX = "inv-";

    /**
     * Finds invocations by id.
     */
    public static interface Provider {
        Invocation getInvocationById(String invocationId);
    }

    private final String id;
    private final String taskId;
    private String modalIxnIdIfAny;

    public Invocation(String id, String taskId) {
        if (id == null) {
            throw new IllegalArgumentException();
        }
        this.id = id;
        this.taskId = taskId;
    }

    public static boolean isReportInvocationId(String invocationId) {
        return invocationId != null && invocationId.startsWith(REPORT_INVOCATION_ID_PREFIX);
    }

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * The interaction that the invocation is modal for (the only one that may be selected), or
     * null.
     */
    public String getModalIxnIdIfAny() {
        return modalIxnIdIfAny;
    }

    void setModalIxnId(String modalIxnIdIfAny) {
        this.modalIxnIdIfAny = modalIxnIdIfAny;
    }
}
