package com;

/**
 * Shared XML helper instance that {@link DescriptorReader} keeps as its public {@code utils} field.
 */
public class XmlUtils {
}
