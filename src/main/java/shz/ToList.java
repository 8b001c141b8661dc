/*
 * Collects a stream into an ArrayList created with a caller-chosen initial capacity.
 */
package shz;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** 集合转列表工具 **/
public final class ToList {
	private ToList() {
	}

	/**
	 * 收集到指定初始容量的可变列表
	 */
	public static <T> List<T> explicitCollect(final Stream<T> stream, final int size) {
		// The size only presizes the list, and further elements still fit.
		return stream.collect(Collectors.toCollection(() -> new ArrayList<>(size)));
	}
}
