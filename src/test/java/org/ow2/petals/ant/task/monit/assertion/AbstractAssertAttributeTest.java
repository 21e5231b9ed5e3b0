package org.ow2.petals.ant.task.monit.assertion;

import java.io.File;
import java.net.URISyntaxException;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.resources.FileResource;

public abstract class AbstractAssertAttributeTest {

    /**
     * @return a project whose reference 'monit-traces' points at the test's log file, as a build file's
     *         fileset would
     */
    protected Project loadMonitTraces() throws URISyntaxException {

        final Project project = new Project();
        // A single FileResource is itself a ResourceCollection, so the task's cast holds. The log
        // must be a plain file on the classpath.
        project.addReference("monit-traces",
                new FileResource(new File(getClass().getResource("/monit-traces.log").toURI())));
        return project;
    }
}
