package org.ow2.petals.commons.log;

/**
 * Stand-in for the trace codes of the ESB's logging library, which is not fetched: only the code
 * that the tests use, as the traces write it.
 */
public enum TraceCode {

    PROVIDE_FLOW_STEP_BEGIN("provideFlowStepBegin");

    private final String code;

    TraceCode(final String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
