package com;

/**
 * Where a {@link ResourceFile} is found: at a URL, at a file path, or as a resource next to a class.
 */
public enum NodePosition {
	url, filePath, nearClass
}
