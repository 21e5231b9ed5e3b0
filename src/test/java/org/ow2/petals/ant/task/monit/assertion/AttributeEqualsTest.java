/*
 * Tests the AttributeEquals assertion, with each test expecting either a given build exception or
 * a normal return. Tests that stop after a setter need that setter to throw. The others call
 * executeAssertion, which puts the assertion in an AssertFlowStep for index 0 inside an
 * AssertFlowInstanceTask built on the project from loadMonitTraces.
 */
package org.ow2.petals.ant.task.monit.assertion;

import java.net.URISyntaxException;

import org.apache.tools.ant.Project;
import org.junit.Test;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertAttributeNameNotSetException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertAttributeNotFoundException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertEmptyAttributeValueException;
import org.ow2.petals.ant.task.monit.assertion.exception.BuildAssertNotEqualsException;
import org.ow2.petals.commons.log.TraceCode;

public class AttributeEqualsTest extends AbstractAssertAttributeTest {

    /**
     * Only a value is set, so the missing name is reported when the task executes, not while it is
     * being configured.
     */
    @Test(expected = BuildAssertAttributeNameNotSetException.class)
    public void nameNotSet() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setValue("a-value");

        executeAssertion(attributeEquals);

    }

    /**
     * The task is never executed here, so setName itself must throw when given an empty string.
     */
    @Test(expected = BuildAssertEmptyAttributeValueException.class)
    public void emptyName() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setName("");

    }

    /**
     * A name made only of spaces must be rejected in the same way as an empty one, directly by
     * setName.
     */
    @Test(expected = BuildAssertEmptyAttributeValueException.class)
    public void spacedName() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setName("   ");

    }

    /**
     * The same rule holds for the value: setValue must throw on an empty string, even though a
     * valid name was set first.
     */
    @Test(expected = BuildAssertEmptyAttributeValueException.class)
    public void emptyValue() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setName("an-attribute-name");
        attributeEquals.setValue("");

    }

    @Test(expected = BuildAssertEmptyAttributeValueException.class)
    public void spacedValue() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setName("an-attribute-name");
        attributeEquals.setValue(" ");

    }

    /**
     * The name is valid but does not exist on flow step 0 of the loaded traces, so execution fails
     * at lookup rather than at comparison.
     */
    @Test(expected = BuildAssertAttributeNotFoundException.class)
    public void attributeNameNotExistOnFlowStep() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setName("an-attribute-name");
        attributeEquals.setValue("a-value");

        executeAssertion(attributeEquals);

    }

    /**
     * The traceCode attribute of step 0 does not equal PROVIDE_FLOW_STEP_BEGIN, so the comparison
     * itself fails.
     */
    @Test(expected = BuildAssertNotEqualsException.class)
    public void fails() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();

        attributeEquals.setName("traceCode");
        attributeEquals.setValue(TraceCode.PROVIDE_FLOW_STEP_BEGIN.toString());

        executeAssertion(attributeEquals);

    }

    /**
     * With onEnd enabled, flowInstanceId must equal the id that the task is built with, so execute
     * returns without throwing.
     */
    @Test
    public void onEnd() throws URISyntaxException {

        final AttributeEquals attributeEquals = new AttributeEquals();
        attributeEquals.setOnEnd(true);

        attributeEquals.setName("flowInstanceId");
        attributeEquals.setValue("5534db50-1c10-11e5-8de7-56847afe9799");

        executeAssertion(attributeEquals);

    }

    /**
     * The refid is resolved through the project given by setProject, so setProject must be called
     * before execute.
     */
    private final void executeAssertion(final AttributeEquals attributeEquals) throws URISyntaxException {

        final Project project = loadMonitTraces();

        final AssertFlowStep assertFlowStep = new AssertFlowStep();
        assertFlowStep.setFlowStepIdx(0);
        assertFlowStep.addAttributeEquals(attributeEquals);

        final AssertFlowInstanceTask assertFlowInstanceTask = new AssertFlowInstanceTask();
        assertFlowInstanceTask.setRefid("monit-traces");
        assertFlowInstanceTask.setFlowInstanceId("5534db50-1c10-11e5-8de7-56847afe9799");
        assertFlowInstanceTask.addAssertFlowStep(assertFlowStep);
        assertFlowInstanceTask.setProject(project);

        assertFlowInstanceTask.execute();

    }

}
