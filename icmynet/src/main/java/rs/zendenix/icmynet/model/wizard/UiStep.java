/*
 * Holds one wizard step (name, content, position, whether it is mandatory, its state and a time
 * estimate) as a serializable bean, with a static check that scans a collection of steps for one
 * in the INCOMPLETE state.
 */
package rs.zendenix.icmynet.model.wizard;

import java.io.Serializable;
import java.util.Collection;

/**
 * This class represents single wizard step.
 */
public class UiStep implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String stepContent;
	private int positionIndex;
	private boolean mandatory;
	private StepState state;

	private Long estimateTime;

	public UiStep() {
	}

	/**
	 * The text argument becomes the step content, and no value is validated, so nulls are stored
	 * as given.
	 */
	public UiStep(Long id, String name, String text, int positionIndex, boolean mandatory, StepState state,
			Long estimateTime) {
		this.id = id;
		this.name = name;
		this.stepContent = text;
		this.positionIndex = positionIndex;
		this.mandatory = mandatory;
		this.state = state;
		this.estimateTime = estimateTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStepContent() {
		return stepContent;
	}

	public void setStepContent(String stepContent) {
		this.stepContent = stepContent;
	}

	public StepState getState() {
		return state;
	}

	public void setState(StepState state) {
		this.state = state;
	}

	public int getPositionIndex() {
		return positionIndex;
	}

	public void setPositionIndex(int positionIndex) {
		this.positionIndex = positionIndex;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public Long getEstimateTime() {
		return estimateTime;
	}

	public void setEstimateTime(Long estimateTime) {
		this.estimateTime = estimateTime;
	}

	/**
	 * Stops at the first step whose state is the INCOMPLETE constant by reference and returns
	 * true. It returns false for an empty collection or when no step matches, and a step with a
	 * null state counts as not incomplete. A null collection or null element throws
	 * NullPointerException.
	 */
	public static boolean containsIncompleteStep(Collection<UiStep> steps) {

		for (UiStep step : steps) {
			if (step.getState() == StepState.INCOMPLETE) {
				return true;
			}
		}

		return false;
	}

}
