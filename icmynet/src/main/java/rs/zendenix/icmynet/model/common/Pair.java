/*
 * Bundles two values that are set once in the constructor and read through getters. With no equals
 * or hashCode, two pairs compare by identity.
 */
package rs.zendenix.icmynet.model.common;

import java.io.Serializable;

/**
 * Two values held together.
 */
public class Pair<F, S> implements Serializable {

	private static final long serialVersionUID = 1L;

	private F firstValue;

	private S secondValue;

	public Pair(F firstValue, S secondValue) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	public F getFirstValue() {
		return firstValue;
	}

	public S getSecondValue() {
		return secondValue;
	}
}
