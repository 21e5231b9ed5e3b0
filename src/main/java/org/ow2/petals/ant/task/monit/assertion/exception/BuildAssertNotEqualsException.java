package org.ow2.petals.ant.task.monit.assertion.exception;

import org.apache.tools.ant.BuildException;

/**
 * Raised when an attribute's value differs from the expected one.
 */
public class BuildAssertNotEqualsException extends BuildException {

    /**
     * A BuildException, so a mismatch fails the Ant build.
     */
    public BuildAssertNotEqualsException(final String message) {
        super(message);
    }
}
