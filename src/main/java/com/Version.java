package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

/**
 * Plugin version (major.minor.micro) read from a plugin descriptor; missing parts count
 * as zero. Versions with different major numbers are incompatible.
 */
@XStreamAlias("Version")
public class Version implements Serializable {
	private static final long serialVersionUID = 1L;

	@XStreamAsAttribute
	private Integer major;
	@XStreamAsAttribute
	private Integer minor;
	@XStreamAsAttribute
	private Integer micro;

	/** True if this version is at least the required lower bound. */
	public boolean satisfiesLower(Version requirement) {
		return compare(this, requirement) >= 0;
	}

	/** True if this version does not go beyond the target upper bound. */
	public boolean satisfiesUpper(Version target) {
		return compare(this, target) <= 0;
	}

	/** True if this version can stand in for the other one: same major, not older. */
	public boolean satisfies(Version other) {
		return other == null || (part(major) == part(other.major) && compare(this, other) >= 0);
	}

	/** True if the two versions cannot live side by side: the major numbers differ. */
	public boolean conflictsWith(Version other) {
		return other != null && part(major) != part(other.major);
	}

	private static int compare(Version a, Version b) {
		if (b == null) {
			return 0;
		}
		int c = Integer.compare(part(a.major), part(b.major));
		if (c == 0) {
			c = Integer.compare(part(a.minor), part(b.minor));
		}
		if (c == 0) {
			c = Integer.compare(part(a.micro), part(b.micro));
		}
		return c;
	}

	private static int part(Integer value) {
		return value == null ? 0 : value;
	}

	@Override
	public String toString() {
		return part(major) + "." + part(minor) + "." + part(micro);
	}
}
