/*
 * Reads every log resource found under the refid reference and turns each line's name = 'value'
 * pairs into a trace map. Only traces whose flowInstanceId matches are kept, grouped by flowStepId
 * in the order each step first appears. The grouped steps are then passed to each nested flow-step
 * assertion in turn, and the task fails if no trace matched at all.
 */
package org.ow2.petals.ant.task.monit.assertion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Reference;
import org.apache.tools.ant.types.Resource;
import org.apache.tools.ant.types.ResourceCollection;

/**
 * Asserts the flow steps of one flow instance against the monitoring traces of the log files
 * referenced by refid.
 */
public class AssertFlowInstanceTask extends Task {

    /**
     * For example, "flowStepId = 'a1'" gives group 1 "flowStepId" and group 2 "a1", without the
     * quotes; a value cannot contain a single quote.
     */
    private static final Pattern TRACE_ATTRIBUTE = Pattern.compile("(\\w+) = '([^']*)'");

    private String refid;

    private String flowInstanceId;

    private final List<AssertFlowStep> assertFlowSteps = new ArrayList<>();

    public void setRefid(final String refid) {
        this.refid = refid;
    }

    public void setFlowInstanceId(final String flowInstanceId) {
        this.flowInstanceId = flowInstanceId;
    }

    public void addAssertFlowStep(final AssertFlowStep assertFlowStep) {
        this.assertFlowSteps.add(assertFlowStep);
    }

    @Override
    public void execute() {

        // Insertion order matters here: step index 0 is the step id seen first, reading the
        // resources in collection order.
        final Map<String, List<Map<String, String>>> flowSteps = new LinkedHashMap<>();
        final ResourceCollection logs = (ResourceCollection) new Reference(getProject(), this.refid)
                .getReferencedObject();
        for (final Resource log : logs) {
            try (final BufferedReader reader = new BufferedReader(new InputStreamReader(log.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    final Map<String, String> trace = new HashMap<>();
                    final Matcher matcher = TRACE_ATTRIBUTE.matcher(line);
                    while (matcher.find()) {
                        trace.put(matcher.group(1), matcher.group(2));
                    }
                    // A line without a flowInstanceId attribute yields null and is skipped;
                    // flowInstanceId must be set before execute.
                    if (this.flowInstanceId.equals(trace.get("flowInstanceId"))) {
                        // Traces lacking flowStepId all collect under the null key.
                        flowSteps.computeIfAbsent(trace.get("flowStepId"), id -> new ArrayList<>()).add(trace);
                    }
                }
            } catch (final IOException e) {
                throw new BuildException(e);
            }
        }
        if (flowSteps.isEmpty()) {
            throw new BuildException("Flow instance '" + this.flowInstanceId + "' not found");
        }
        // Copied into a list so that steps can be addressed by index.
        final List<List<Map<String, String>>> flowStepsInOrder = new ArrayList<>(flowSteps.values());
        for (final AssertFlowStep assertFlowStep : this.assertFlowSteps) {
            assertFlowStep.check(flowStepsInOrder);
        }
    }
}
