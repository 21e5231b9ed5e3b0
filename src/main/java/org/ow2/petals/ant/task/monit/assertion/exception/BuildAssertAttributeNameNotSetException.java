package org.ow2.petals.ant.task.monit.assertion.exception;

import org.apache.tools.ant.BuildException;

/**
 * Raised when no attribute name is set.
 */
public class BuildAssertAttributeNameNotSetException extends BuildException {

    /**
     * As a BuildException, this makes Ant fail with the message.
     */
    public BuildAssertAttributeNameNotSetException(final String message) {
        super(message);
    }
}
