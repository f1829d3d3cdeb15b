/*
 * XStream-serialized record of a resource, with kind, name and location written as attributes. The
 * Class constructor stores the class's canonical name as the location. equals requires the same
 * kind instance and compares name and location through ObjectUtil.equalObjects. A static
 * AppException array sits behind getCache and setCache, and both the constructor and the static
 * initializer may replace it with a new array.
 */
package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

import org.m.AppException;

@XStreamAlias("ResourceFile")
public class ResourceFile implements Serializable {
	@XStreamAsAttribute
	private NodePosition kind;
	@XStreamAsAttribute
	private String name;
	@XStreamAsAttribute
	private String location;
	private static AppException[] cache;

	public ResourceFile(NodePosition kind, String name) {
		this(kind, name, (String) null);
	}

	public ResourceFile(NodePosition kind, String name, Class cls) {
		// cls must not be null; getCanonicalName returns null for local and anonymous classes,
		// which leaves the location null.
		this(kind, name, cls.getCanonicalName());
	}

	public ResourceFile(NodePosition kind, String name, String location) {
		AppException[] cache = getCache();
		this.setKind(kind);
		try {
			this.setName(name);
			this.setLocation(location);
			// The cache is swapped for a new three-slot array only when AppException reports a
			// current value; the fields are already set by then.
			if (AppException.current() != null) {
				setCache(new AppException[3]);
			}

		} catch (AppException e) {
			throw unwrap(e);
		}
	}

	public NodePosition getKind() {
		return this.kind;
	}

	public void setKind(NodePosition kind) {
		this.kind = kind;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public boolean equals(Object obj) {
		try {
			if (obj == null || !(obj instanceof ResourceFile)) {
				return false;
			}
		} catch (AppException e) {
			throw unwrap(e);
		}

		ResourceFile other = (ResourceFile) obj;

		try {
			// Kinds are compared by reference, so two distinct kind objects never count as equal
			// here.
			if (other.kind != this.kind) {
				return false;
			}

			if (!ObjectUtil.equalObjects(other.name, this.name)) {
				return false;
			}

			if (!ObjectUtil.equalObjects(other.location, this.location)) {
				return false;
			}
		} catch (AppException e) {
			throw unwrap(e);
		}

		return true;
	}

	public static void setCache(AppException[] cache) {
		ResourceFile.cache = cache;
	}

	public static AppException[] getCache() {
		return cache;
	}

	private static AppException unwrap(AppException e) {
		return e;
	}

	static {
		// Runs once at class load and replaces the cache only if one is already set.
		if (getCache() != null) {
			setCache(new AppException[4]);
		}

	}
}
