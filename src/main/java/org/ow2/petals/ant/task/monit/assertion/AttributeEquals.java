/*
 * Extends the presence check by comparing the found value with the configured one. The parent
 * check first locates the value on the begin or end trace and fails if it is absent.
 */
package org.ow2.petals.ant.task.monit.assertion;

import java.util.List;
import java.util.Map;

import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertNotEqualsException;

/**
 * Asserts that an attribute of a flow step's trace has the given value.
 */
public class AttributeEquals extends AttributeSet {

    private String value;

    public void setValue(final String value) {
        this.value = notEmpty("value", value);
    }

    @Override
    protected String check(final List<Map<String, String>> traces) {

        final String actual = super.check(traces);
        // Exact, case-sensitive match with no trimming, so 'x ' differs from 'x'.
        if (!actual.equals(this.value)) {
            throw new BuildAssertNotEqualsException("Expected '" + this.value + "' but was '" + actual + "'");
        }
        return actual;
    }
}
