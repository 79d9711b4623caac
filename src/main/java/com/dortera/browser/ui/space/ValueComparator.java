/*
 * Comparator whose kind picks the ordering. Kind 0 orders PositionedItem objects by rank, then
 * weight, both highest first; any other kind orders byte arrays by length, then by the first
 * differing byte.
 */
package com.dortera.browser.ui.space;

import java.util.Comparator;

public final class ValueComparator implements Comparator<Object> {
	public final int kind;

	public ValueComparator(int value) {
		kind = value;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		switch (kind) {
			default:
				byte[] bytes1 = (byte[]) obj1;
				byte[] bytes2 = (byte[]) obj2;
				if (bytes1.length != bytes2.length) {
					// Shorter arrays sort first; equal lengths compare as signed bytes, so 0x80
					// (-128) sorts before 0x01.
					return bytes1.length - bytes2.length;
				} else {
					for (int i = 0; i < bytes1.length; i++) {
						if (bytes1[i] != bytes2[i]) {
							return bytes1[i] - bytes2[i];
						}
					}
					return 0;
				}


			case 0:
				PositionedItem a = (PositionedItem) obj1;
				PositionedItem b = (PositionedItem) obj2;
				return a.rank == b.rank ? Integer.compare(b.weight, a.weight) :
						Integer.compare(b.rank, a.rank);
		}
	}
}
