/*
 * Decides whether a wizard step may move between StepState values: the constructor fills a from-to
 * map, arcExists consults it, and validArc separately refuses skipping mandatory steps. DONE gets
 * no arcs to other states, so once reached it stays final; checkNeeded reports the two states that
 * still need checking.
 */
package rs.zendenix.icmynet.model.wizard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StateMachine {
    /**
     * Keyed by source state; a state absent as a key can only stay unchanged.
     */
    private Map<StepState, Set<StepState>> allowedTransitions = new HashMap<>();

    public StateMachine() {
        registerTransition(StepState.INCOMPLETE, StepState.DONE);
        registerTransition(StepState.INCOMPLETE, StepState.SKIPPED);

        registerTransition(StepState.SKIPPED, StepState.DONE);
        registerTransition(StepState.SKIPPED, StepState.INCOMPLETE);
    }

    private void registerTransition(StepState from, StepState to) {
        Set<StepState> allowedStates = allowedTransitions.get(from);

        // Each source's set is created on its first registered arc; repeated arcs collapse in the
        // set.
        if (allowedStates == null) {
            allowedStates = new HashSet<>();
            allowedTransitions.put(from, allowedStates);
        }

        allowedStates.add(to);
    }


    /**
     * Looks only at the step's mandatory flag and the target, not the current state, so callers
     * pair it with arcExists.
     */
    public boolean validArc(Step step, StepState newState) {
        if (step.isMandatory() && newState == StepState.SKIPPED) // not allowed!
            return false;

        return true;
    }

    public boolean arcExists(StepState from, StepState to) {
        // no previous state or unchanged state is always accepted
        if (from == null || from == to)
            return true;

        // For example, DONE to INCOMPLETE fails here because DONE was never registered as a
        // source.
        if (!allowedTransitions.containsKey(from))
            return false;

        return allowedTransitions.get(from).contains(to);
    }

    public boolean checkNeeded(StepState state) {
        return state == StepState.INCOMPLETE || state == StepState.SKIPPED;
    }
}
