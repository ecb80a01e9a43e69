package rs.zendenix.icmynet.model.wizard;

/**
 * Possible {@linkplain Step} states.
 * 
 */
public enum StepState {

    /**
     * Incomplete data associated with {@linkplain Step}.
     */
    INCOMPLETE,

    /**
     * Step skipped for now.
     */
    SKIPPED,

    /**
     * Step is done, regardless of the state of data associated with it.
     */
    DONE;

}
