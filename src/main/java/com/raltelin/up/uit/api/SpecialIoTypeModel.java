package com.raltelin.up.uit.api;

import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.J2meTextUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

public abstract class SpecialIoTypeModel {
	public static SpecialIoTypeModel fromString(final String str) {
		final SpecialIoTypeModel model = fromStringIfAny(str);
		if (model == null) {
			throw new IllegalArgumentException();
		}
		return model;
	}

	/**
	 * Any string without the "barcode" prefix yields null rather than an exception. A null str
	 * throws NullPointerException.
	 */
	public static SpecialIoTypeModel fromStringIfAny(final String str) {
		return str.startsWith(Barcode.PREFIX__TYPE_NAME) ? Barcode
				.parseString(str) : null;
	}

	abstract public void accept(final Visitor visitor);

	/**
	 * @return String description of this instance that may be deserialized to
	 *         recreate this instance by passing it to {@link #fromString}.
	 */
	@Override
	abstract public String toString();

	// ------------------------------------------------------------------------
	// -- Barcode
	// ------------------------------------------------------------------------

	public static final class Barcode extends SpecialIoTypeModel {
		
		/**
		 * Returns the field itself, not a copy; null means every type is accepted.
		 */
		public String[] getAcceptedBarcodeTypesIfNotAll() {
			return acceptedBarcodeTypesIfNotAll;
		}

		public String[] getAcceptedBarcodeTypes() {
			// Always returns a fresh copy. When all types are accepted, this is the full
			// BARCODE_TYPES list.
			return acceptedBarcodeTypesIfNotAll != null ? J2meArrayUtils.cloneStrings(acceptedBarcodeTypesIfNotAll) : getBarcodeTypes();
		}
		
		private Barcode(final String[] acceptedBarcodeTypesIfNotAll) {
			super();
			this.acceptedBarcodeTypesIfNotAll = acceptedBarcodeTypesIfNotAll;
		}

		@Override
		public void accept(final Visitor visitor) {
			visitor.visitBarcode(this);
		}

		@Override
		public String toString() {
			// Output round-trips through parseString. For example, all types give "barcode" and
			// two types give "barcode+EAN13,QR".
			final StringBuffer buf = new StringBuffer(PREFIX__TYPE_NAME);
			if (acceptedBarcodeTypesIfNotAll != null) {
				buf.append(SEP__TYPE_NAME);
				for (int i = 0; i < acceptedBarcodeTypesIfNotAll.length; ++i) {
					if (0 < i) {
						buf.append(SEP__ACCEPTED_TYPES);
					}
					buf.append(acceptedBarcodeTypesIfNotAll[i]);
				}
			}
			return buf.toString();
		}

		/**
		 * 
		 * @return bit-vector representation of this instance where each set
		 *         bit is an accepted barcode type and each clear bit represents
		 *         a non-accepted barcode type, or {@code null} if all barcode
		 *         types are accepted. Refer also to
		 *         {@link #getAcceptedBarcodeTypes()}.
		 */
		public boolean[] getAcceptedTypesBitVectorOrNullIfDefault() {
			final boolean[] out;
			if (acceptedBarcodeTypesIfNotAll == null) {
				out = null;
			} else {
				// Each position matches the same index in BARCODE_TYPES, so fromBitVector can
				// rebuild the same instance.
				out = new boolean[BARCODE_TYPES.length];
				J2meArrayUtils.fillBoolean(out, false);
				for (int i = 0; i < acceptedBarcodeTypesIfNotAll.length; ++i) {
					final int pos = J2meArrayUtils.searchLinear(BARCODE_TYPES,
						acceptedBarcodeTypesIfNotAll[i]);
					if (pos >= 0) {
						out[pos] = true;
					}
				}
			}
			return out;
		}

		public static Barcode parseString(final String str) {
			if (! str.startsWith(PREFIX__TYPE_NAME)) {
				throw new IllegalArgumentException();
			}
			final String[] out;
			{
				final int sepIndexIfAny = str.indexOf(SEP__TYPE_NAME);
				if (sepIndexIfAny < 0) {
					out = null;
				} else {
					// Names not in BARCODE_TYPES are dropped. If none remain, as in "barcode+Foo",
					// the result accepts all types, the same as a bare "barcode".
					final String[] typeNames = J2meTextUtils.splitWithChar(str
						.substring(sepIndexIfAny + 1), SEP__ACCEPTED_TYPES);
					final WlArrayList acceptedTypeList = new WlArrayList(
						typeNames.length);
					for (int i = 0; i < typeNames.length; ++i) {
						final String acceptedTypeName = typeNames[i];
						if (J2meArrayUtils.searchLinear(BARCODE_TYPES,
							acceptedTypeName) > -1) {
							acceptedTypeList.add(acceptedTypeName);
						}
					}
					// This returns early, so out is only ever assigned on the no-separator path.
					return fromAcceptedBarcodeTypeList(acceptedTypeList);
				}
			}
			return new Barcode(out);
		}

		/**
		 * 
		 * @param acceptedTypesBitVectorIfAny
		 *            bit-vector representation based on the constant array
		 *            {@link #BARCODE_TYPES} where each set bit is an accepted
		 *            barcode type and each clear bit represents a
		 *            non-accepted barcode type, or {@code null} if all barcode
		 *            types are accepted. A vector with no set bits is also
		 *            treated as accepting all types.
		 * @return this instance representing the given bit vector.
		 */
		public static Barcode fromBitVector(
				final boolean[] acceptedTypesBitVectorIfAny) {
			final Barcode out;
			if (acceptedTypesBitVectorIfAny == null) {
				out = new Barcode(null);
			} else {
				// A shorter vector is allowed and its missing trailing positions count as clear. A
				// longer one has no matching type names.
				if (acceptedTypesBitVectorIfAny.length > BARCODE_TYPES.length) {
					throw new IllegalArgumentException();
				}
				final WlArrayList acceptedTypeStrList = new WlArrayList(
					BARCODE_TYPES.length);
				for (int i = 0; i < acceptedTypesBitVectorIfAny.length; ++i) {
					if (acceptedTypesBitVectorIfAny[i]) {
						acceptedTypeStrList.add(BARCODE_TYPES[i]);
					}
				}
				// An all-false vector yields an empty list, which becomes "accept all" rather than
				// "accept none".
				out = fromAcceptedBarcodeTypeList(acceptedTypeStrList);
			}
			return out;
		}
		
		public static String[] getBarcodeTypes() {
			return J2meArrayUtils.cloneStrings(BARCODE_TYPES);
		}
		
		public static String[] getHrBarcodeTypes() {
			return J2meArrayUtils.cloneStrings(HR_BARCODE_TYPES);
		}
		
		private static Barcode fromAcceptedBarcodeTypeList(final WlArrayList acceptedBarcodeTypeList) {
			// An empty list maps to null, so an instance that accepts no types cannot be built.
			return new Barcode(acceptedBarcodeTypeList.getIsEmpty() ? null
				: (String[]) acceptedBarcodeTypeList
					.toArray(new String[acceptedBarcodeTypeList.getSize()]));
		}
		
		private final String[] acceptedBarcodeTypesIfNotAll;

		/**
		 * This separates type names after SEP__TYPE_NAME, so no type name may contain ',' or '+'.
		 */
		private static final char SEP__ACCEPTED_TYPES = ',';
		private static final String PREFIX__TYPE_NAME = "barcode";
		/**
		 * Bit-vector positions are indices into this array. Reordering it or inserting into it
		 * changes which type each position means.
		 */
		private static final String[] BARCODE_TYPES = new String[] { "EAN13",
			"EAN8", "ISBN13", "ISBN10", "UPCA", "UPCE", "DataBar",
			"DataBarExpanded", "Code128", "Code39", "Interleaved25", "QR", };
		/**
		 * This array is parallel to BARCODE_TYPES by index and must keep the same length and
		 * order.
		 */
		private static final String[] HR_BARCODE_TYPES = new String[] { "EAN13",
			"EAN8", "ISBN13", "ISBN10", "UPC-A", "UPC-E", "DataBar",
			"DataBar Expanded", "Code128", "Code39", "Interleaved 2 of 5", "QR", };
	}


	private static final String SEP__TYPE_NAME = "+";

	public interface Visitor {
		void visitBarcode(final Barcode barcode);
	}
}
