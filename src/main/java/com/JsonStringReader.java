/*
 * Reads a named list from the token stream. It reads a symbol as the name, adding a second symbol
 * when token 25 follows. It then requires token 10 and parses items until the closing token,
 * adding each one to a NamedList. Tokens name 10 a 16 b 11 give a list with that name holding a
 * and b.
 */
package com;

import java.lang.reflect.Type;

import org.runtime.RuntimeState;

public class JsonStringReader implements ValueDeserializer {

	/** Singleton instance. */
	public static final JsonStringReader INSTANCE = new JsonStringReader();

	/** Pool of string literals. */
	private static final String[] labels;
	static {
		String[] pool = new String[2];
		int poolIdx = 0;
		String packed = "";
		int packedLength = packed.length();
		char blockLength = '\u0010';
		int offset = -1;
		for (;;) {
			offset++;
			char[] buf = packed.substring(offset, offset + blockLength).toCharArray();
			for (int i = 0; i < buf.length; i++) {
				buf[i] ^= ((char) (119)) ^ (i % 7 == 0 ? 59 : (i % 7 == 1 ? 66 : (i % 7 == 2 ? 113 : (i % 7 == 3 ? 13 : (i % 7 == 4 ? 19 : (i % 7 == 5 ? 66 : 107))))));
			}
			pool[poolIdx++] = new String(buf).intern();
			if ((offset += blockLength) >= packedLength) {
				break;
			}
			blockLength = packed.charAt(offset);
		}
		labels = pool;
	}

	@Override
	public <T> T deserialize(JsonValueParser parser, Type type, Object fieldName) {
		int[] flowState = AbstractJsonDeserializer.getInitState();
		JsonTokenReader lexer = (JsonTokenReader) parser.getLexer();
		String name = lexer.readSymbol(parser.getSymbolTable());
		lexer.nextToken();
		int token = lexer.token();
		// Token 25 joins the next symbol onto the name, so name1 25 name2 produces the name
		// "name1name2".
		if (token == 25) {
			String temp = lexer.readSymbol(parser.getSymbolTable());
			name += "" + temp;
			lexer.nextToken();
			token = lexer.token();
		}

		NamedList object = new NamedList(name);

		/* the element list has to start with token 10 */
		if (token != 0x0A) {
			// The message is followed by the lexer position so the failing point can be found.
			throw new StateGuardException(labels[1] + lexer.position());
		}

		lexer.nextToken();

		for (;;) {
			// The parser advances the lexer past each item, so the token checked next is the
			// separator after it.
			Object item = parser.parse();

			object.add(item);

			/* token 16 continues the list, token 11 ends it */
			token = lexer.token();
			if (token == 16) {
				lexer.nextToken();
				continue;
			}
			if (token != 11) {
				throw new StateGuardException(labels[0] + lexer.position());
			}
			lexer.nextToken();
			break;

		}
		token = lexer.token();
		// Consumes one trailing token 24 if present and leaves any other token for the caller.
		if (token == 24) {
			lexer.nextToken();
		}
		if (RuntimeState.current() != null) { 
			flowState = new int[4]; 
			AbstractJsonDeserializer.setInitState(flowState); 
		} 
		return (T) object; 
	}

	@Override
	public int getSize() {
		return 0;
	}
}
