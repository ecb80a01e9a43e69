package rs.zendenix.icmynet.model.common;

import java.io.Serializable;
import java.util.Objects;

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

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		Pair<?, ?> other = (Pair<?, ?>) obj;
		return Objects.equals(firstValue, other.firstValue) && Objects.equals(secondValue, other.secondValue);
	}

	@Override
	public int hashCode() {
		return Objects.hash(firstValue, secondValue);
	}

	@Override
	public String toString() {
		return "(" + firstValue + ", " + secondValue + ")";
	}
}
