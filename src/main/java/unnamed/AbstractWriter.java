/*
 * Base type for writers that serialize one value of type T.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractWriter<T> {
	public abstract void write(T value) throws IOException;
}
