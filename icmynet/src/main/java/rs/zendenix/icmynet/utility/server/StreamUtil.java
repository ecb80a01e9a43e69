package rs.zendenix.icmynet.utility.server;

import java.util.function.Function;
import java.util.stream.Stream;

public class StreamUtil {

	/** The root followed by all its descendants, depth first */
	public static <T> Stream<T> recursiveFlattening(T root, Function<T, Stream<T>> children) {
		return Stream.concat(Stream.of(root), children.apply(root).flatMap(child -> recursiveFlattening(child, children)));
	}
}
