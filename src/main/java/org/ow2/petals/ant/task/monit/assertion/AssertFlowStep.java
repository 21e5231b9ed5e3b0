package org.ow2.petals.ant.task.monit.assertion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.BuildException;

/**
 * The attribute assertions of one flow step, given by its index in the flow instance.
 */
public class AssertFlowStep {

    /**
     * Defaults to 0, the first step, when not set.
     */
    private int flowStepIdx;

    private final List<AttributeSet> attributes = new ArrayList<>();

    public void setFlowStepIdx(final int flowStepIdx) {
        this.flowStepIdx = flowStepIdx;
    }

    public void addAttributeEquals(final AttributeEquals attributeEquals) {
        this.attributes.add(attributeEquals);
    }

    public void addAttributeSet(final AttributeSet attributeSet) {
        this.attributes.add(attributeSet);
    }

    /**
     * @param flowSteps the traces of each flow step of the flow instance, in the order the steps begin
     */
    protected void check(final List<List<Map<String, String>>> flowSteps) {

        // Only indexes past the end are reported here. A negative index reaches get, which throws
        // IndexOutOfBoundsException.
        if (this.flowStepIdx >= flowSteps.size()) {
            throw new BuildException("Flow step " + this.flowStepIdx + " not found");
        }
        // The first failing attribute stops the remaining checks.
        for (final AttributeSet attribute : this.attributes) {
            attribute.check(flowSteps.get(this.flowStepIdx));
        }
    }
}
