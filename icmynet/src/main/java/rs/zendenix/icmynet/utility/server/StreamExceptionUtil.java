package rs.zendenix.icmynet.utility.server;

import java.util.Optional;
import java.util.function.Function;

public class StreamExceptionUtil {

	/** Wraps a function so that a runtime exception gives an empty result instead */
	public static <T, R> Function<T, Optional<R>> exceptionSafe(Function<T, R> function) {
		return t -> {
			try {
				return Optional.ofNullable(function.apply(t));
			} catch (RuntimeException e) {
				return Optional.empty();
			}
		};
	}

	public static boolean success(Optional<?> result) {
		return result.isPresent();
	}

	public static <R> R unwrapOptional(Optional<R> result) {
		return result.get();
	}
}
