package com;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List of resource files read from XML, e.g. the icons loaded by {@link DescriptorReader#loadIcons(ResourceList)}.
 */
@XStreamAlias("ResourceList")
public class ResourceList implements Serializable {
	@XStreamImplicit
	private List<ResourceFile> resources = new ArrayList<ResourceFile>();

	public List<ResourceFile> getResources() {
		if (resources == null) {
			// XStream leaves an implicit list null when the element has no entries
			resources = new ArrayList<ResourceFile>();
		}
		return resources;
	}
}
