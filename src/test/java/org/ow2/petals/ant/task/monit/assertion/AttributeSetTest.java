/*
 * Tests the AttributeSet assertion, which takes only an attribute name. It uses the same step-0
 * flow-instance task as the equality tests and covers a missing name, blank names and one passing
 * case.
 */
package org.ow2.petals.ant.task.monit.assertion;

import java.net.URISyntaxException;

import org.apache.tools.ant.Project;
import org.junit.Test;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertAttributeNameNotSetException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertEmptyAttributeValueException;

public class AttributeSetTest extends AbstractAssertAttributeTest {

    /**
     * This is the flow instance that the task checks, and the traces from loadMonitTraces must
     * contain it for onEnd to pass.
     */
    private static final String FLOW_INSTANCE_ID = "5534db50-1c10-11e5-8de7-56847afe9799";

    /**
     * Nothing is configured, so the unset name is detected only once the task executes.
     */
    @Test(expected = BuildAssertAttributeNameNotSetException.class)
    public void nameNotSet() throws URISyntaxException {

        final AttributeSet attributeSet = new AttributeSet();

        executeAssertion(attributeSet);

    }

    /**
     * This test never executes the task, so the exception must come from setName.
     */
    @Test(expected = BuildAssertEmptyAttributeValueException.class)
    public void emptyName() throws URISyntaxException {

        final AttributeSet attributeSet = new AttributeSet();
        attributeSet.setName("");

    }

    @Test(expected = BuildAssertEmptyAttributeValueException.class)
    public void spacedName() throws URISyntaxException {

        final AttributeSet attributeSet = new AttributeSet();
        attributeSet.setName("   ");

    }

    /**
     * With onEnd enabled, flowInstanceId must be present on step 0, so execute completes without
     * an exception.
     */
    @Test
    public void onEnd() throws URISyntaxException {

        final AttributeSet attributeSet = new AttributeSet();
        attributeSet.setOnEnd(true);

        attributeSet.setName("flowInstanceId");

        executeAssertion(attributeSet);

    }

    /**
     * Call setProject before execute so that the "monit-traces" refid can be resolved against the
     * loaded project.
     */
    private final void executeAssertion(final AttributeSet attributeSet) throws URISyntaxException {

        final Project project = loadMonitTraces();

        final AssertFlowStep assertFlowStep = new AssertFlowStep();
        assertFlowStep.setFlowStepIdx(0);
        assertFlowStep.addAttributeSet(attributeSet);

        final AssertFlowInstanceTask assertFlowInstanceTask = new AssertFlowInstanceTask();
        assertFlowInstanceTask.setRefid("monit-traces");
        assertFlowInstanceTask.setFlowInstanceId(FLOW_INSTANCE_ID);
        assertFlowInstanceTask.addAssertFlowStep(assertFlowStep);
        assertFlowInstanceTask.setProject(project);

        assertFlowInstanceTask.execute();

    }

}
