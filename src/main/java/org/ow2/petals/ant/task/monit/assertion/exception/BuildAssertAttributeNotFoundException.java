package org.ow2.petals.ant.task.monit.assertion.exception;

import org.apache.tools.ant.BuildException;

/**
 * Raised when an attribute is missing from a flow step's trace.
 */
public class BuildAssertAttributeNotFoundException extends BuildException {

    /**
     * Extends BuildException, so Ant stops the build with this message.
     */
    public BuildAssertAttributeNotFoundException(final String message) {
        super(message);
    }
}
