package org.ow2.petals.ant.task.monit.assertion;

import java.util.List;
import java.util.Map;

import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertAttributeNameNotSetException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertAttributeNotFoundException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertEmptyAttributeValueException;

/**
 * Asserts that an attribute is set on the begin trace of a flow step or, with onEnd, on its end trace.
 */
public class AttributeSet {

    private String name;

    private boolean onEnd;

    public void setName(final String name) {
        this.name = notEmpty("name", name);
    }

    public void setOnEnd(final boolean onEnd) {
        this.onEnd = onEnd;
    }

    /**
     * @param traces the traces of one flow step, in order: its begin trace first, its end trace last
     * @return the attribute's value
     */
    protected String check(final List<Map<String, String>> traces) {

        // This is checked here rather than in a setter, because setName may never be called.
        if (this.name == null) {
            throw new BuildAssertAttributeNameNotSetException("The attribute name is not set");
        }
        // With onEnd, three traces give index 2. Otherwise the index is always 0.
        final int traceIdx = this.onEnd ? traces.size() - 1 : 0;
        // A step with a single trace has no separate end trace, so onEnd reports the attribute as
        // not found.
        final String value = this.onEnd && traceIdx == 0 ? null : traces.get(traceIdx).get(this.name);
        if (value == null) {
            throw new BuildAssertAttributeNotFoundException("Attribute '" + this.name + "' not found on the "
                    + (this.onEnd ? "end" : "begin") + " trace of the flow step");
        }
        return value;
    }

    protected static String notEmpty(final String attribute, final String value) {

        // Trimming only affects the test: " a " passes and is returned with its spaces.
        if (value.trim().isEmpty()) {
            throw new BuildAssertEmptyAttributeValueException("The " + attribute + " is empty");
        }
        return value;
    }
}
