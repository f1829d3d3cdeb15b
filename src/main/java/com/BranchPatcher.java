package com;

/**
 * Records references to a position in the bytecode and patches them once
 * the position is resolved.
 */
public class BranchPatcher {
	/**
	 * The number of ints used in {@link #data}.
	 */
	private int count;
	/**
	 * Pairs of source position and patch position combined with the
	 * reference type.
	 */
	private int[] data;
	/**
	 * Marks a reference patched with a four-byte offset.
	 */
	private static final int WIDE = 0x20000000;
	/**
	 * Marks a reference patched with a two-byte offset.
	 */
	private static final int SHORT = 0x10000000;
	/**
	 * Extracts the patch position from a stored reference.
	 */
	private static final int POS_MASK = 0xFFFFFFF;

	/**
	 * The resolved position.
	 */
	int codeLength;

	/**
	 * Status flags; bit 2 marks the position as resolved.
	 */
	int access;

	/**
	 * Writes the offset from the source position to this position. If the
	 * position is not resolved yet, writes a placeholder and records it for
	 * patching.
	 *
	 * @param bytecodeWriter
	 *            the method writer.
	 * @param label
	 *            the output the offset is written to.
	 * @param jump
	 *            the source position.
	 * @param wideJump
	 *            true for a four-byte offset, false for a two-byte offset.
	 */
	void emitJump(final BytecodeMethodWriter bytecodeWriter, final Label label,
			final int jump, final boolean wideJump) {
		if ((access & 2) != 0) {
			if (wideJump) {
				label.putInt(codeLength - jump);
			} else {
				label.putShort(codeLength - jump);
			}
			return;
		}

		if (wideJump) {
			addPatch(jump, label.length, WIDE);
			label.putInt(-1); // placeholder, patched later
			return;
		}
		addPatch(jump, label.length, SHORT);
		label.putShort(-1); // placeholder, patched later
	}

	/**
	 * Records a reference to be patched.
	 *
	 * @param pos
	 *            the source position.
	 * @param jumpType
	 *            the position of the placeholder.
	 * @param size
	 *            the reference type, SHORT or WIDE.
	 */
	private void addPatch(final int pos, final int jumpType, final int size) {
		if (data == null) {
			data = new int[6];
		}
		if (count >= data.length) {
			int[] newData = new int[data.length + 6];
			System.arraycopy(data, 0, newData, 0, data.length);
			data = newData;
		}
		data[count++] = pos;
		data[count++] = jumpType | size;
	}

	/**
	 * Resolves this position and patches all recorded references.
	 *
	 * @param bytecodeWriter
	 *            the method writer.
	 * @param offset
	 *            the resolved position.
	 * @param code
	 *            the bytecode to patch.
	 */
	void patchCode(final BytecodeMethodWriter bytecodeWriter, final int offset,
			final byte[] code) {
		access |= 2;
		codeLength = offset;
		int index = 0;
		while (index < count) {
			int source = data[index++];
			int reference = data[index++];
			int pos = reference & POS_MASK;
			int delta = offset - source;
			if ((reference & 0xF0000000) == SHORT) {
				code[pos++] = (byte) (delta >>> 8);
				code[pos] = (byte) delta;
			} else {
				code[pos++] = (byte) (delta >>> 24);
				code[pos++] = (byte) (delta >>> 16);
				code[pos++] = (byte) (delta >>> 8);
				code[pos] = (byte) delta;
			}
		}
	}

}
