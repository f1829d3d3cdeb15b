package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReflectionTest {

	@Test
	void buildsAndCallsThroughArgumentTypes() throws Exception {
		// constructor and method are picked by the runtime types of the arguments
		PluginDependency dependency = ReflectUtil.newInstance(PluginDependency.class, "core");
		ReflectUtil.invoke2(dependency, "setOptional", Boolean.TRUE);

		assertEquals("core", dependency.getName());
		assertTrue((Boolean) ReflectUtil.invoke2(dependency, "isOptional"));
	}
}
