package com;

/**
 * Message authentication code used on the packet stream.
 */
public interface MessageAuthCode {

	String getName();

	int getKeySize();

	void init(byte[] key) throws Exception;

	void update(byte[] data, int offset, int length);

	void updateInt(int value);

	void doFinal(byte[] out, int offset);

	boolean isFlagged();
}
