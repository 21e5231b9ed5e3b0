package org.ow2.petals.ant.task.monit.assertion.exception;

import org.apache.tools.ant.BuildException;

/**
 * Raised when an attribute of the task is given an empty value.
 */
public class BuildAssertEmptyAttributeValueException extends BuildException {

    /**
     * Thrown from setters, this is a BuildException that stops the build.
     */
    public BuildAssertEmptyAttributeValueException(final String message) {
        super(message);
    }
}
